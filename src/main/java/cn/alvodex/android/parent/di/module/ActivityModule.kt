/*
 * Registers each listed activity with dagger.android so it can be injected at runtime. Each
 * @ContributesAndroidInjector method makes Dagger generate a subcomponent for that activity type.
 * That subcomponent is a child of the component that installs this module, so the activity sees
 * the singleton network bindings and the presenter bindings installed there. An activity left out
 * of this list has no injector, and injecting it throws at runtime.
 */
package cn.alvodex.android.parent.di.module

import cn.alvodex.android.parent.mvp.ui.activity.AccountManagerActivity
import cn.alvodex.android.parent.mvp.ui.activity.BindChildAccountActivity
import cn.alvodex.android.parent.mvp.ui.activity.BindChildAccountSuccessActivity
import cn.alvodex.android.parent.mvp.ui.activity.ChangeServerActivity
import cn.alvodex.android.parent.mvp.ui.activity.ChildInfoDetailShowActivity
import cn.alvodex.android.parent.mvp.ui.activity.HtmlActivity
import cn.alvodex.android.parent.mvp.ui.activity.LoadingActivity
import cn.alvodex.android.parent.mvp.ui.activity.LoginActivity
import cn.alvodex.android.parent.mvp.ui.activity.MainActivity
import cn.alvodex.android.parent.mvp.ui.activity.OrderActivity
import cn.alvodex.android.parent.mvp.ui.activity.OrderDetail2Activity
import cn.alvodex.android.parent.mvp.ui.activity.OrderDetail3Activity
import cn.alvodex.android.parent.mvp.ui.activity.PayOrderActivity
import cn.alvodex.android.parent.mvp.ui.activity.PaySuccessActivity
import cn.alvodex.android.parent.mvp.ui.activity.PayVerifyActivity
import cn.alvodex.android.parent.mvp.ui.activity.TabAiTestActivity

import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * Abstract because Dagger only reads the method signatures; app code never calls these methods.
 */
@Module
abstract class ActivityModule {

    /**
     * The return type alone picks the activity, so the method names only need to be unique within
     * this module.
     */
    @ContributesAndroidInjector
    abstract fun bindMainActivity(): MainActivity

    @ContributesAndroidInjector
    abstract fun bindLoadingActivity(): LoadingActivity

    @ContributesAndroidInjector
    abstract fun bindLoginActivity(): LoginActivity

    @ContributesAndroidInjector
    abstract fun bindChildInfoDetailShowActivity(): ChildInfoDetailShowActivity

    @ContributesAndroidInjector
    abstract fun bindChangeServerActivity(): ChangeServerActivity

    @ContributesAndroidInjector
    abstract fun bindHtmlActivity(): HtmlActivity

    @ContributesAndroidInjector
    abstract fun bindOrderActivity(): OrderActivity

    @ContributesAndroidInjector
    abstract fun bindAccountManagerActivity(): AccountManagerActivity

    @ContributesAndroidInjector
    abstract fun bindTabAiTestActivity(): TabAiTestActivity

    /**
     * No modules are declared on these annotations, so each activity subcomponent has only what
     * the parent graph provides, and anything an activity injects must be bound in AppComponent's
     * modules.
     */
    @ContributesAndroidInjector
    abstract fun bindBindChildAccountActivity(): BindChildAccountActivity
    @ContributesAndroidInjector
    abstract fun bindBindChildAccountSuccessActivity(): BindChildAccountSuccessActivity

    @ContributesAndroidInjector
    abstract fun bindPayOrderActivity(): PayOrderActivity

    @ContributesAndroidInjector
    abstract fun bindPayVerifyActivity(): PayVerifyActivity

    @ContributesAndroidInjector
    abstract fun bindPaySuccessActivity(): PaySuccessActivity

    @ContributesAndroidInjector
    abstract fun bindOrderDetail2Activity(): OrderDetail2Activity

    @ContributesAndroidInjector
    abstract fun bindOrderDetail3Activity(): OrderDetail3Activity
}
