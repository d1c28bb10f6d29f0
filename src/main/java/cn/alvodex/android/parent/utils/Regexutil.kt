/*
 * Returns true only when the whole string is 11 digits and the first digit is 1.
 */
package cn.alvodex.android.parent.utils

import java.util.regex.Pattern

/**
 * 正则辅助类
 */

object Regexutil {
    /**
     * 验证手机号码
     * @param mobiles 待验证字符串
     */
    @JvmStatic
    fun isMobileNO(mobiles: String): Boolean {
        val pattern = Pattern.compile("^(1[0-9])\\d{9}$")

        val m = pattern.matcher(mobiles)

        return m.matches()
    }
}
