/*
 * Wires TabAiTestActivity into Dagger's activity injection by mapping its class to the builder of
 * a subcomponent that injects that activity type.
 */
package cn.alvodex.android.parent.di.module;

import android.app.Activity;

import cn.alvodex.android.parent.mvp.ui.activity.TabAiTestActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * This module provides the injector for {@link TabAiTestActivity}.
 */
@dagger.Module(subcomponents = ActivityModule_BindTabAiTestActivity.TabAiTestActivitySubcomponent.class)
abstract public class ActivityModule_BindTabAiTestActivity {
    private ActivityModule_BindTabAiTestActivity() {
    }

    @Binds
    @IntoMap
    @ActivityKey(TabAiTestActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(TabAiTestActivitySubcomponent.Builder builder);

    /**
     * The parent-child link comes from the subcomponents attribute on the module, giving this
     * subcomponent access to the parent's bindings.
     */
    @Subcomponent
    public interface TabAiTestActivitySubcomponent extends AndroidInjector<TabAiTestActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<TabAiTestActivity> {

        }
    }
}
