package cn.alvodex.android.parent.utils

import java.util.Locale

/**
 * 浮点数保留两位小数点
 * @param num  double类型
 * *
 * @return  String类型
 */
fun isDoubleNumYuan(num: Double): String {
    return String.format(Locale.US, "%.2f", num)
}
