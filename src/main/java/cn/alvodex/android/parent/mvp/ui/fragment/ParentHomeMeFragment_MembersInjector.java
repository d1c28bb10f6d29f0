/*
 * Provides ParentHomeMeFragment with a ParentHomeMeContract presenter. The create factory and the
 * constructor only store the provider, and the lookup waits until injectMembers runs.
 */
package cn.alvodex.android.parent.mvp.ui.fragment;

import cn.alvodex.android.commons.mvp.BaseFragment_MembersInjector;
import cn.alvodex.android.parent.mvp.contract.ParentHomeMeContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ParentHomeMeFragment_MembersInjector implements MembersInjector<ParentHomeMeFragment> {
  private final Provider<ParentHomeMeContract.Presenter> presenterProvider;

  public ParentHomeMeFragment_MembersInjector(Provider<ParentHomeMeContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ParentHomeMeFragment> create(Provider<ParentHomeMeContract.Presenter> presenterProvider) {
    return new ParentHomeMeFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ParentHomeMeFragment instance) {
    // Because provider.get is called here, no presenter is obtained until a fragment instance
    // actually needs injecting.
    BaseFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
