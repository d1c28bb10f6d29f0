/*
 * Fetches the class types open for booking for App.getStudentId() and hands the list inside
 * ClassTypes to the view. A failure becomes a toast.
 */
package cn.alvodex.android.parent.ui.presenter;

import cn.alvodex.android.parent.App;
import cn.alvodex.android.parent.model.ClassTypes;
import cn.alvodex.android.parent.ui.view.ScheduleReservationView;
import cn.alvodex.android.parent.utils.GsonU;

/**
 * 预约课程：可预约的课程类型
 */
public class ScheduleReservationPresenter extends BasePresenter<ScheduleReservationView> {

    public ScheduleReservationPresenter(ScheduleReservationView view) {
        super(view);
    }

    public void requestClassTypes() {
        call(api.getClassType(token(), App.getStudentId()),
                json -> view.loadSchedulePageData(GsonU.Companion.convert(json, ClassTypes.class).getClassTypes()),
                e -> view.showToast(e.getMsg()));
    }
}
