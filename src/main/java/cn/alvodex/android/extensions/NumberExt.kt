package cn.alvodex.android.extensions

/**
 * 百分比, 保留 len 位小数
 * eg. a=10;b=9;a.percent(b)
 */
fun Int.percent(total: Number, len: Int = 0): String {
    // For example 9.percent(10) gives "90", and 1.percent(3, 2) gives "33.33".
    return (this.toDouble() * 100 / total.toDouble()).format(len)
}

/**
 * Uses the default locale, so the decimal separator may be a comma.
 */
fun Double.format(digits: Int): String = "%.${digits}f".format(this)

fun Int.square() = this * this
