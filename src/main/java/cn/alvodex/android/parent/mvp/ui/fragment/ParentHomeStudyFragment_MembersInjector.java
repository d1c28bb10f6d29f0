/*
 * Injects ParentHomeStudyFragment with a presenter of the study-page contract. The stored provider
 * is asked for a presenter each time injectMembers runs, and the result goes to the base-fragment
 * injector.
 */
package cn.alvodex.android.parent.mvp.ui.fragment;

import cn.alvodex.android.commons.mvp.BaseFragment_MembersInjector;
import cn.alvodex.android.parent.mvp.contract.ParentHomeStudyContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ParentHomeStudyFragment_MembersInjector implements MembersInjector<ParentHomeStudyFragment> {
  private final Provider<ParentHomeStudyContract.Presenter> presenterProvider;

  public ParentHomeStudyFragment_MembersInjector(Provider<ParentHomeStudyContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ParentHomeStudyFragment> create(Provider<ParentHomeStudyContract.Presenter> presenterProvider) {
    return new ParentHomeStudyFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ParentHomeStudyFragment instance) {
    // This must run before the fragment uses its presenter, because this class sets the base field
    // only here.
    BaseFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
