/*
 * Enables a target view only while every registered EditText holds text, and optionally fades it
 * to half opacity while disabled. The helper registers itself as the TextWatcher on each field and
 * recomputes the state after each change.
 */
package cn.alvodex.android.parent.utils

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

/**
 * 输入框监听：任一加入的输入框为空时按钮不可点
 * @param alpha 为 true 时不可点的按钮同时半透明
 */
class EditTextInputHelper(private val view: View, private val alpha: Boolean) : TextWatcher {

    private val editTexts = mutableListOf<EditText>()

    fun addViews(vararg views: EditText) {
        views.forEach {
            it.addTextChangedListener(this)
            editTexts.add(it)
        }
        // Recomputes at once, so the view reflects the current texts before any typing happens.
        afterTextChanged(null)
    }

    fun removeViews() {
        editTexts.forEach { it.removeTextChangedListener(this) }
        editTexts.clear()
    }

    override fun afterTextChanged(s: Editable?) {
        val enabled = editTexts.none { it.text.toString().isEmpty() }
        view.isEnabled = enabled
        if (alpha) {
            view.alpha = if (enabled) 1f else 0.5f
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
