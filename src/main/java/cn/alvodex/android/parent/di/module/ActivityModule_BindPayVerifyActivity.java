/*
 * Adds PayVerifyActivity to the activity-keyed injector factory map. The value is the nested
 * subcomponent builder, which the dispatching injector calls to inject each new instance.
 */
package cn.alvodex.android.parent.di.module;

import android.app.Activity;

import cn.alvodex.android.parent.mvp.ui.activity.PayVerifyActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * This module provides the injector for {@link PayVerifyActivity}.
 */
@dagger.Module(subcomponents = ActivityModule_BindPayVerifyActivity.PayVerifyActivitySubcomponent.class)
abstract public class ActivityModule_BindPayVerifyActivity {
    private ActivityModule_BindPayVerifyActivity() {
    }

    /**
     * Keyed by PayVerifyActivity.class; the lookup uses the activity's exact class, so a subclass
     * would need its own entry.
     */
    @Binds
    @IntoMap
    @ActivityKey(PayVerifyActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(PayVerifyActivitySubcomponent.Builder builder);

    @Subcomponent
    public interface PayVerifyActivitySubcomponent extends AndroidInjector<PayVerifyActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<PayVerifyActivity> {

        }
    }
}
