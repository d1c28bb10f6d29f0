/*
 * Registers ParentHomeStudyFragment for dagger.android member injection. Its subcomponent Builder
 * is bound into the fragment injector map under ParentHomeStudyFragment.class, and a lookup for
 * that class returns the Builder, which builds a subcomponent for the fragment and injects its
 * fields.
 */
package cn.alvodex.android.parent.di.module;

import androidx.fragment.app.Fragment;

import cn.alvodex.android.parent.mvp.ui.fragment.ParentHomeStudyFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents =
      FragmentModule_ItemsParentHomeStudyFragment$parent_release.ParentHomeStudyFragmentSubcomponent
          .class
)
public abstract class FragmentModule_ItemsParentHomeStudyFragment$parent_release {
  /**
   * Private so nothing creates this module; only its bindings are used.
   */
  private FragmentModule_ItemsParentHomeStudyFragment$parent_release() {}

  @Binds
  @IntoMap
  @FragmentKey(ParentHomeStudyFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      ParentHomeStudyFragmentSubcomponent.Builder builder);

  /**
   * The subcomponent injects exactly one ParentHomeStudyFragment, the instance handed to its
   * Builder.
   */
  @Subcomponent
  public interface ParentHomeStudyFragmentSubcomponent
      extends AndroidInjector<ParentHomeStudyFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ParentHomeStudyFragment> {}
  }
}
