/*
 * Supplies the verification-code login fragment with its presenter through Dagger's
 * MembersInjector contract. The static create factory stores a provider, and injectMembers pulls
 * one presenter from it.
 */
package cn.alvodex.android.parent.mvp.ui.fragment;

import cn.alvodex.android.commons.mvp.BaseFragment_MembersInjector;
import cn.alvodex.android.commons.mvp.DefaultContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginPhoneVerifyFragment_MembersInjector implements MembersInjector<LoginPhoneVerifyFragment> {
  private final Provider<DefaultContract.Presenter> presenterProvider;

  public LoginPhoneVerifyFragment_MembersInjector(Provider<DefaultContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LoginPhoneVerifyFragment> create(Provider<DefaultContract.Presenter> presenterProvider) {
    return new LoginPhoneVerifyFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LoginPhoneVerifyFragment instance) {
    // The presenter is set through the base fragment's injector, the same path every fragment
    // injector here uses.
    BaseFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
