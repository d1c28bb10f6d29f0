package cn.alvodex.android.parent.bean

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * 用户信息
 */
@Entity
data class UserInfo(@Id var id: Long = 0, val username : String,
                    val nickname : String,
                    val realname : String)
