/*
 * Shows the bottom sheet that follows a successful child binding, naming the child and offering
 * two buttons. addView builds the dialog through SheetView.create, and showSheet then displays it.
 * Each button first closes the sheet and then calls the listener held at tap time, so setListener
 * only has to run before a tap. With no listener set, a tap just closes the sheet.
 */
package cn.alvodex.android.parent.widgets

import android.app.Activity
import android.widget.TextView

import cn.alvodex.android.parent.R
import cn.alvodex.android.parent.model.BindingChildInfo
import cn.alvodex.android.parent.utils.ChildInfoU

/**
 * 绑定孩子成功的底部弹框：继续添加 / 知道了
 */
class BindChildAccountSuccessView : SheetView() {
    private var listener: OnClickListener? = null

    fun addView(activity: Activity, childAccount: BindingChildInfo) {
        create(activity, R.layout.view_bind_child_account_success).apply {
            findViewById<TextView>(R.id.tv_bind_success_child_name).text = ChildInfoU.getBindChildName(childAccount)
            onClick(R.id.tv_bind_success_add) { listener?.addBindChildAccount() }
            onClick(R.id.tv_bind_success_ok) { listener?.okDismiss() }
        }
    }

    fun setListener(listener: OnClickListener) {
        this.listener = listener
    }

    interface OnClickListener {
        fun addBindChildAccount()
        fun okDismiss()
    }

    companion object {
        fun getInstance() = BindChildAccountSuccessView()
    }
}
