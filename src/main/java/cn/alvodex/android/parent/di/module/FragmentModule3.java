package cn.alvodex.android.parent.di.module;

import cn.alvodex.android.parent.ui.presenter.SchedulePresenter;
import cn.alvodex.android.parent.ui.view.ScheduleView;

public class FragmentModule3 {
    private final ScheduleView view;

    public FragmentModule3(ScheduleView view) {
        this.view = view;
    }

    public SchedulePresenter providePresenter() {
        return new SchedulePresenter(view);
    }
}
