/*
 * Supplies the presenter of SelectCourseTypeActivity: the builder takes a SelectCourseTypeModule,
 * build wraps it, and inject asks the module for a presenter and passes it with the activity to
 * FieldInjector.inject.
 */
package cn.alvodex.android.parent.di.component;

import cn.alvodex.android.parent.di.module.SelectCourseTypeModule;
import cn.alvodex.android.parent.ui.activity.SelectCourseTypeActivity;

/**
 * 选课购买页的组件（手写，提供界面所用的 builder 调用）
 */
public final class DaggerSelectCourseTypeComponent {
    private final SelectCourseTypeModule selectCourseTypeModule;

    private DaggerSelectCourseTypeComponent(SelectCourseTypeModule selectCourseTypeModule) {
        this.selectCourseTypeModule = selectCourseTypeModule;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(SelectCourseTypeActivity target) {
        // The module is asked for a presenter on every call, nothing is cached here; if
        // selectCourseTypeModule was never set on the builder, this throws NullPointerException.
        FieldInjector.inject(target, selectCourseTypeModule.providePresenter());
    }

    public static final class Builder {
        private SelectCourseTypeModule selectCourseTypeModule;

        public Builder selectCourseTypeModule(SelectCourseTypeModule selectCourseTypeModule) {
            this.selectCourseTypeModule = selectCourseTypeModule;
            return this;
        }

        public DaggerSelectCourseTypeComponent build() {
            return new DaggerSelectCourseTypeComponent(selectCourseTypeModule);
        }
    }
}
