/*
 * Supplies the injector for ChildInfoDetailShowActivity through an activity-class-keyed
 * multibinding. A lookup by the activity's class returns this module's subcomponent builder, whose
 * create call seeds the activity and builds the subcomponent that injects it.
 */
package cn.alvodex.android.parent.di.module;

import android.app.Activity;

import cn.alvodex.android.parent.mvp.ui.activity.ChildInfoDetailShowActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * This module provides the injector for {@link ChildInfoDetailShowActivity}.
 */
@dagger.Module(subcomponents = ActivityModule_BindChildInfoDetailShowActivity.ChildInfoDetailShowActivitySubcomponent.class)
abstract public class ActivityModule_BindChildInfoDetailShowActivity {
    private ActivityModule_BindChildInfoDetailShowActivity() {
    }

    @Binds
    @IntoMap
    @ActivityKey(ChildInfoDetailShowActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(ChildInfoDetailShowActivitySubcomponent.Builder builder);

    /**
     * Extends AndroidInjector for this one activity type, so its inject method accepts only
     * ChildInfoDetailShowActivity.
     */
    @Subcomponent
    public interface ChildInfoDetailShowActivitySubcomponent extends AndroidInjector<ChildInfoDetailShowActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ChildInfoDetailShowActivity> {

        }
    }
}
