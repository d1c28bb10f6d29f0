package cn.alvodex.android.parent.ui.presenter;

import cn.alvodex.android.parent.App;
import cn.alvodex.android.parent.model.ClassTypes;
import cn.alvodex.android.parent.ui.view.ScheduleView2;
import cn.alvodex.android.parent.utils.GsonU;

/**
 * 预约课程：可预约的课程类型
 */
public class SchedulePresenter2 extends BasePresenter<ScheduleView2> {

    public SchedulePresenter2(ScheduleView2 view) {
        super(view);
    }

    public void requestClassTypes() {
        call(api.getClassType(token(), App.getStudentId()),
                json -> view.loadSchedulePageData(GsonU.Companion.convert(json, ClassTypes.class).getClassTypes()),
                e -> view.showToast(e.getMsg()));
    }
}
