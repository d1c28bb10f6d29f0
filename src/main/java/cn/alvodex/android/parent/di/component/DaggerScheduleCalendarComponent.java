/*
 * Supplies the presenter of ScheduleCalendarFragment: the builder takes a ScheduleCalendarModule,
 * build wraps it, and inject asks that module for a presenter and passes it with the fragment to
 * FieldInjector.inject.
 */
package cn.alvodex.android.parent.di.component;

import cn.alvodex.android.parent.di.module.ScheduleCalendarModule;
import cn.alvodex.android.parent.ui.fragment.ScheduleCalendarFragment;

/**
 * 课程表页的组件（手写，提供界面所用的 builder 调用）
 */
public final class DaggerScheduleCalendarComponent {
    private final ScheduleCalendarModule scheduleCalendarModule;

    private DaggerScheduleCalendarComponent(ScheduleCalendarModule scheduleCalendarModule) {
        this.scheduleCalendarModule = scheduleCalendarModule;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(ScheduleCalendarFragment target) {
        // The module is asked for a presenter on every call, nothing is kept here; if
        // scheduleCalendarModule was never set on the builder, this throws NullPointerException.
        FieldInjector.inject(target, scheduleCalendarModule.providePresenter());
    }

    public static final class Builder {
        private ScheduleCalendarModule scheduleCalendarModule;

        public Builder scheduleCalendarModule(ScheduleCalendarModule scheduleCalendarModule) {
            this.scheduleCalendarModule = scheduleCalendarModule;
            return this;
        }

        public DaggerScheduleCalendarComponent build() {
            return new DaggerScheduleCalendarComponent(scheduleCalendarModule);
        }
    }
}
