/*
 * Declares a Presenter whose calls, apart from gotImageBuyConfig and unDisposable, take a Long
 * studentId. The View has separate callbacks for buy config, balance, unbinding and child info
 * with membership.
 */
package cn.alvodex.android.parent.mvp.contract

import cn.alvodex.android.commons.mvp.IBaseV
import cn.alvodex.android.framework.ICommContract
import cn.alvodex.android.parent.model.BuyConfig
import cn.alvodex.android.parent.model.ChildInfo
import cn.alvodex.android.parent.model.StudentIdentityInfo

interface ChildInfoDetailShowContract: ICommContract {

    interface Model: ICommContract.ICommM

    interface View: IBaseV {
        fun showFailed(msg: String)
        fun showImageBuyConfig(buyConfig: List<BuyConfig>?)
        /**
         * The balance comes as a Double, and the matching failure callback carries no message,
         * unlike showFailed.
         */
        fun loadBalanceSuccess(data: Double)
        fun loadBalanceFailed()
        fun relieveSuccess()
        /**
         * Both arguments are nullable, so the View must render when either one is missing.
         */
        fun showChildInfoAndMember(childInfo: ChildInfo?, studentIdentityInfo: StudentIdentityInfo?)
    }

    interface Presenter: ICommContract.ICommP<View> {
        fun unDisposable()
        fun gotImageBuyConfig()
        fun gotRelieveChild(studentId: Long)
        fun getTotalBalance(studentId: Long)
        fun gotChildAccountInfoAndMember(studentId: Long)
    }
}
