/*
 * Contributes PayOrderActivity's injector factory to the map keyed by activity class. The
 * dispatching injector can then create a subcomponent for it and inject its fields.
 */
package cn.alvodex.android.parent.di.module;

import android.app.Activity;

import cn.alvodex.android.parent.mvp.ui.activity.PayOrderActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * This module provides the injector for {@link PayOrderActivity}.
 */
@dagger.Module(subcomponents = ActivityModule_BindPayOrderActivity.PayOrderActivitySubcomponent.class)
abstract public class ActivityModule_BindPayOrderActivity {
    private ActivityModule_BindPayOrderActivity() {
    }

    /**
     * A subcomponent builder can be bound as the factory because it extends
     * AndroidInjector.Builder, which implements AndroidInjector.Factory.
     */
    @Binds
    @IntoMap
    @ActivityKey(PayOrderActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(PayOrderActivitySubcomponent.Builder builder);

    @Subcomponent
    public interface PayOrderActivitySubcomponent extends AndroidInjector<PayOrderActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<PayOrderActivity> {

        }
    }
}
