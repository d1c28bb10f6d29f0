/*
 * Wires member injection for LoginPhonePwdFragment into dagger.android. Binding the nested Builder
 * into the fragment injector map under LoginPhonePwdFragment.class lets an injector find a factory
 * for that class when the fragment asks to be injected.
 */
package cn.alvodex.android.parent.di.module;

import androidx.fragment.app.Fragment;

import cn.alvodex.android.parent.mvp.ui.fragment.LoginPhonePwdFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents =
      FragmentModule_ItemsLoginPhonePwdFragment$parent_release.LoginPhonePwdFragmentSubcomponent.class
)
public abstract class FragmentModule_ItemsLoginPhonePwdFragment$parent_release {
  /**
   * Private so the module is never created; it only carries bindings.
   */
  private FragmentModule_ItemsLoginPhonePwdFragment$parent_release() {}

  /**
   * AndroidInjector.Builder implements AndroidInjector.Factory, which lets the Builder itself
   * serve as the map value. A second binding with the same key in the same map is rejected by
   * Dagger.
   */
  @Binds
  @IntoMap
  @FragmentKey(LoginPhonePwdFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment>
      bindAndroidInjectorFactory(LoginPhonePwdFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface LoginPhonePwdFragmentSubcomponent extends AndroidInjector<LoginPhonePwdFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<LoginPhonePwdFragment> {}
  }
}
