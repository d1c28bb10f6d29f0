/*
 * Holds a ScheduleView and, on each providePresenter call, returns a new SchedulePresenter bound
 * to it. No instance is reused between calls.
 */
package cn.alvodex.android.parent.di.module;

import cn.alvodex.android.parent.ui.presenter.SchedulePresenter;
import cn.alvodex.android.parent.ui.view.ScheduleView;

public class ScheduleCalendarModule {
    private final ScheduleView view;

    public ScheduleCalendarModule(ScheduleView view) {
        this.view = view;
    }

    public SchedulePresenter providePresenter() {
        return new SchedulePresenter(view);
    }
}
