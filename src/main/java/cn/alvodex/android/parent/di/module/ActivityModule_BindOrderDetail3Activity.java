/*
 * Registers OrderDetail3Activity with the activity injector map, so injection requests for that
 * class are routed to its own subcomponent builder.
 */
package cn.alvodex.android.parent.di.module;

import android.app.Activity;

import cn.alvodex.android.parent.mvp.ui.activity.OrderDetail3Activity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * This module provides the injector for {@link OrderDetail3Activity}.
 */
@dagger.Module(subcomponents = ActivityModule_BindOrderDetail3Activity.OrderDetail3ActivitySubcomponent.class)
abstract public class ActivityModule_BindOrderDetail3Activity {
    /**
     * Private constructor keeps this abstract binding holder from being instantiated.
     */
    private ActivityModule_BindOrderDetail3Activity() {
    }

    @Binds
    @IntoMap
    @ActivityKey(OrderDetail3Activity.class)
    abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(OrderDetail3ActivitySubcomponent.Builder builder);

    /**
     * Each injection obtains the builder, builds a subcomponent from it, then calls inject on the
     * activity passed to create.
     */
    @Subcomponent
    public interface OrderDetail3ActivitySubcomponent extends AndroidInjector<OrderDetail3Activity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<OrderDetail3Activity> {

        }
    }
}
