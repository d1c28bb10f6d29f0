/*
 * Declares a Presenter with unDisposable and an argument-free bindChildAccountCheck. Its outcome
 * reaches the View either as a BindingChildInfoCheck or as a failure message.
 */
package cn.alvodex.android.parent.mvp.contract

import cn.alvodex.android.commons.mvp.IBaseV
import cn.alvodex.android.framework.ICommContract
import cn.alvodex.android.parent.model.BindingChildInfoCheck

interface BindChildAccountSuccessContract: ICommContract {

    interface Model: ICommContract.ICommM

    interface View: IBaseV {
        fun showFailed(msg: String)
        fun bindChildAccount(bindChildCheck: BindingChildInfoCheck)
    }

    interface Presenter: ICommContract.ICommP<View> {
        fun unDisposable()
        fun bindChildAccountCheck()
    }
}
