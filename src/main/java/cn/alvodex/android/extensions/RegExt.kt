package cn.alvodex.android.extensions

import android.text.TextUtils

/**
 * 判断是否是电话号码
 * 严苛的正则会漏掉一部分能用的号码
 */
fun String.isMobile(): Boolean {
    // The pattern must match the whole string: 11 digits starting with 1.
    return if (TextUtils.isEmpty(this)) {
        false
    } else this.matches(("[1][34578]\\d{9}").toRegex())
}
