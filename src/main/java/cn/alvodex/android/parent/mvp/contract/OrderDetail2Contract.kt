package cn.alvodex.android.parent.mvp.contract

import cn.alvodex.android.commons.mvp.IBaseV
import cn.alvodex.android.framework.ICommContract

interface OrderDetail2Contract : ICommContract {

    interface Model : ICommContract.ICommM

    interface View : IBaseV {
        /**
         * The payment way arrives as a plain String, not a model object.
         */
        fun getPaymentWaySuccess(data: String)
    }

    interface Presenter : ICommContract.ICommP<View> {
        fun getPaymentWay(orderCode: String, studentId: Long)
    }
}
