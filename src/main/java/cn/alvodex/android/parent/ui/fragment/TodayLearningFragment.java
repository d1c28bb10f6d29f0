/*
 * Shows one student's lessons for today as a two-line list, with an empty view when there are
 * none. newInstance puts the student id into the arguments, initExtras reads it back, initViews
 * creates the presenter and finds the list, and updateUi asks the presenter to load. The presenter
 * answers through showLessons on the main thread. loadLessons uses whatever id initExtras stored,
 * which stays 0 if no arguments were given.
 */
package cn.alvodex.android.parent.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.alvodex.android.parent.R;
import cn.alvodex.android.parent.model.DateLesson;
import cn.alvodex.android.parent.ui.presenter.TodayLearningPresenter;
import cn.alvodex.android.parent.ui.view.TodayLearningView;
import cn.selvonia.common.ui.BaseFragment;

import java.util.List;

/**
 * 学员今天学习的课程列表，没有课程时显示空页面
 */
public class TodayLearningFragment extends BaseFragment implements TodayLearningView {

    private long studentId;
    private TodayLearningPresenter presenter;
    private ListView lvTodayLessons;

    /**
     * The key "student_id" must match the one initExtras reads, or the id silently stays 0.
     */
    public static TodayLearningFragment newInstance(long studentId) {
        Bundle args = new Bundle();
        args.putLong("student_id", studentId);
        TodayLearningFragment fragment = new TodayLearningFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initExtras(Bundle bundle) {
        // With a null bundle studentId keeps its default of 0.
        if (bundle != null) {
            studentId = bundle.getLong("student_id");
        }
    }

    @Override
    protected void initViews() {
        // The presenter keeps this fragment as its view and calls showLessons or showToast on it.
        presenter = new TodayLearningPresenter(this);
        lvTodayLessons = rootView.findViewById(R.id.lv_today_lessons);
    }

    @Override
    protected void updateUi() {
        presenter.loadLessons(studentId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_today_learning;
    }

    @Override
    public void showLessons(List<DateLesson> lessons) {
        // When isActive() is false the lessons are dropped and the list is left as it was.
        if (!isActive()) {
            return;
        }
        // The empty view is attached on each delivery, so an empty list shows
        // tv_today_lessons_empty instead of rows.
        lvTodayLessons.setEmptyView(rootView.findViewById(R.id.tv_today_lessons_empty));
        // ArrayAdapter fills text1 by itself, and getView below overwrites both lines of
        // simple_list_item_2.
        lvTodayLessons.setAdapter(new ArrayAdapter<DateLesson>(activity, android.R.layout.simple_list_item_2, android.R.id.text1, lessons) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // super.getView inflates or reuses the row and writes the item's toString into
                // text1, which the following lines replace.
                View view = super.getView(position, convertView, parent);
                // The detail line fills today_lesson_detail with channel, level, the listening
                // time divided by 60 with integer division (150 gives 2), and a finished or
                // unfinished label.
                DateLesson lesson = getItem(position);
                ((TextView) view.findViewById(android.R.id.text1)).setText(lesson.getLessonName());
                ((TextView) view.findViewById(android.R.id.text2)).setText(getString(R.string.today_lesson_detail,
                        lesson.getChannel(), lesson.getLevel(), lesson.getListeningTime() / 60,
                        getString(lesson.isFinished() ? R.string.lesson_finished : R.string.lesson_unfinished)));
                return view;
            }
        });
    }
}
