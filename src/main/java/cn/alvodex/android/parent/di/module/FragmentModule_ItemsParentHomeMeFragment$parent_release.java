/*
 * Adds ParentHomeMeFragment to the dagger.android fragment injector map. The map entry is keyed by
 * ParentHomeMeFragment.class, and its value is the nested Builder, which creates a subcomponent
 * for each fragment it receives and injects that fragment's members.
 */
package cn.alvodex.android.parent.di.module;

import androidx.fragment.app.Fragment;

import cn.alvodex.android.parent.mvp.ui.fragment.ParentHomeMeFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents =
      FragmentModule_ItemsParentHomeMeFragment$parent_release
          .ParentHomeMeFragmentSubcomponent
          .class
)
public abstract class FragmentModule_ItemsParentHomeMeFragment$parent_release {
  /**
   * Private so the abstract module is never constructed.
   */
  private FragmentModule_ItemsParentHomeMeFragment$parent_release() {}

  @Binds
  @IntoMap
  @FragmentKey(ParentHomeMeFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      ParentHomeMeFragmentSubcomponent.Builder builder);

  /**
   * Whatever bindings this subcomponent's inject method needs must be reachable from its parent
   * component.
   */
  @Subcomponent
  public interface ParentHomeMeFragmentSubcomponent extends AndroidInjector<ParentHomeMeFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ParentHomeMeFragment> {}
  }
}
