/*
 * Shows the bottom sheet that asks whether a teacher's phone reminder is wanted. Both buttons
 * close the sheet and report through the single callback clickTipsRemind, passing true for yes and
 * false for no. addView has to run before showSheet does anything.
 */
package cn.alvodex.android.parent.widgets

import android.app.Activity

import cn.alvodex.android.parent.R

/**
 * 老师打电话提醒的底部弹框：需要 / 不需要
 */
class TipsTeacherRemindView : SheetView() {
    private var listener: OnClickListener? = null

    fun addView(activity: Activity) {
        create(activity, R.layout.view_tips_teacher_remind).apply {
            onClick(R.id.tv_tips_remind_yes) { listener?.clickTipsRemind(true) }
            onClick(R.id.tv_tips_remind_no) { listener?.clickTipsRemind(false) }
        }
    }

    fun setListener(listener: OnClickListener) {
        this.listener = listener
    }

    interface OnClickListener {
        fun clickTipsRemind(remind: Boolean)
    }

    companion object {
        fun getInstance() = TipsTeacherRemindView()
    }
}
