/*
 * ImageView that turns its drawable upside down by rotating 180 degrees when expanded, and back to
 * 0 when collapsed.
 */
package cn.alvodex.android.parent.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 标题旁的展开箭头：展开时朝上，收起时朝下
 */
public class SWView extends AppCompatImageView {

    public SWView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setExpanded(boolean expanded) {
        setRotation(expanded ? 180 : 0);
    }
}
