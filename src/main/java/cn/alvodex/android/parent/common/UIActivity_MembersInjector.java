/*
 * Generic Dagger members injector for UIActivity, parameterised by presenter type P and view type
 * V. It stores one provider for the fragment DispatchingAndroidInjector and one for P.
 * injectMembers pulls a value from each provider and hands it to BaseActivity_MembersInjector,
 * which performs the assignment. The static create method is a factory entry point that returns
 * the same kind of instance as the constructor.
 */
package cn.alvodex.android.parent.common;

import androidx.fragment.app.Fragment;

import cn.alvodex.android.commons.mvp.BaseActivity_MembersInjector;
import cn.alvodex.android.commons.mvp.IBaseV;
import cn.alvodex.android.framework.ICommContract;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class UIActivity_MembersInjector<P extends ICommContract.ICommP<V>, V extends IBaseV> implements MembersInjector<UIActivity<P, V>> {
    private final Provider<DispatchingAndroidInjector<Fragment>> injectorProvider;
    private final Provider<P> presenterProvider;

    public UIActivity_MembersInjector(Provider<DispatchingAndroidInjector<Fragment>> injectorProvider, Provider<P> presenterProvider) {
        this.injectorProvider = injectorProvider;
        this.presenterProvider = presenterProvider;
    }

    public static <P extends ICommContract.ICommP<V>, V extends IBaseV> MembersInjector<UIActivity<P, V>> create(Provider<DispatchingAndroidInjector<Fragment>> injectorProvider, Provider<P> presenterProvider) {
        return new UIActivity_MembersInjector<>(injectorProvider, presenterProvider);
    }


    @Override
    public void injectMembers(UIActivity<P, V> instance) {
        BaseActivity_MembersInjector.injectInjector(instance, injectorProvider.get());
        BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    }
}
