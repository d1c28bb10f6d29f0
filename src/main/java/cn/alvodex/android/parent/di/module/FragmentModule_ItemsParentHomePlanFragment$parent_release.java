/*
 * Gives ParentHomePlanFragment a dagger.android injector. The nested subcomponent Builder is bound
 * into the fragment injector map under ParentHomePlanFragment.class, so injecting that fragment
 * finds this Builder and uses it to build a subcomponent scoped to that one instance.
 */
package cn.alvodex.android.parent.di.module;

import androidx.fragment.app.Fragment;

import cn.alvodex.android.parent.mvp.ui.fragment.ParentHomePlanFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents =
      FragmentModule_ItemsParentHomePlanFragment$parent_release
          .ParentHomePlanFragmentSubcomponent
          .class
)
public abstract class FragmentModule_ItemsParentHomePlanFragment$parent_release {
  private FragmentModule_ItemsParentHomePlanFragment$parent_release() {}

  /**
   * The wildcard Fragment factory type is what lets this entry share one map with the other
   * fragment modules in this package.
   */
  @Binds
  @IntoMap
  @FragmentKey(ParentHomePlanFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      ParentHomePlanFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface ParentHomePlanFragmentSubcomponent
      extends AndroidInjector<ParentHomePlanFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ParentHomePlanFragment> {}
  }
}
