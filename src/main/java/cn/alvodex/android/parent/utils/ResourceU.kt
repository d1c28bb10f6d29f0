/*
 * Reads a bundled asset file as text, falling back to an empty string when it cannot be opened or
 * read.
 */
package cn.alvodex.android.parent.utils

import android.content.Context

import java.io.IOException

/**
 * 本地资源
 */
object ResourceU {

    /**
     * 配置的订单套餐信息：assets/order_combo.json 的内容（套餐编码 combo_code 对应的名称、内容、时效）。
     * 没有配置时返回 ""
     */
    @JvmStatic
    fun getOrderComboJson(context: Context): String {
        return try {
            // use closes the reader even when readText throws.
            context.assets.open("order_combo.json").bufferedReader().use { it.readText() }
        } catch (e: IOException) {
            ""
        }
    }
}
