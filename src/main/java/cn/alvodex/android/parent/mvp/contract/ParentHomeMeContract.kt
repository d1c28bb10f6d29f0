/*
 * Declares the "me" tab: child list, teacher remind stage, invite image config and contact number.
 * Each Presenter call either takes no argument or a single Boolean, and its result reaches the
 * View.
 */
package cn.alvodex.android.parent.mvp.contract

import cn.alvodex.android.commons.mvp.IBaseV
import cn.alvodex.android.framework.ICommContract
import cn.alvodex.android.parent.model.BindingChildInfo
import cn.alvodex.android.parent.model.BuyConfig
import cn.alvodex.android.parent.model.TeacherRemind

interface ParentHomeMeContract: ICommContract {

    interface Model: ICommContract.ICommM

    interface View: IBaseV {
        fun showFailed(msg: String)
        fun showChildPages(childLists: MutableList<BindingChildInfo>)
        /**
         * teacherRemind is nullable, so the View must handle a missing stage.
         */
        fun showSwitchStage(teacherRemind: TeacherRemind?)
        /**
         * Unlike the List of buy configs in other contracts, this takes a single nullable
         * BuyConfig.
         */
        fun showImageInviteConfig(buyConfig: BuyConfig?)
        /**
         * The number arrives as a plain String.
         */
        fun showCallNum(phoneNum: String)
    }

    interface Presenter: ICommContract.ICommP<View> {
        fun gotParentChildAccounts()
        fun gotTeacherRemindStage()
        fun postUploadTeacherRemindStage(remind: Boolean)
        fun gotImageInviteConfig()
        fun gotContactPhoneNum()
    }
}
