/*
 * Assigns a BaseFragment's presenter field from a provider in injectMembers. The static
 * injectPresenter helper sets the same field from a given presenter, and
 * DefaultFragment_MembersInjector calls it.
 */
package cn.alvodex.android.commons.mvp;

import cn.alvodex.android.framework.ICommContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector<P extends ICommContract.ICommP<V>, V extends IBaseV> implements MembersInjector<BaseFragment<P, V>> {
  private final Provider<P> presenterProvider;

  public BaseFragment_MembersInjector(Provider<P> presenterProvider) {
      this.presenterProvider = presenterProvider;
  }

  public static <P extends ICommContract.ICommP<V>, V extends IBaseV> MembersInjector<BaseFragment<P, V>> create(Provider<P> presenterProvider) {
      return new BaseFragment_MembersInjector<P, V>(presenterProvider);
  }

  @Override
  public void injectMembers(BaseFragment<P, V> instance) {
    // Unlike the activity injector, this one sets no fragment injector field; it fills only the
    // presenter.
    instance.presenter = presenterProvider.get();
  }

  public static <P extends ICommContract.ICommP<V>, V extends IBaseV> void injectPresenter(BaseFragment<P, V> instance, P presenter) {
    instance.presenter = presenter;
  }
}
