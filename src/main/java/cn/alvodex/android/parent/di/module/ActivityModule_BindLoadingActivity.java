/*
 * Contributes LoadingActivity's entry to the activity-keyed map of injector factories. This lets
 * the dispatching injector build a per-activity subcomponent from the nested builder.
 */
package cn.alvodex.android.parent.di.module;

import android.app.Activity;

import cn.alvodex.android.parent.mvp.ui.activity.LoadingActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * This module provides the injector for {@link LoadingActivity}.
 */
@dagger.Module(subcomponents = ActivityModule_BindLoadingActivity.LoadingActivitySubcomponent.class)
abstract public class ActivityModule_BindLoadingActivity {
    private ActivityModule_BindLoadingActivity() {
    }

    @Binds
    @IntoMap
    @ActivityKey(LoadingActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(LoadingActivitySubcomponent.Builder builder);

    @Subcomponent
    public interface LoadingActivitySubcomponent extends AndroidInjector<LoadingActivity> {
        /**
         * Empty because AndroidInjector.Builder already declares seedInstance and build; the
         * inherited create calls them in that order.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<LoadingActivity> {

        }
    }
}
