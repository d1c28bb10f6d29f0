/*
 * Registers each listed fragment for injection and pulls PresenterModule into the same graph.
 * Because includes installs PresenterModule wherever this module is installed, the presenter
 * bindings live in AppComponent and are visible to both fragment and activity subcomponents.
 */
package cn.alvodex.android.parent.di.module

import cn.alvodex.android.commons.mvp.DefaultFragment
import cn.alvodex.android.parent.mvp.ui.fragment.LoginPhonePwdFragment
import cn.alvodex.android.parent.mvp.ui.fragment.LoginPhoneVerifyFragment
import cn.alvodex.android.parent.mvp.ui.fragment.ParentHomeFragment
import cn.alvodex.android.parent.mvp.ui.fragment.ParentHomeMeFragment
import cn.alvodex.android.parent.mvp.ui.fragment.ParentHomePlanFragment
import cn.alvodex.android.parent.mvp.ui.fragment.ParentHomeStudyFragment

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module(includes = [PresenterModule::class])
abstract class FragmentModule {

    /**
     * DefaultFragment comes from the shared commons package but is registered here like the app's
     * own fragments; a fragment missing from this list cannot be injected.
     */
    @ContributesAndroidInjector
    internal abstract fun itemsDefaultFragment(): DefaultFragment

    @ContributesAndroidInjector
    internal abstract fun itemsLoginPhoneVerifyFragment(): LoginPhoneVerifyFragment
    @ContributesAndroidInjector
    internal abstract fun itemsLoginPhonePwdFragment(): LoginPhonePwdFragment

    @ContributesAndroidInjector
    internal abstract fun itemsParentHomeFragment(): ParentHomeFragment
    @ContributesAndroidInjector
    internal abstract fun itemsParentHomeStudyFragment(): ParentHomeStudyFragment
    @ContributesAndroidInjector
    internal abstract fun itemsParentHomePlanFragment(): ParentHomePlanFragment
    @ContributesAndroidInjector
    internal abstract fun itemsParentHomeMeFragment(): ParentHomeMeFragment

}
