/*
 * Gives the study fragment's picker its custom layout hook. Once the picker's layout exists, its
 * confirm button gets a click listener that holds this object and reaches the fragment through the
 * fragment field.
 */
package cn.alvodex.android.parent.mvp.ui.fragment

import android.view.View
import android.widget.Button
import cn.alvodex.android.parent.R
import com.bigkoo.pickerview.listener.CustomListener

/**
 * 自定义选择器布局，绑定确定按钮
 */
internal class ParentHomeStudyFragmentInitPickListener : CustomListener {

    val fragment: ParentHomeStudyFragment

    constructor(fragment: ParentHomeStudyFragment) {
        this.fragment = fragment
    }

    override fun customLayout(v: View) {
        val btnConfirm = v.findViewById<View>(R.id.btn_confirm) as Button
        btnConfirm.setOnClickListener(ParentHomeStudyFragmentInitPickClickListener(this))
    }
}
