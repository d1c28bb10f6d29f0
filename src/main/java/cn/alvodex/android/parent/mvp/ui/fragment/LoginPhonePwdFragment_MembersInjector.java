/*
 * Injects the password-login fragment's presenter. The create factory only stores a provider, and
 * each injectMembers call asks it for a presenter and hands that to the shared base-fragment
 * injector.
 */
package cn.alvodex.android.parent.mvp.ui.fragment;

import cn.alvodex.android.commons.mvp.BaseFragment_MembersInjector;
import cn.alvodex.android.commons.mvp.DefaultContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginPhonePwdFragment_MembersInjector implements MembersInjector<LoginPhonePwdFragment> {
  private final Provider<DefaultContract.Presenter> presenterProvider;

  public LoginPhonePwdFragment_MembersInjector(Provider<DefaultContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LoginPhonePwdFragment> create(Provider<DefaultContract.Presenter> presenterProvider) {
    return new LoginPhonePwdFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LoginPhonePwdFragment instance) {
    // The provider is queried once per injection, so its scope decides whether fragments share one
    // presenter.
    BaseFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
