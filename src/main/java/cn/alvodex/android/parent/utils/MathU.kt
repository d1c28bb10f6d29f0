/*
 * Rounds a double away from zero to two places and drops the fraction when the result is whole:
 * 2.001 gives "2.01" and 3.0 gives "3".
 */
package cn.alvodex.android.parent.utils

import java.math.BigDecimal
import java.math.RoundingMode

object MathU {
    fun formatDouble(d: Double): String {
        var rounded = BigDecimal.valueOf(d).setScale(2, RoundingMode.UP)
        val value = rounded.toDouble()
        var nearest = Math.round(value)
        return if (nearest - value == 0.0) value.toLong().toString() else value.toString()
    }
}
