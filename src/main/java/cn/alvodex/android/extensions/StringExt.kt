/*
 * String helpers testing a text against several candidate strings, removing characters outside the
 * Basic Multilingual Plane, and producing a lowercase hex MD5 digest.
 */
package cn.alvodex.android.extensions

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/**
 * 字符串是否以数组中任何一个开头
 * @param rex 字符串列表
 */
fun CharSequence.startsWithAny(vararg rex: String): Boolean {
    // An empty receiver returns false even when a candidate is "", which would otherwise match.
    if (isEmpty()) {
        return false
    }
    return rex.any { startsWith(it) }
}

/**
 * 字符串是否以数组中任何一个结尾
 * @param rex 字符串列表
 */
fun CharSequence.endsWithAny(vararg rex: String): Boolean {
    if (isEmpty()) {
        return false
    }
    return rex.any { endsWith(it) }
}

/**
 * 字符串是否包含数组中任何一个
 * @param rex 字符串列表
 */
fun CharSequence.containsAny(vararg rex: String): Boolean {
    if (isEmpty()) {
        return false
    }
    return rex.any { contains(it) }
}

/**
 * 去掉字符串中的emoji
 * @return 去掉emoji后的字符串
 */
fun CharSequence.stripEmoji(): String {
    val result = StringBuilder()

    // Counts code points, so a surrogate pair counts once.
    val charCount = Character.codePointCount(this, 0, length)
    // 按码点下标换算成字符下标后取码点
    (0 until charCount).map { Character.codePointAt(this, Character.offsetByCodePoints(this, 0, it)) }
            .filter { Character.charCount(it) <= 1 }
            .forEach { result.appendCodePoint(it) }

    return result.toString()
}

/**
 * MD5 字符串提取
 * @return 小写十六进制的MD5字符串
 */
fun String.md5(): String {
    try {
        val instance = MessageDigest.getInstance("MD5")
        // toByteArray encodes as UTF-8 before hashing.
        val digest = instance.digest(toByteArray())
        val sb = StringBuffer()
        for (b in digest) {
            // 获取低八位有效值
            var i: Int = b.toInt() and 0xff
            var str = Integer.toHexString(i)
            // Pads single hex digits, so byte 0x0a becomes "0a" and the result stays 32
            // characters.
            if (str.length < 2) {
                str = "0" + str
            }
            sb.append(str)
        }

        return sb.toString()
    } catch (e: NoSuchAlgorithmException) {
        e.printStackTrace()
    }

    // Callers get an empty string when MD5 is unavailable.
    return ""
}
