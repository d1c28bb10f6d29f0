/*
 * Makes ParentHomeFragment injectable through dagger.android. Its subcomponent Builder is placed
 * in the fragment injector map under ParentHomeFragment.class, so a lookup by that class yields
 * the factory that builds a subcomponent for the fragment instance.
 */
package cn.alvodex.android.parent.di.module;

import androidx.fragment.app.Fragment;

import cn.alvodex.android.parent.mvp.ui.fragment.ParentHomeFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents =
      FragmentModule_ItemsParentHomeFragment$parent_release.ParentHomeFragmentSubcomponent.class
)
public abstract class FragmentModule_ItemsParentHomeFragment$parent_release {
  /**
   * Blocks instantiation; the module exists only for its annotations.
   */
  private FragmentModule_ItemsParentHomeFragment$parent_release() {}

  /**
   * The key must match the runtime class that the lookup uses, or no factory is found for it.
   */
  @Binds
  @IntoMap
  @FragmentKey(ParentHomeFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      ParentHomeFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface ParentHomeFragmentSubcomponent extends AndroidInjector<ParentHomeFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ParentHomeFragment> {}
  }
}
