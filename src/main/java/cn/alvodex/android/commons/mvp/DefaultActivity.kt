/*
 * Default-contract activity that binds itself to its presenter as view after base setup.
 */
package cn.alvodex.android.commons.mvp

/**
 * @Desc Default Activity
 */
abstract class DefaultActivity : BaseActivity<DefaultContract.Presenter, DefaultContract.View>(), DefaultContract.View {

    override fun initSetting() {
        super.initSetting()
        presenter.init(this)
    }

}
