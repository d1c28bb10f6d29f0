/*
 * Dagger members injector that fills a DefaultUIActivity with a fragment
 * DispatchingAndroidInjector and a DefaultContract.Presenter. Each injectMembers call asks both
 * providers for a value and delegates the actual field assignment to the static helpers of
 * BaseActivity_MembersInjector. One injector instance can therefore serve any number of activity
 * instances.
 */
package cn.alvodex.android.parent.common;

import androidx.fragment.app.Fragment;

import cn.alvodex.android.commons.mvp.BaseActivity_MembersInjector;
import cn.alvodex.android.commons.mvp.DefaultContract;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class DefaultUIActivity_MembersInjector implements MembersInjector<DefaultUIActivity> {
    private final Provider<DispatchingAndroidInjector<Fragment>> injectorProvider;
    private final Provider<DefaultContract.Presenter> presenterProvider;

    public DefaultUIActivity_MembersInjector(Provider<DispatchingAndroidInjector<Fragment>> injectorProvider, Provider<DefaultContract.Presenter> presenterProvider) {
        this.injectorProvider = injectorProvider;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<DefaultUIActivity> create(Provider<DispatchingAndroidInjector<Fragment>> injectorProvider, Provider<DefaultContract.Presenter> presenterProvider) {
        return new DefaultUIActivity_MembersInjector(injectorProvider, presenterProvider);
    }


    @Override
    public void injectMembers(DefaultUIActivity instance) {
        // The injector is set before the presenter. get() runs on every injection, so whether
        // instances are shared is decided by the providers, not here.
        BaseActivity_MembersInjector.injectInjector(instance, injectorProvider.get());
        BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    }
}
