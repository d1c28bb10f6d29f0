/*
 * Lets PaySuccessActivity receive injected members through a map entry keyed by its class, which
 * carries the builder for a subcomponent dedicated to this activity.
 */
package cn.alvodex.android.parent.di.module;

import android.app.Activity;

import cn.alvodex.android.parent.mvp.ui.activity.PaySuccessActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * This module provides the injector for {@link PaySuccessActivity}.
 */
@dagger.Module(subcomponents = ActivityModule_BindPaySuccessActivity.PaySuccessActivitySubcomponent.class)
abstract public class ActivityModule_BindPaySuccessActivity {
    /**
     * Private constructor; the module is used through its annotations only.
     */
    private ActivityModule_BindPaySuccessActivity() {
    }

    @Binds
    @IntoMap
    @ActivityKey(PaySuccessActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(PaySuccessActivitySubcomponent.Builder builder);

    @Subcomponent
    public interface PaySuccessActivitySubcomponent extends AndroidInjector<PaySuccessActivity> {
        /**
         * Left empty because the inherited AndroidInjector.Builder methods cover seeding the
         * activity and building the subcomponent.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<PaySuccessActivity> {

        }
    }
}
