package cn.alvodex.android.commons

import android.app.Activity

/**
 * Activity唯一标识
 */
val Activity.uniqueName : String
    get() = this.localClassName + this.hashCode()
