/*
 * showEmpty marks both the last page and a failed load, and isRefresh tells whether to replace or
 * append.
 */
package cn.alvodex.android.parent.ui.view;

import cn.alvodex.android.parent.model.CourseList;
import cn.selvonia.common.ui.IBaseView;

import java.util.List;

public interface ScheduleView extends IBaseView {

    void showCourses(List<CourseList> courseLists, boolean isRefresh);

    void showEmpty();
}
