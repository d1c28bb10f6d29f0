/*
 * Keeps a ScheduleReservationView and returns a new ScheduleReservationPresenter for it on every
 * providePresenter call. Despite the module's name, it serves reservations.
 */
package cn.alvodex.android.parent.di.module;

import cn.alvodex.android.parent.ui.presenter.ScheduleReservationPresenter;
import cn.alvodex.android.parent.ui.view.ScheduleReservationView;

public class ScheduleModule {
    private final ScheduleReservationView view;

    public ScheduleModule(ScheduleReservationView view) {
        this.view = view;
    }

    public ScheduleReservationPresenter providePresenter() {
        return new ScheduleReservationPresenter(view);
    }
}
