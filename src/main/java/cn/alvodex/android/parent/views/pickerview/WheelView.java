/*
 * NumberPicker subclass adding only the two-argument constructor that layout inflation calls.
 */
package cn.alvodex.android.parent.views.pickerview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * 滚轮（系统的 NumberPicker），由 WheelPicker 填内容
 */
public class WheelView extends NumberPicker {

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
