/*
 * Holds the open flag plus nullable picture, title and web_url strings.
 */
package cn.alvodex.android.parent.model

data class BuyConfig (
        val open: Boolean,
        val picture_ipad: String?,
        val picture_iphone: String?,
        val title: String?,
        val web_url: String?
)
