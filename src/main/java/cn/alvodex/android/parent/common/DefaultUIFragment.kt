/*
 * Binds the default presenter to this fragment as its view after the base setup.
 */
package cn.alvodex.android.parent.common

import cn.alvodex.android.commons.mvp.DefaultContract

abstract class DefaultUIFragment : UIFragment<DefaultContract.Presenter, DefaultContract.View>(), DefaultContract.View {
    override fun initSetting() {
        super.initSetting()
        presenter.init(this)
    }
}
