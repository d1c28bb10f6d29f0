/*
 * Registers how DefaultFragment gets its dependencies injected through dagger.android. The nested
 * subcomponent's Builder is bound into a map keyed by DefaultFragment.class, so an injector that
 * looks up that class gets this subcomponent's factory.
 */
package cn.alvodex.android.parent.di.module;

import androidx.fragment.app.Fragment;

import cn.alvodex.android.commons.mvp.DefaultFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents =
      FragmentModule_ItemsDefaultFragment$parent_release.DefaultFragmentSubcomponent.class
)
public abstract class FragmentModule_ItemsDefaultFragment$parent_release {
  private FragmentModule_ItemsDefaultFragment$parent_release() {}

  @Binds
  @IntoMap
  @FragmentKey(DefaultFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      DefaultFragmentSubcomponent.Builder builder);

  /**
   * A subcomponent is built through its Builder for the fragment passed in, and that subcomponent
   * performs the member injection.
   */
  @Subcomponent
  public interface DefaultFragmentSubcomponent extends AndroidInjector<DefaultFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<DefaultFragment> {}
  }
}
