/*
 * Makes OrderActivity injectable by adding one entry, keyed on its class, to the map of activity
 * injector factories; the value is the nested subcomponent's builder.
 */
package cn.alvodex.android.parent.di.module;

import android.app.Activity;

import cn.alvodex.android.parent.mvp.ui.activity.OrderActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * This module provides the injector for {@link OrderActivity}.
 */
@dagger.Module(subcomponents = ActivityModule_BindOrderActivity.OrderActivitySubcomponent.class)
abstract public class ActivityModule_BindOrderActivity {
    /**
     * Private so the module cannot be constructed.
     */
    private ActivityModule_BindOrderActivity() {
    }

    @Binds
    @IntoMap
    @ActivityKey(OrderActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(OrderActivitySubcomponent.Builder builder);

    @Subcomponent
    public interface OrderActivitySubcomponent extends AndroidInjector<OrderActivity> {
        /**
         * Bodyless subclass of AndroidInjector.Builder; Dagger implements the abstract build and
         * seedInstance methods.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<OrderActivity> {

        }
    }
}
