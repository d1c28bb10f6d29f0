package cn.alvodex.android.parent.model

/**
 * 服务器切换列表的一项，name 即服务器组的名字
 */
data class ServerInfoBean(var name: String)
