package cn.alvodex.android.parent.widgets

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.widget.TextView

import cn.alvodex.android.parent.R
import cn.alvodex.android.parent.model.BindingChildInfo
import cn.alvodex.android.parent.utils.ChildInfoU

/**
 * 孩子邀请家长绑定的底部弹框：绑定 / 取消
 */
class BindChildAccountView {
    private var dialog: Dialog? = null
    private var listener: OnClickListener? = null

    fun addView(activity: Activity, childAccount: BindingChildInfo) {
        dialog = Dialog(activity).apply {
            setContentView(R.layout.view_bind_child_account)
            window?.setGravity(Gravity.BOTTOM)
            findViewById<TextView>(R.id.tv_bind_child_name).text = ChildInfoU.getBindChildName(childAccount)
            findViewById<TextView>(R.id.tv_bind_child_ok).setOnClickListener {
                dismiss()
                listener?.bindingChildAccount()
            }
            findViewById<TextView>(R.id.tv_bind_child_cancel).setOnClickListener {
                dismiss()
                listener?.bindingChildCancel()
            }
        }
    }

    fun showPopBindChildView() {
        dialog?.show()
    }

    fun setListener(listener: OnClickListener) {
        this.listener = listener
    }

    fun isShowingSheet() = dialog?.isShowing == true

    fun disMissSheet() {
        dialog?.dismiss()
    }

    interface OnClickListener {
        fun bindingChildAccount()
        fun bindingChildCancel()
    }

    companion object {
        fun getInstance() = BindChildAccountView()
    }
}
