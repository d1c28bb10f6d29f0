package cn.alvodex.android.commons.mvp

import javax.inject.Inject

/**
 * @Desc Default Presenter
 */
class DefaultPresenter @Inject constructor() : BasePresenter<DefaultContract.View>(), DefaultContract.Presenter {
}
