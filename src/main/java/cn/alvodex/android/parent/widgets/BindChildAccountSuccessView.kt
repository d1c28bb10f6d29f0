package cn.alvodex.android.parent.widgets

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.widget.TextView

import cn.alvodex.android.parent.R
import cn.alvodex.android.parent.model.BindingChildInfo
import cn.alvodex.android.parent.utils.ChildInfoU

/**
 * 绑定孩子成功的底部弹框：继续添加 / 知道了
 */
class BindChildAccountSuccessView {
    private var dialog: Dialog? = null
    private var listener: OnClickListener? = null

    fun addView(activity: Activity, childAccount: BindingChildInfo) {
        dialog = Dialog(activity).apply {
            setContentView(R.layout.view_bind_child_account_success)
            window?.setGravity(Gravity.BOTTOM)
            findViewById<TextView>(R.id.tv_bind_success_child_name).text = ChildInfoU.getBindChildName(childAccount)
            findViewById<TextView>(R.id.tv_bind_success_add).setOnClickListener {
                dismiss()
                listener?.addBindChildAccount()
            }
            findViewById<TextView>(R.id.tv_bind_success_ok).setOnClickListener {
                dismiss()
                listener?.okDismiss()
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
        fun addBindChildAccount()
        fun okDismiss()
    }

    companion object {
        fun getInstance() = BindChildAccountSuccessView()
    }
}
