package cn.alvodex.android.parent.di.module;

import cn.alvodex.android.parent.ui.presenter.SchedulePresenter2;
import cn.alvodex.android.parent.ui.view.ScheduleView2;

public class ScheduleModule {
    private final ScheduleView2 view;

    public ScheduleModule(ScheduleView2 view) {
        this.view = view;
    }

    public SchedulePresenter2 providePresenter() {
        return new SchedulePresenter2(view);
    }
}
