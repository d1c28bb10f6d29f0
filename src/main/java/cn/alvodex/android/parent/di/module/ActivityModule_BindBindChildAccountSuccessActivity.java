/*
 * Lets BindChildAccountSuccessActivity be injected through Dagger's dispatching mechanism. The
 * module contributes one map entry, keyed by the activity class, whose value is the builder of a
 * subcomponent for that single activity.
 */
package cn.alvodex.android.parent.di.module;

import android.app.Activity;

import cn.alvodex.android.parent.mvp.ui.activity.BindChildAccountSuccessActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * This module provides the injector for {@link BindChildAccountSuccessActivity}.
 */
@dagger.Module(subcomponents = ActivityModule_BindBindChildAccountSuccessActivity.BindChildAccountSuccessActivitySubcomponent.class)
abstract public class ActivityModule_BindBindChildAccountSuccessActivity {
    private ActivityModule_BindBindChildAccountSuccessActivity() {
    }

    @Binds
    @IntoMap
    @ActivityKey(BindChildAccountSuccessActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(BindChildAccountSuccessActivitySubcomponent.Builder builder);

    /**
     * The subcomponent is a child of whichever component includes this module, so its injector can
     * reach that component's bindings when filling the activity.
     */
    @Subcomponent
    public interface BindChildAccountSuccessActivitySubcomponent extends AndroidInjector<BindChildAccountSuccessActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<BindChildAccountSuccessActivity> {

        }
    }
}
