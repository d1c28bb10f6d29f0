/*
 * Supplies the presenter of ScheduleReservationFragment: the builder takes a ScheduleModule, build
 * wraps it, and inject asks the module for a presenter and passes it with the fragment to
 * FieldInjector.inject.
 */
package cn.alvodex.android.parent.di.component;

import cn.alvodex.android.parent.di.module.ScheduleModule;
import cn.alvodex.android.parent.ui.fragment.ScheduleReservationFragment;

/**
 * 预约课程页的组件（手写，提供界面所用的 builder 调用）
 */
public final class DaggerScheduleComponent {
    private final ScheduleModule scheduleModule;

    private DaggerScheduleComponent(ScheduleModule scheduleModule) {
        this.scheduleModule = scheduleModule;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(ScheduleReservationFragment target) {
        // A presenter is requested on each call; scheduleModule must be set on the builder first,
        // or this throws NullPointerException.
        FieldInjector.inject(target, scheduleModule.providePresenter());
    }

    public static final class Builder {
        private ScheduleModule scheduleModule;

        public Builder scheduleModule(ScheduleModule scheduleModule) {
            this.scheduleModule = scheduleModule;
            return this;
        }

        public DaggerScheduleComponent build() {
            return new DaggerScheduleComponent(scheduleModule);
        }
    }
}
