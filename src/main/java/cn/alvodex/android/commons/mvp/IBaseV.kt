/*
 * View contract adding handleHttpError, which BasePresenter.asyncHttp calls for exceptions with
 * exType 2.
 */
package cn.alvodex.android.commons.mvp

import cn.alvodex.android.commons.http.ApiException
import cn.alvodex.android.framework.ICommContract

/**
 * @Desc 基础界面
 */
interface IBaseV : ICommContract.ICommV {

    fun handleHttpError(exception: ApiException)

}
