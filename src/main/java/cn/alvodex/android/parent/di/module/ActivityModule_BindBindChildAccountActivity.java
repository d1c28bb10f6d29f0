/*
 * Adds an injector factory for BindChildAccountActivity to the activity-keyed factory map. When
 * injection is requested for that activity, the entry supplies the nested builder, which seeds the
 * activity instance and builds a subcomponent that fills its injected members.
 */
package cn.alvodex.android.parent.di.module;

import android.app.Activity;

import cn.alvodex.android.parent.mvp.ui.activity.BindChildAccountActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * This module provides the injector for {@link BindChildAccountActivity}.
 */
@dagger.Module(subcomponents = ActivityModule_BindBindChildAccountActivity.BindChildAccountActivitySubcomponent.class)
abstract public class ActivityModule_BindBindChildAccountActivity {
    private ActivityModule_BindBindChildAccountActivity() {
    }

    @Binds
    @IntoMap
    @ActivityKey(BindChildAccountActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(BindChildAccountActivitySubcomponent.Builder builder);

    @Subcomponent
    public interface BindChildAccountActivitySubcomponent extends AndroidInjector<BindChildAccountActivity> {
        /**
         * Inherits seedInstance and build from AndroidInjector.Builder, so an empty body is
         * enough.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<BindChildAccountActivity> {

        }
    }
}
