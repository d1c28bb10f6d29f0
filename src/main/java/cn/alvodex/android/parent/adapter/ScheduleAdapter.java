/*
 * Shows the courses of a schedule with EasyRecyclerView's RecyclerArrayAdapter, which holds the
 * items and calls setData for each row. Each row fills four text views from one CourseList.
 */
package cn.alvodex.android.parent.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.alvodex.android.parent.R;
import cn.alvodex.android.parent.model.CourseList;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * 课程表：一行一节课（时间、课程、老师、状态）
 */
public class ScheduleAdapter extends RecyclerArrayAdapter<CourseList> {

    public ScheduleAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every field is set on each bind, so a recycled row shows nothing of its previous course.
        return new BaseViewHolder<CourseList>(parent, R.layout.item_schedule_course) {
            @Override
            public void setData(CourseList course) {
                this.<TextView>$(R.id.tv_course_time).setText(course.getStartTime());
                this.<TextView>$(R.id.tv_course_status).setText(course.getStatus());
                this.<TextView>$(R.id.tv_course_name).setText(course.getCourseName());
                // Type and teacher share one line: type "A" and teacher "B" give "A · B"; a null
                // value shows as "null".
                this.<TextView>$(R.id.tv_course_teacher).setText(course.getCourseType() + " · " + course.getTeacherName());
            }
        };
    }
}
