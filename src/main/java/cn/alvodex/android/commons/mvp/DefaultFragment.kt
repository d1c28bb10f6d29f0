package cn.alvodex.android.commons.mvp

/**
 * @Desc Default Fragment
 */
abstract class DefaultFragment : BaseFragment<DefaultContract.Presenter, DefaultContract.View>(), DefaultContract.View {

    override fun initSetting() {
        super.initSetting()
        // Binds this view to the injected presenter, as DefaultActivity does.
        presenter.init(this)
    }

}
