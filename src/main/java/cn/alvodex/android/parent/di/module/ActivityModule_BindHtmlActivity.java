/*
 * Makes HtmlActivity injectable via the activity injector map; the entry keyed on
 * HtmlActivity.class holds a subcomponent builder that produces an injector for each activity
 * instance.
 */
package cn.alvodex.android.parent.di.module;

import android.app.Activity;

import cn.alvodex.android.parent.mvp.ui.activity.HtmlActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * This module provides the injector for {@link HtmlActivity}.
 */
@dagger.Module(subcomponents = ActivityModule_BindHtmlActivity.HtmlActivitySubcomponent.class)
abstract public class ActivityModule_BindHtmlActivity {
    /**
     * Private so the module itself is never constructed; only its annotations and abstract binding
     * are used.
     */
    private ActivityModule_BindHtmlActivity() {
    }

    @Binds
    @IntoMap
    @ActivityKey(HtmlActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(HtmlActivitySubcomponent.Builder builder);

    @Subcomponent
    public interface HtmlActivitySubcomponent extends AndroidInjector<HtmlActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<HtmlActivity> {

        }
    }
}
