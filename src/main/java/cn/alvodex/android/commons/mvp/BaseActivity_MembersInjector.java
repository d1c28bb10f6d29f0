/*
 * Fills a BaseActivity's dependency fields from two providers. injectMembers pulls a fragment
 * injector and a presenter and assigns them to the activity's injector and presenter fields. The
 * static injectInjector and injectPresenter helpers each set one of those fields from a value
 * already in hand, so other injectors can reuse them.
 */
package cn.alvodex.android.commons.mvp;

import androidx.fragment.app.Fragment;

import cn.alvodex.android.framework.ICommContract;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector<P extends ICommContract.ICommP<V>, V extends IBaseV> implements MembersInjector<BaseActivity<P, V>> {
  private final Provider<DispatchingAndroidInjector<Fragment>> injectorProvider;

  private final Provider<P> presenterProvider;

  public BaseActivity_MembersInjector(Provider<DispatchingAndroidInjector<Fragment>> injectorProvider, Provider<P> presenterProvider) {
      this.injectorProvider = injectorProvider;
      this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory that does the same as the constructor; Java infers P and V from the arguments
   * at the call site.
   */
  public static <P extends ICommContract.ICommP<V>, V extends IBaseV> MembersInjector<BaseActivity<P, V>> create(Provider<DispatchingAndroidInjector<Fragment>> injectorProvider, Provider<P> presenterProvider) {
      return new BaseActivity_MembersInjector<P, V>(injectorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(BaseActivity<P, V> instance) {
    // The providers are asked again on every call, so whether activities share one presenter
    // depends on each provider's scope, not on this class.
    instance.injector = injectorProvider.get();
    instance.presenter = presenterProvider.get();
  }

  public static <P extends ICommContract.ICommP<V>, V extends IBaseV> void injectInjector(BaseActivity<P, V> instance, DispatchingAndroidInjector<Fragment> injector) {
    instance.injector = injector;
  }

  public static <P extends ICommContract.ICommP<V>, V extends IBaseV> void injectPresenter(BaseActivity<P, V> instance, P presenter) {
    instance.presenter = presenter;
  }
}
