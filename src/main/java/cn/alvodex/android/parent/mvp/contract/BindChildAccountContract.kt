/*
 * Declares a two-call flow. sendChildMobile takes a mobile and bindChildMobile takes a mobile plus
 * a code, and each call has its own success and failure callbacks on the View.
 */
package cn.alvodex.android.parent.mvp.contract

import cn.alvodex.android.commons.mvp.IBaseV
import cn.alvodex.android.framework.ICommContract
import cn.alvodex.android.parent.model.BindingChildInfo

interface BindChildAccountContract: ICommContract {

    interface Model: ICommContract.ICommM

    interface View: IBaseV {
        fun requestVerificationCodeSuccess()
        fun requestVerificationCodeError(msg: String)
        /**
         * On success the View gets a BindingChildInfo; on failure it gets only a message string.
         */
        fun bindChildAccountSuccess(childInfo: BindingChildInfo)
        fun bindChildAccountFailed(msg: String)
    }

    interface Presenter: ICommContract.ICommP<View> {
        fun sendChildMobile(mobile: String)
        fun bindChildMobile(mobile: String, code: String)
    }
}
