/*
 * Handles a tap on the picker's confirm button. It reaches the study fragment through the stored
 * pick listener, makes its picker return the selection, then closes the picker.
 */
package cn.alvodex.android.parent.mvp.ui.fragment

import android.view.View

/**
 * 选择器确定按钮的点击事件
 */
internal class ParentHomeStudyFragmentInitPickClickListener : View.OnClickListener {


    private var listener: ParentHomeStudyFragmentInitPickListener? = null

    constructor(listener: ParentHomeStudyFragmentInitPickListener) {
        this.listener = listener
    }

    override fun onClick(v: View?) {
        // 点击“确定”后回传选择结果并关闭选择器
        listener!!.fragment.pvOptions?.returnData()
        listener!!.fragment.pvOptions?.dismiss()
    }
}
