package cn.alvodex.android.commons.mvp

/**
 * @Desc Default Fragment
 */
abstract class DefaultFragment : BaseFragment<DefaultContract.Presenter, DefaultContract.View>(), DefaultContract.View {

    override fun initSetting() {
        super.initSetting()
        // Replaces any presenter already set with a new DefaultPresenter, then binds this view.
        presenter = DefaultPresenter()
        presenter.init(this)
    }

}
