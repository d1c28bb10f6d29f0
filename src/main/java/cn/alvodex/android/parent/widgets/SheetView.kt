/*
 * Base for the app's bottom sheets: a subclass calls create with a layout and wires its buttons
 * with onClick, and callers then use showSheet, isShowingSheet and dismissSheet. These three act
 * on the last dialog create made; before that they do nothing or report false.
 */
package cn.alvodex.android.parent.widgets

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.widget.TextView

/**
 * 底部弹框的共同部分：由布局建弹框，显示、是否显示、关闭
 */
abstract class SheetView {
    private var dialog: Dialog? = null

    protected fun create(activity: Activity, layoutId: Int): Dialog = Dialog(activity).apply {
        setContentView(layoutId)
        window?.setGravity(Gravity.BOTTOM)
        dialog = this
    }

    /**
     * 点击按钮：先关闭弹框再回调
     */
    protected fun Dialog.onClick(id: Int, action: () -> Unit) {
        findViewById<TextView>(id).setOnClickListener {
            dismiss()
            action()
        }
    }

    fun showSheet() {
        dialog?.show()
    }

    fun isShowingSheet() = dialog?.isShowing == true

    fun dismissSheet() {
        dialog?.dismiss()
    }
}
