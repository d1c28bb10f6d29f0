/*
 * A ViewPager that neither intercepts nor consumes touch events, so the user cannot swipe between
 * pages and only code can change the page shown.
 */
package cn.alvodex.android.parent.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

/**
 * 禁止touch的view pager
 */
class NoTouchViewPager : ViewPager {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return false
    }
}
