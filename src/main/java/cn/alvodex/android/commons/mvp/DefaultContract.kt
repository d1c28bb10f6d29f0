/*
 * Groups the default view, presenter and model types; the view gains HTTP error handling through
 * IBaseV.
 */
package cn.alvodex.android.commons.mvp

import cn.alvodex.android.framework.ICommContract

/**
 * @Desc Default Contract
 */
interface DefaultContract {

    interface View : IBaseV

    interface Presenter : ICommContract.ICommP<View>

    interface Model : ICommContract.ICommM
}
