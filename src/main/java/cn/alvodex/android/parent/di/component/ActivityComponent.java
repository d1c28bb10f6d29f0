/*
 * Supplies MainActivity's presenter: the builder collects an ActivityModule holding the
 * StudentListView, build wraps it, and inject asks the module for a MainPresenter and passes it
 * with the activity to FieldInjector.inject.
 */
package cn.alvodex.android.parent.di.component;

import cn.alvodex.android.parent.ui.activity.MainActivity;
import cn.alvodex.android.parent.ui.presenter.MainPresenter;
import cn.alvodex.android.parent.ui.view.StudentListView;

/**
 * 旧版主界面的组件（手写，提供界面所用的 builder 调用）；它的模块在这里，
 * 不与应用的 di.module.ActivityModule 同名冲突
 */
public final class ActivityComponent {
    private final ActivityModule activityModule;

    private ActivityComponent(ActivityModule activityModule) {
        this.activityModule = activityModule;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(MainActivity activity) {
        // A new presenter is made on every call; nothing is cached between injections.
        FieldInjector.inject(activity, activityModule.providePresenter());
    }

    /**
     * Nested module that keeps the view and builds a presenter for it on each request.
     */
    public static final class ActivityModule {
        private final StudentListView view;

        public ActivityModule(StudentListView view) {
            this.view = view;
        }

        public MainPresenter providePresenter() {
            return new MainPresenter(view);
        }
    }

    public static final class Builder {
        private ActivityModule activityModule;

        public Builder activityModule(ActivityModule activityModule) {
            this.activityModule = activityModule;
            return this;
        }

        public ActivityComponent build() {
            // build does not check the module; activityModule must be set first, or inject throws
            // NullPointerException.
            return new ActivityComponent(activityModule);
        }
    }
}
