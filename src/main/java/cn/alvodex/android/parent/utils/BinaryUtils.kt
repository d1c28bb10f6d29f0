/*
 * Encodes a byte array as standard Base64 text through android.util.Base64, with no line breaks
 * inserted.
 */
package cn.alvodex.android.parent.utils

import android.util.Base64

/**
 * 二进制转换
 */
object BinaryUtils {

    /**
     * Base64 编码，不换行（结果放进网页地址的参数里）
     */
    fun toBase64String(bytes: ByteArray): String {
        return Base64.encodeToString(bytes, Base64.NO_WRAP)
    }
}
