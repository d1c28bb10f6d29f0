/*
 * Receives the class types from ScheduleReservationPresenter, already taken out of ClassTypes.
 */
package cn.alvodex.android.parent.ui.view;

import cn.alvodex.android.parent.model.ClassTypes;
import cn.selvonia.common.ui.IBaseView;

import java.util.ArrayList;

public interface ScheduleReservationView extends IBaseView {

    void loadSchedulePageData(ArrayList<ClassTypes.ClassTypesBean> classTypes);
}
