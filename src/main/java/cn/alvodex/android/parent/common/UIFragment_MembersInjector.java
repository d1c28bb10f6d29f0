/*
 * Dagger members injector for UIFragment that supplies only the presenter P. injectMembers
 * requests one value from the provider and passes it to
 * BaseFragment_MembersInjector.injectPresenter. Unlike the activity injectors, it takes no
 * fragment injector provider.
 */
package cn.alvodex.android.parent.common;

import cn.alvodex.android.commons.mvp.BaseFragment_MembersInjector;
import cn.alvodex.android.commons.mvp.IBaseV;
import cn.alvodex.android.framework.ICommContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UIFragment_MembersInjector<P extends ICommContract.ICommP<V>, V extends IBaseV> implements MembersInjector<UIFragment<P, V>> {

    private final Provider<P> presenterProvider;

    public UIFragment_MembersInjector(Provider<P> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static <P extends ICommContract.ICommP<V>, V extends IBaseV> MembersInjector<UIFragment<P, V>> create(Provider<P> presenterProvider) {
        return new UIFragment_MembersInjector<>(presenterProvider);
    }


    @Override
    public void injectMembers(UIFragment<P, V> instance) {
        // The provider is queried on each call, so each injected fragment gets whatever instance
        // the provider returns at that moment.
        BaseFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    }
}
