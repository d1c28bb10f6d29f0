package cn.alvodex.android.parent.widgets

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.widget.TextView

import cn.alvodex.android.parent.R

/**
 * 老师打电话提醒的底部弹框：需要 / 不需要
 */
class TipsTeacherRemindView {
    private var dialog: Dialog? = null
    private var listener: OnClickListener? = null

    fun addView(activity: Activity) {
        dialog = Dialog(activity).apply {
            setContentView(R.layout.view_tips_teacher_remind)
            window?.setGravity(Gravity.BOTTOM)
            findViewById<TextView>(R.id.tv_tips_remind_yes).setOnClickListener {
                dismiss()
                listener?.clickTipsRemind(true)
            }
            findViewById<TextView>(R.id.tv_tips_remind_no).setOnClickListener {
                dismiss()
                listener?.clickTipsRemind(false)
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
        fun clickTipsRemind(remind: Boolean)
    }

    companion object {
        fun getInstance() = TipsTeacherRemindView()
    }
}
