/*
 * Read-only record of status, username, mobile and message, each of which may be null.
 */
package cn.alvodex.android.parent.model

import java.io.Serializable

/**
 * Implementing Serializable lets instances be written through Java object serialization.
 */
data class Register(val status: String?, val username: String?,val mobile: String?,val msg:String?) : Serializable
