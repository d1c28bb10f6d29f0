// Stand-in for Fresco (com.facebook.fresco, see DraweeController): an ImageView that shows what its
// controller loads, centre-cropped, with the hierarchy's overlay drawn over it and an optional
// aspect ratio (width / height).
package com.facebook.drawee.view;

import android.content.Context;
import android.graphics.Canvas;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.interfaces.DraweeController;

public class SimpleDraweeView extends ImageView {
    private GenericDraweeHierarchy hierarchy;
    private DraweeController controller;
    private float aspectRatio;

    public SimpleDraweeView(Context context) {
        this(context, null);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
        hierarchy = new GenericDraweeHierarchyBuilder(getResources()).build();
    }

    public GenericDraweeHierarchy getHierarchy() { return hierarchy; }

    public void setHierarchy(GenericDraweeHierarchy hierarchy) {
        this.hierarchy = hierarchy;
        invalidate();
    }

    public void setController(DraweeController controller) {
        this.controller = controller;
        if (controller != null) controller.onAttach(this);
    }

    /** As Fresco does: the uri is loaded through a controller (a "res:" uri is the drawable of that id). */
    @Override
    public void setImageURI(Uri uri) {
        setController(Fresco.newDraweeControllerBuilder().setUri(uri.toString()).build());
    }

    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (aspectRatio > 0 && getMeasuredWidth() > 0) {
            setMeasuredDimension(getMeasuredWidth(), Math.round(getMeasuredWidth() / aspectRatio));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (hierarchy.getOverlay() != null) {
            hierarchy.getOverlay().setBounds(0, 0, getWidth(), getHeight());
            hierarchy.getOverlay().draw(canvas);
        }
    }
}
