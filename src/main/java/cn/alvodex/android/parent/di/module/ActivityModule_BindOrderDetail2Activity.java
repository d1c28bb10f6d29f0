/*
 * Connects OrderDetail2Activity to activity injection. The module puts a builder for a
 * subcomponent dedicated to that activity into the activity-class-keyed factory map consulted by
 * the dispatching injector.
 */
package cn.alvodex.android.parent.di.module;

import android.app.Activity;

import cn.alvodex.android.parent.mvp.ui.activity.OrderDetail2Activity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * This module provides the injector for {@link OrderDetail2Activity}.
 */
@dagger.Module(subcomponents = ActivityModule_BindOrderDetail2Activity.OrderDetail2ActivitySubcomponent.class)
abstract public class ActivityModule_BindOrderDetail2Activity {
    private ActivityModule_BindOrderDetail2Activity() {
    }

    /**
     * Only the signature matters here: the parameter becomes the map value, and the annotations
     * name the map and its key.
     */
    @Binds
    @IntoMap
    @ActivityKey(OrderDetail2Activity.class)
    abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(OrderDetail2ActivitySubcomponent.Builder builder);

    @Subcomponent
    public interface OrderDetail2ActivitySubcomponent extends AndroidInjector<OrderDetail2Activity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<OrderDetail2Activity> {

        }
    }
}
