/*
 * Connects LoginPhoneVerifyFragment to dagger.android injection. The nested subcomponent's Builder
 * goes into the map of fragment injector factories under LoginPhoneVerifyFragment.class, and a
 * lookup by the fragment's class returns that Builder, which then builds the subcomponent that
 * injects it.
 */
package cn.alvodex.android.parent.di.module;

import androidx.fragment.app.Fragment;

import cn.alvodex.android.parent.mvp.ui.fragment.LoginPhoneVerifyFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents =
      FragmentModule_ItemsLoginPhoneVerifyFragment$parent_release
          .LoginPhoneVerifyFragmentSubcomponent
          .class
)
public abstract class FragmentModule_ItemsLoginPhoneVerifyFragment$parent_release {
  /**
   * No instances are needed, because every method here is abstract.
   */
  private FragmentModule_ItemsLoginPhoneVerifyFragment$parent_release() {}

  @Binds
  @IntoMap
  @FragmentKey(LoginPhoneVerifyFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      LoginPhoneVerifyFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface LoginPhoneVerifyFragmentSubcomponent
      extends AndroidInjector<LoginPhoneVerifyFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<LoginPhoneVerifyFragment> {}
  }
}
