/*
 * Rejects rapid clicks by keeping the last two check times in a shared array.
 */
package cn.alvodex.android.parent.utils

import android.os.SystemClock

object OnClickUtils {
    private val ONCLICK_TIME = LongArray(2)

    /**
     * 拒绝快速点击的时间间隔
     */
    private var INTERVAL_TIME = 1500

    /**
     * Is on double click.

     * @return the boolean true: 在间隔内多次点击
     */
    val isOnDoubleClick: Boolean
        get() {
            System.arraycopy(ONCLICK_TIME, 1, ONCLICK_TIME, 0, ONCLICK_TIME.size - 1)
            ONCLICK_TIME[ONCLICK_TIME.size - 1] = SystemClock.uptimeMillis()
            // Each read records a click, and it is true when the previous read was under 1500 ms
            // earlier, for example reads at 1000 and 2000.
            return ONCLICK_TIME[0] >= SystemClock.uptimeMillis() - INTERVAL_TIME
        }
}
