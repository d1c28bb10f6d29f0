/*
 * Maps each screen's presenter contract to its concrete presenter, so views can ask for the
 * contract type. Dagger resolves a request for, say, LoginContract.Presenter by building a
 * LoginPresenter and handing it over as that interface. These bindings are reachable only because
 * FragmentModule includes this module.
 */
package cn.alvodex.android.parent.di.module

import cn.alvodex.android.commons.mvp.DefaultContract
import cn.alvodex.android.commons.mvp.DefaultPresenter
import cn.alvodex.android.parent.mvp.contract.AccountManagerContract
import cn.alvodex.android.parent.mvp.contract.BindChildAccountContract
import cn.alvodex.android.parent.mvp.contract.BindChildAccountSuccessContract
import cn.alvodex.android.parent.mvp.contract.ChildInfoDetailShowContract
import cn.alvodex.android.parent.mvp.contract.HtmlContract
import cn.alvodex.android.parent.mvp.contract.LoginContract
import cn.alvodex.android.parent.mvp.contract.MainContract
import cn.alvodex.android.parent.mvp.contract.OrderContract
import cn.alvodex.android.parent.mvp.contract.OrderDetail2Contract
import cn.alvodex.android.parent.mvp.contract.ParentHomeContract
import cn.alvodex.android.parent.mvp.contract.ParentHomeMeContract
import cn.alvodex.android.parent.mvp.contract.ParentHomePlanContract
import cn.alvodex.android.parent.mvp.contract.ParentHomeStudyContract
import cn.alvodex.android.parent.mvp.contract.PayOrderContract
import cn.alvodex.android.parent.mvp.contract.PayVerifyContract
import cn.alvodex.android.parent.mvp.contract.TabAiTestContract
import cn.alvodex.android.parent.mvp.presenter.AccountManagerPresenter
import cn.alvodex.android.parent.mvp.presenter.BindChildAccountPresenter
import cn.alvodex.android.parent.mvp.presenter.BindChildAccountSuccessPresenter
import cn.alvodex.android.parent.mvp.presenter.ChildInfoDetailShowPresenter
import cn.alvodex.android.parent.mvp.presenter.HtmlPresenter
import cn.alvodex.android.parent.mvp.presenter.LoginPresenter
import cn.alvodex.android.parent.mvp.presenter.MainPresenter
import cn.alvodex.android.parent.mvp.presenter.OrderDetail2Presenter
import cn.alvodex.android.parent.mvp.presenter.OrderPresenter
import cn.alvodex.android.parent.mvp.presenter.ParentHomeMePresenter
import cn.alvodex.android.parent.mvp.presenter.ParentHomePlanPresenter
import cn.alvodex.android.parent.mvp.presenter.ParentHomePresenter
import cn.alvodex.android.parent.mvp.presenter.ParentHomeStudyPresenter
import cn.alvodex.android.parent.mvp.presenter.PayOrderPresenter
import cn.alvodex.android.parent.mvp.presenter.PayVerifyPresenter
import cn.alvodex.android.parent.mvp.presenter.TabAiTestPresenter

import dagger.Binds
import dagger.Module

@Module
abstract class PresenterModule {

    @Binds
    abstract fun provideMainPresenter(presenter: MainPresenter): MainContract.Presenter

    /**
     * The binding carries no scope of its own, so whether two injections share a presenter depends
     * only on how the presenter class itself is annotated.
     */
    @Binds
    abstract fun provideLoginPresenter(presenter: LoginPresenter): LoginContract.Presenter

    @Binds
    abstract fun provideChildInfoDetailShowPresenter(presenter: ChildInfoDetailShowPresenter): ChildInfoDetailShowContract.Presenter

    @Binds
    abstract fun provideHtmlPresenter(presenter: HtmlPresenter): HtmlContract.Presenter

    @Binds
    abstract fun provideTabAiTestPresenter(presenter: TabAiTestPresenter): TabAiTestContract.Presenter

    @Binds
    abstract fun provideOrderPresenter(presenter: OrderPresenter): OrderContract.Presenter

    @Binds
    abstract fun provideAccountManagerPresenter(presenter: AccountManagerPresenter): AccountManagerContract.Presenter

    /**
     * The parameter name is ignored; only the parameter type and the return type matter to Dagger.
     */
    @Binds
    abstract fun provideBindChildAccountPresenter(presenter: BindChildAccountPresenter)
        : BindChildAccountContract.Presenter

    @Binds
    abstract fun provideBindChildAccountSuccessPresenter(presenter: BindChildAccountSuccessPresenter)
            : BindChildAccountSuccessContract.Presenter

    @Binds
    abstract fun provideParentHomePresenter(presenter: ParentHomePresenter)
        : ParentHomeContract.Presenter

    @Binds
    abstract fun provideParentHomeStudyPresenter(presenter: ParentHomeStudyPresenter)
            : ParentHomeStudyContract.Presenter

    @Binds
    abstract fun provideParentHomePlanPresenter(presenter: ParentHomePlanPresenter)
            : ParentHomePlanContract.Presenter

    @Binds
    abstract fun provideParentHomeMePresenter(presenter: ParentHomeMePresenter)
            : ParentHomeMeContract.Presenter

    /**
     * DefaultPresenter and its contract come from the commons package, like the DefaultFragment
     * registered in FragmentModule.
     */
    @Binds
    abstract fun provideDefaultPresenter(presenter: DefaultPresenter)
        : DefaultContract.Presenter

    @Binds
    abstract fun providePayOrderPresenter(presenter: PayOrderPresenter): PayOrderContract.Presenter

    @Binds
    abstract fun providePayVerifyPresenter(presenter: PayVerifyPresenter): PayVerifyContract.Presenter

    /**
     * A contract with no entry here cannot be injected by its interface type, so adding a screen
     * means adding its binding to this list.
     */
    @Binds
    abstract fun provideOrderDetail2Presenter(presenter: OrderDetail2Presenter): OrderDetail2Contract.Presenter

}
