package cn.alvodex.android.commons.mvp

/**
 * @Desc Default Activity
 */
abstract class DefaultActivity : BaseActivity<DefaultContract.Presenter, DefaultContract.View>(), DefaultContract.View {

    override fun initSetting() {
        super.initSetting()
        // Throws ClassCastException unless presenter implements DefaultContract.Presenter.
        val presenter = presenter as DefaultContract.Presenter
        presenter.init(this)
    }

}
