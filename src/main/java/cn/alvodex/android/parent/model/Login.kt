package cn.alvodex.android.parent.model

/**
 * Answer of family/login. On success code is "success" and access_token and id (the parent's id)
 * are set; on failure code is "failure", status names the reason (USER_NOT_EXISTS for an unknown
 * phone) and msg is the text shown to the user.
 */
data class Login(
        val code: String?,
        val status: String?,
        val msg: String?,
        val access_token: String?,
        val id: Long
)
