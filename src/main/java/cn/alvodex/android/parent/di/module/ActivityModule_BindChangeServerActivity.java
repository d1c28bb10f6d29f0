/*
 * Wires ChangeServerActivity into activity injection by putting its subcomponent builder into the
 * map of injector factories keyed on activity class.
 */
package cn.alvodex.android.parent.di.module;

import android.app.Activity;

import cn.alvodex.android.parent.mvp.ui.activity.ChangeServerActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * This module provides the injector for {@link ChangeServerActivity}.
 */
@dagger.Module(subcomponents = ActivityModule_BindChangeServerActivity.ChangeServerActivitySubcomponent.class)
abstract public class ActivityModule_BindChangeServerActivity {
    private ActivityModule_BindChangeServerActivity() {
    }

    /**
     * The parameter type is the builder, which extends AndroidInjector.Builder and so is a
     * Factory; that lets it serve as a map value of this type.
     */
    @Binds
    @IntoMap
    @ActivityKey(ChangeServerActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(ChangeServerActivitySubcomponent.Builder builder);

    @Subcomponent
    public interface ChangeServerActivitySubcomponent extends AndroidInjector<ChangeServerActivity> {
        /**
         * Empty body; AndroidInjector.Builder already supplies create, which seeds the activity
         * and builds the subcomponent.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ChangeServerActivity> {

        }
    }
}
