/*
 * Registers LoginActivity for Dagger injection. Its class is the map key, and the nested
 * subcomponent builder is the factory value looked up when the activity asks to be injected.
 */
package cn.alvodex.android.parent.di.module;

import android.app.Activity;

import cn.alvodex.android.parent.mvp.ui.activity.LoginActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * This module provides the injector for {@link LoginActivity}.
 */
@dagger.Module(subcomponents = ActivityModule_BindLoginActivity.LoginActivitySubcomponent.class)
abstract public class ActivityModule_BindLoginActivity {
    private ActivityModule_BindLoginActivity() {
    }

    @Binds
    @IntoMap
    @ActivityKey(LoginActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(LoginActivitySubcomponent.Builder builder);

    /**
     * Declared inside the module and listed in the module's subcomponents attribute, which is what
     * links it to the parent component.
     */
    @Subcomponent
    public interface LoginActivitySubcomponent extends AndroidInjector<LoginActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<LoginActivity> {

        }
    }
}
