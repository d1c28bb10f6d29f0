/*
 * Injects a DefaultFragment by handing a DefaultContract.Presenter from its provider to
 * BaseFragment_MembersInjector.injectPresenter. The field it fills is the presenter declared on
 * BaseFragment.
 */
package cn.alvodex.android.commons.mvp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DefaultFragment_MembersInjector implements MembersInjector<DefaultFragment> {
  private final Provider<DefaultContract.Presenter> presenterProvider;

  public DefaultFragment_MembersInjector(Provider<DefaultContract.Presenter> presenterProvider) {
      this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DefaultFragment> create(Provider<DefaultContract.Presenter> presenterProvider) {
      return new DefaultFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DefaultFragment instance) {
    // The provider is asked once for each injectMembers call.
    BaseFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
