/*
 * Long-press handler that opens ChangeServerActivity from the login screen, passing true, and
 * returns true to consume the press.
 */
package cn.alvodex.android.parent.mvp.ui.activity

import android.view.View

internal class LoginActivityLongClickListener(private val activity: LoginActivity) : View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {
        ChangeServerActivity.startAction(activity, true)
        return true
    }

}
