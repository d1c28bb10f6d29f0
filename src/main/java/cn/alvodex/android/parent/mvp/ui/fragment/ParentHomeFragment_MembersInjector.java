/*
 * Wires a ParentHomeContract presenter into ParentHomeFragment. The provider captured at
 * construction is read on each injectMembers call, and its result is passed to the base-fragment
 * injector.
 */
package cn.alvodex.android.parent.mvp.ui.fragment;

import cn.alvodex.android.commons.mvp.BaseFragment_MembersInjector;
import cn.alvodex.android.parent.mvp.contract.ParentHomeContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ParentHomeFragment_MembersInjector implements MembersInjector<ParentHomeFragment> {
  private final Provider<ParentHomeContract.Presenter> presenterProvider;

  public ParentHomeFragment_MembersInjector(Provider<ParentHomeContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ParentHomeFragment> create(Provider<ParentHomeContract.Presenter> presenterProvider) {
    return new ParentHomeFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ParentHomeFragment instance) {
    // Runs once per fragment instance being injected. The presenter type is the home contract's,
    // not the DefaultContract one the login fragments receive.
    BaseFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
