/*
 * Registers how AccountManagerActivity gets its dependencies. The nested builder goes into
 * Dagger's map of injector factories, keyed by activity class. A dispatching injector later looks
 * up that entry to build a subcomponent and inject the activity.
 */
package cn.alvodex.android.parent.di.module;

import android.app.Activity;

import cn.alvodex.android.parent.mvp.ui.activity.AccountManagerActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * This module provides the injector for {@link AccountManagerActivity}.
 */
@dagger.Module(subcomponents = ActivityModule_BindAccountManagerActivity.AccountManagerActivitySubcomponent.class)
abstract public class ActivityModule_BindAccountManagerActivity {
    private ActivityModule_BindAccountManagerActivity() {
    }

    @Binds
    @IntoMap
    @ActivityKey(AccountManagerActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(AccountManagerActivitySubcomponent.Builder builder);

    @Subcomponent
    public interface AccountManagerActivitySubcomponent extends AndroidInjector<AccountManagerActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<AccountManagerActivity> {

        }
    }
}
