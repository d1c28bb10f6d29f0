package cn.alvodex.android.commons.http

/**
 * http的异常信息
 */
class ServerException(var code:Int,var msg: String) : RuntimeException()
