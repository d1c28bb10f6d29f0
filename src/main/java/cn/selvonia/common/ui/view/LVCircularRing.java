/*
 * Draws a loading ring in the square set by the smaller measured side. A faint white circle
 * outline forms the track, and a solid white 100-degree arc starts at startAngle. Everything is
 * drawn from the view's top-left corner.
 */
package cn.selvonia.common.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 加载动画
 */
public class LVCircularRing extends View {
    private Paint paint;
    /**
     * Set from the smaller measured dimension on each measure; drawing uses it in place of width
     * and height.
     */
    private float diameter = 0;
    private float padding = 0;
    private float startAngle = 0;

    public LVCircularRing(Context context) {
        this(context, null);
    }

    public LVCircularRing(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LVCircularRing(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (this.getMeasuredWidth() > this.getMeasuredHeight()) {
            // A 200x120 view gets a diameter of 120, so both shapes fit in the top-left 120x120
            // square.
            diameter = this.getMeasuredHeight();
        } else {
            diameter = this.getMeasuredWidth();
        }
        // Keeps the 8px stroke inside the square: with diameter 120, the circle has centre (60,60)
        // and radius 55.
        padding = 5;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Alpha 100 out of 255 makes the track a translucent white behind the arc.
        paint.setColor(Color.argb(100, 255, 255, 255));
        canvas.drawCircle(diameter / 2, diameter / 2, diameter / 2 - padding, paint);
        paint.setColor(Color.WHITE);
        // The arc shares the circle's bounds, from padding to diameter minus padding, sweeps 100
        // degrees clockwise from startAngle, and is not closed to the centre because useCenter is
        // false.
        canvas.drawArc(new RectF(padding, padding, diameter - padding, diameter - padding),
                startAngle, 100, false, paint);
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        // STROKE style with width 8 draws outlines only, for both the circle and the arc.
        paint.setStrokeWidth(8);
    }
}
