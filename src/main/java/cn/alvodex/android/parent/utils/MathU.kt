package cn.alvodex.android.parent.utils

import java.math.BigDecimal
import java.math.RoundingMode

object MathU {
    fun formatDouble(d: Double): String {
        // UP rounds away from zero, so 1.231 becomes 1.24.
        var bg = BigDecimal.valueOf(d).setScale(2, RoundingMode.UP)
        val d1 = bg.toDouble()
        var i = Math.round(d1)
        // Whole values print without ".0", e.g. 3.0 prints as "3".
        return if (i - d1 == 0.0) d1.toLong().toString() else d1.toString()
    }
}
