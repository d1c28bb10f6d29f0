/*
 * Fills the view fields of StudentInfoFragment from its inflated layout and clears them again on
 * unbind. The constructor looks up each id in source, casts it to the field's type and assigns it.
 * Because every lookup is a required one, the layout has to contain every id with a matching view
 * type. unbind nulls the same fields and then drops target, so it can run only once per binding.
 */
package cn.alvodex.android.parent.ui.fragment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.cardview.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvodex.android.parent.R;
import cn.alvodex.android.parent.widgets.progressbar.RoundCornerProgressBar;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.mikephil.charting.charts.BarChart;

public class StudentInfoFragment_ViewBinding<T extends StudentInfoFragment>
    implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; unbind uses its null state to detect a second
     * call.
     */
    protected T target;

    public StudentInfoFragment_ViewBinding(T target, View source) {
        this.target = target;

        // A chart library BarChart; findRequiredViewAsType throws if bc_today_learning is missing
        // or isn't a BarChart, and the quoted "field 'bcTodayLearning'" text names the culprit in
        // that error.
        target.bcTodayLearning = Utils
            .findRequiredViewAsType(source, R.id.bc_today_learning, "field 'bcTodayLearning'",
                BarChart.class);
        // The left header text and right header icon bind as plain TextView and ImageView.
        target.tvHeaderLeft = Utils
            .findRequiredViewAsType(source, R.id.tv_header_left, "field 'tvHeaderLeft'", TextView.class);
        target.ivHeaderRight = Utils
            .findRequiredViewAsType(source, R.id.iv_header_right, "field 'ivHeaderRight'", ImageView.class);
        // The swipe-to-refresh container comes from AndroidX, so the layout has to declare an
        // AndroidX SwipeRefreshLayout under this id.
        target.srlStudentInfo = Utils
            .findRequiredViewAsType(source, R.id.srl_student_info, "field 'srlStudentInfo'",
                SwipeRefreshLayout.class);
        // Both background and avatar bind as SimpleDraweeView, the image library view, not a plain
        // ImageView; a plain ImageView under these ids fails the type check.
        target.ivBackground = Utils
            .findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'",
                SimpleDraweeView.class);
        // The AndroidX CardView wrapping today's learning section.
        target.cvTodayLearning = Utils
            .findRequiredViewAsType(source, R.id.cv_today_learning, "field 'cvTodayLearning'",
                CardView.class);
        target.ivStudentAvatar = Utils
            .findRequiredViewAsType(source, R.id.iv_student_avatar, "field 'ivStudentAvatar'",
                SimpleDraweeView.class);
        target.tvStudentName = Utils
            .findRequiredViewAsType(source, R.id.tv_student_name, "field 'tvStudentName'",
                TextView.class);
        // A RelativeLayout for the level target row; its text, introduction icon and progress bar
        // follow.
        target.rlLevelTarget = Utils
            .findRequiredViewAsType(source, R.id.rl_level_target, "field 'rlLevelTarget'",
                RelativeLayout.class);
        target.tvTarget = Utils
            .findRequiredViewAsType(source, R.id.tv_target, "field 'tvTarget'", TextView.class);
        target.ivMainLevelIntroduction = Utils
            .findRequiredViewAsType(source, R.id.iv_main_level_introduction, "field 'ivMainLevelIntroduction'",
                ImageView.class);
        // RoundCornerProgressBar is the app's own widget class, so the layout has to use that
        // exact class or a subclass of it.
        target.pbProgress = Utils
            .findRequiredViewAsType(source, R.id.pb_progress, "field 'pbProgress'",
                RoundCornerProgressBar.class);
        // Four TextViews for running totals, then four for today's numbers; all are plain TextView
        // lookups.
        target.tvTotalWord = Utils
            .findRequiredViewAsType(source, R.id.tv_total_word, "field 'tvTotalWord'",
                TextView.class);
        target.tvTotalListeningDuration = Utils
            .findRequiredViewAsType(source, R.id.tv_total_listening_duration, "field 'tvTotalListeningDuration'",
                TextView.class);
        target.tvTotalRecordScore = Utils
            .findRequiredViewAsType(source, R.id.tv_total_record_score, "field 'tvTotalRecordScore'",
                TextView.class);
        target.tvTodayLesson = Utils
            .findRequiredViewAsType(source, R.id.tv_today_lesson, "field 'tvTodayLesson'",
                TextView.class);
        target.tvTodayDuration = Utils
            .findRequiredViewAsType(source, R.id.tv_today_duration, "field 'tvTodayDuration'",
                TextView.class);
        target.tvTodayWord = Utils
            .findRequiredViewAsType(source, R.id.tv_today_word, "field 'tvTodayWord'",
                TextView.class);
        target.tvTodayRecordScore = Utils
            .findRequiredViewAsType(source, R.id.tv_today_record_score, "field 'tvTodayRecordScore'",
                TextView.class);
        // The VIP marker binds as a plain ImageView.
        target.ivUserVip = Utils
            .findRequiredViewAsType(source, R.id.iv_user_vip, "field 'ivUserVip'", ImageView.class);
        // Foreign-course card group, from the card down through its level text; each one has its
        // own required id.
        target.cvForeignerCourse = Utils
            .findRequiredViewAsType(source, R.id.cv_foreigner_course, "field 'cvForeignerCourse'",
                CardView.class);
        target.tvForeignerCourseTimes = Utils
            .findRequiredViewAsType(source, R.id.tv_foreigner_course_times, "field 'tvForeignerCourseTimes'",
                TextView.class);
        target.tvForeignerCourseEnd = Utils
            .findRequiredViewAsType(source, R.id.tv_foreigner_course_end, "field 'tvForeignerCourseEnd'",
                TextView.class);
        // Another SimpleDraweeView, so it has the same type rule as the background and avatar.
        target.svForeignerCourse = Utils
            .findRequiredViewAsType(source, R.id.sv_foreigner_course, "field 'svForeignerCourse'",
                SimpleDraweeView.class);
        target.ivFlagForCourse = Utils
            .findRequiredViewAsType(source, R.id.iv_flag_for_course, "field 'ivFlagForCourse'", ImageView.class);
        target.tvForeignerCourseClock = Utils
            .findRequiredViewAsType(source, R.id.tv_foreigner_course_clock, "field 'tvForeignerCourseClock'",
                TextView.class);
        target.tvForeignerCourseClockTime = Utils
            .findRequiredViewAsType(source, R.id.tv_foreigner_course_clock_time, "field 'tvForeignerCourseClockTime'",
                TextView.class);
        target.tvForeignerCourseTitle = Utils
            .findRequiredViewAsType(source, R.id.tv_foreigner_course_title, "field 'tvForeignerCourseTitle'",
                TextView.class);
        // Two RelativeLayout containers, a default one and a regular one, both required, so the
        // layout has to hold both at once.
        target.rlForeignerCourseContainerDefault = Utils
            .findRequiredViewAsType(source, R.id.rl_foreigner_course_container_default, "field 'rlForeignerCourseContainerDefault'",
                RelativeLayout.class);
        target.rlForeignerCourseContainer = Utils
            .findRequiredViewAsType(source, R.id.rl_foreigner_course_container, "field 'rlForeignerCourseContainer'",
                RelativeLayout.class);
        target.tvForeignerCourseType = Utils
            .findRequiredViewAsType(source, R.id.tv_foreigner_course_type, "field 'tvForeignerCourseType'",
                TextView.class);
        target.tvForeignerCourseTypeContent = Utils
            .findRequiredViewAsType(source, R.id.tv_foreigner_course_type_content, "field 'tvForeignerCourseTypeContent'",
                TextView.class);
        target.tvForeignerCourseDifficulty = Utils
            .findRequiredViewAsType(source, R.id.tv_foreigner_course_difficulty, "field 'tvForeignerCourseDifficulty'",
                TextView.class);
        target.tvForeignerCourseLevel = Utils
            .findRequiredViewAsType(source, R.id.tv_foreigner_course_level, "field 'tvForeignerCourseLevel'",
                TextView.class);
        // The tutoring card, also an AndroidX CardView.
        target.cvLearnTutoring = Utils
            .findRequiredViewAsType(source, R.id.cv_learn_tutoring, "field 'cvLearnTutoring'",
                CardView.class);
        // The outer ScrollView for the whole screen.
        target.svStudentInfo = Utils
            .findRequiredViewAsType(source, R.id.sv_student_info, "field 'svStudentInfo'",
                ScrollView.class);
    }

    /**
     * Throws IllegalStateException if called a second time.
     */
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clears the same fields in the same order as the constructor, so no view reference stays
        // on the fragment.
        target.bcTodayLearning = null;
        target.tvHeaderLeft = null;
        target.ivHeaderRight = null;
        target.srlStudentInfo = null;
        target.ivBackground = null;
        target.cvTodayLearning = null;
        target.ivStudentAvatar = null;
        target.tvStudentName = null;
        target.rlLevelTarget = null;
        target.tvTarget = null;
        target.ivMainLevelIntroduction = null;
        target.pbProgress = null;
        target.tvTotalWord = null;
        target.tvTotalListeningDuration = null;
        target.tvTotalRecordScore = null;
        target.tvTodayLesson = null;
        target.tvTodayDuration = null;
        target.tvTodayWord = null;
        target.tvTodayRecordScore = null;
        target.ivUserVip = null;
        target.cvForeignerCourse = null;
        target.tvForeignerCourseTimes = null;
        target.tvForeignerCourseEnd = null;
        target.svForeignerCourse = null;
        target.ivFlagForCourse = null;
        target.tvForeignerCourseClock = null;
        target.tvForeignerCourseClockTime = null;
        target.tvForeignerCourseTitle = null;
        target.rlForeignerCourseContainerDefault = null;
        target.rlForeignerCourseContainer = null;
        target.tvForeignerCourseType = null;
        target.tvForeignerCourseTypeContent = null;
        target.tvForeignerCourseDifficulty = null;
        target.tvForeignerCourseLevel = null;
        target.cvLearnTutoring = null;
        target.svStudentInfo = null;

        // Dropping target is what makes the next unbind call throw.
        this.target = null;
    }
}
