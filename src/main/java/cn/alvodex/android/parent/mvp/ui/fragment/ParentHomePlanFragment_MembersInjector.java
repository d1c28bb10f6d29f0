/*
 * Fills ParentHomePlanFragment's presenter from a ParentHomePlanContract provider. The injector
 * holds no state beyond that provider, so one instance can inject many fragments.
 */
package cn.alvodex.android.parent.mvp.ui.fragment;

import cn.alvodex.android.commons.mvp.BaseFragment_MembersInjector;
import cn.alvodex.android.parent.mvp.contract.ParentHomePlanContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ParentHomePlanFragment_MembersInjector implements MembersInjector<ParentHomePlanFragment> {
  private final Provider<ParentHomePlanContract.Presenter> presenterProvider;

  public ParentHomePlanFragment_MembersInjector(Provider<ParentHomePlanContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ParentHomePlanFragment> create(Provider<ParentHomePlanContract.Presenter> presenterProvider) {
    return new ParentHomePlanFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ParentHomePlanFragment instance) {
    // Hands the field write to the base-fragment injector, which keeps the assignment logic in one
    // place for every fragment type shown.
    BaseFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
