/*
 * Groups six mutable server strings; as a data class it compares and copies by all six.
 */
package cn.alvodex.android.parent.model

data class ServerInfo(
        var apiServer: String,
        var apiBaseServer: String,
        var apiOnlineServer: String,
        var apiPayServer: String,
        var apiImageServer: String,
        var apiResServer: String)
