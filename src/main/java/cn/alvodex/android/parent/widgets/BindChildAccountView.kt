/*
 * Shows the bottom sheet in which a parent accepts or declines a child's binding invitation, with
 * the child's name shown. addView builds the dialog through SheetView.create, and showSheet
 * displays it. Each button first closes the sheet and then reports bindingChildAccount or
 * bindingChildCancel to the listener held at tap time. With no listener set, a tap only closes it.
 */
package cn.alvodex.android.parent.widgets

import android.app.Activity
import android.widget.TextView

import cn.alvodex.android.parent.R
import cn.alvodex.android.parent.model.BindingChildInfo
import cn.alvodex.android.parent.utils.ChildInfoU

/**
 * 孩子邀请家长绑定的底部弹框：绑定 / 取消
 */
class BindChildAccountView : SheetView() {
    private var listener: OnClickListener? = null

    fun addView(activity: Activity, childAccount: BindingChildInfo) {
        create(activity, R.layout.view_bind_child_account).apply {
            findViewById<TextView>(R.id.tv_bind_child_name).text = ChildInfoU.getBindChildName(childAccount)
            onClick(R.id.tv_bind_child_ok) { listener?.bindingChildAccount() }
            onClick(R.id.tv_bind_child_cancel) { listener?.bindingChildCancel() }
        }
    }

    fun setListener(listener: OnClickListener) {
        this.listener = listener
    }

    interface OnClickListener {
        fun bindingChildAccount()
        fun bindingChildCancel()
    }

    companion object {
        fun getInstance() = BindChildAccountView()
    }
}
