package cn.alvodex.android.parent.utils

/**
 * 浮点数保留两位小数点
 * @param num  double类型
 * *
 * @return  String类型
 */
fun isDoubleNumYuan(num: Double): String {
    // Uses the default locale, so the decimal separator may be a comma.
    val db = String.format("%.2f", num)
    return db
}
