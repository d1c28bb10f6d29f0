/*
 * Loads a student's course schedule one page at a time for a list that either refreshes or
 * appends. The view receives the courses and then a showEmpty signal when no further page should
 * follow.
 */
package cn.alvodex.android.parent.ui.presenter;

import cn.alvodex.android.parent.model.CourseList;
import cn.alvodex.android.parent.ui.view.ScheduleView;
import cn.alvodex.android.parent.utils.GsonU;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 课程表：学生的课一页一页地取（页码从 0 起）；不满一页就是最后一页
 */
public class SchedulePresenter extends BasePresenter<ScheduleView> {

    public SchedulePresenter(ScheduleView view) {
        super(view);
    }

    public void loadCourses(long studentId, int page, int size, boolean isRefresh) {
        call(api.getSchedule(page, size, token(), studentId), json -> {
            List<CourseList> courses = GsonU.Companion.convert(json, new TypeToken<List<CourseList>>() {
            }.getType());
            // An empty page while appending is not shown, so the existing list stays, but a
            // refresh is always shown so that an empty first page clears the list.
            if (isRefresh || !courses.isEmpty()) {
                view.showCourses(courses, isRefresh);
            }
            // With size 20, a page of 20 means more may follow, while 7 calls showEmpty. An empty
            // refresh calls both showCourses with no items and showEmpty.
            if (courses.size() < size) {
                view.showEmpty();
            }
        }, e -> {
            // A failure also calls showEmpty, so it is treated like the end of the data.
            view.showToast(e.getMsg());
            view.showEmpty();
        });
    }
}
