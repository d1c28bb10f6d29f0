/*
 * Declares the parts of an account screen: an empty Model, a View that takes results, and a
 * Presenter typed to that View. Each Presenter method here takes no arguments, so any ids it needs
 * must come from elsewhere.
 */
package cn.alvodex.android.parent.mvp.contract

import cn.alvodex.android.commons.mvp.IBaseV
import cn.alvodex.android.framework.ICommContract
import cn.alvodex.android.parent.model.BindingChildInfo
import cn.alvodex.android.parent.model.BindingChildInfoCheck
import cn.alvodex.android.parent.model.ParentAccountInfo

interface AccountManagerContract : ICommContract {

    interface Model : ICommContract.ICommM

    interface View : IBaseV {
        /**
         * data is nullable, so the View has to cope with a missing ParentAccountInfo.
         */
        fun loadDataSuccess(data: ParentAccountInfo?)
        fun showFailed(msg: String)
        fun showHomeDefaultBindPage()
        fun bindChildAccount(childInfoCheck: BindingChildInfoCheck)
        fun showChildPages(childLists: MutableList<BindingChildInfo>)
    }

    interface Presenter : ICommContract.ICommP<View> {
        fun getParentAccountInfo()
        fun gotParentChildAccounts()
        fun bindChildAccountCheck()
    }
}
