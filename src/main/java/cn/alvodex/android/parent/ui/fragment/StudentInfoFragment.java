/*
 * Shows one student's summary screen: avatar with a blurred copy as background, name, lifetime
 * totals, level progress, today's figures, a bar chart of daily learning time, a course card and a
 * membership badge. The StudentInfo given to newInstance is read back in initExtras, and updateUi
 * sends it to the injected presenter. Each presenter answer comes back through a StudentInfoView
 * callback, and showLearningInfo starts the next loads for today's figures, the chart and the
 * course covers. Several flags in BfCache are shared between the click handlers and the callbacks:
 * LEVEL_KNOW, gift_is_show and gift_is_enable. The presenter exists only after initViews has run
 * the injection.
 */
package cn.alvodex.android.parent.ui.fragment;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.cardview.widget.CardView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.android.parent.App;
import cn.alvodex.android.parent.R;
import cn.alvodex.android.parent.di.component.DaggerStudentInfoComponent;
import cn.alvodex.android.parent.di.module.StudentInfoModule;
import cn.alvodex.android.parent.event.MemberInfoEvent2;
import cn.alvodex.android.parent.ui.view.StudentInfoView;
import cn.alvodex.android.parent.ui.presenter.StudentInfoPresenter;
import cn.alvodex.android.parent.model.ActivityPageInfo;
import cn.alvodex.android.parent.model.CardInfoCover;
import cn.alvodex.android.parent.model.CardInfoCoverDetail;
import cn.alvodex.android.parent.model.DateLearning;
import cn.alvodex.android.parent.model.MemberInfo;
import cn.alvodex.android.parent.model.StudentInfo;
import cn.alvodex.android.parent.model.StudentLearningInfo;
import cn.alvodex.android.parent.ui.activity.IntroduceAlvodexActivity;
import cn.alvodex.android.parent.ui.activity.LearnTutoringActivity;
import cn.alvodex.android.parent.ui.activity.MainActivity;
import cn.alvodex.android.parent.ui.activity.ScheduleActivity;
import cn.alvodex.android.parent.ui.activity.TodayLearningActivity;
import cn.alvodex.android.parent.widgets.progressbar.RoundCornerProgressBar;
import cn.alvodex.android.parent.views.popup.phone.CallPhoneDialog;
import cn.alvodex.android.parent.utils.helper.FrescoImageUtils;
import cn.alvodex.android.parent.utils.helper.DateFormatter;
import cn.alvodex.android.parent.utils.helper.RandomUtil;
import cn.selvonia.rx.view.ViewClicks;
import cn.selvonia.common.util.TimeUtil;
import cn.selvonia.common.util.ProgressUtil;
import cn.alvodex.android.parent.cache.BfCache;
import cn.selvonia.common.ui.BaseActivity;
import cn.selvonia.common.ui.BaseFragment;
import cn.selvonia.commons.fresco.BlurPostprocessor;
import cn.selvonia.commons.fresco.FrescoFactory;
import cn.alvodex.android.parent.utils.StringU;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.mcxiaoke.packer.helper.PackerNg;
import com.squareup.otto.Subscribe;
import com.tencent.bugly.crashreport.CrashReport;
import com.tinkerpatch.sdk.TinkerPatch;

import io.reactivex.functions.Consumer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Each presenter callback first checks isActive(), because answers can come back after the
 * fragment has stopped being usable.
 */
public class StudentInfoFragment extends BaseFragment implements StudentInfoView {

    @BindView(R.id.tv_header_left)
    TextView tvHeaderLeft;
    @BindView(R.id.iv_header_right)
    ImageView ivHeaderRight;
    @BindView(R.id.iv_student_avatar)
    SimpleDraweeView ivStudentAvatar;
    @BindView(R.id.tv_student_name)
    TextView tvStudentName;
    @BindView(R.id.tv_total_word)
    TextView tvTotalWord;
    @BindView(R.id.tv_total_listening_duration)
    TextView tvTotalListeningDuration;
    @BindView(R.id.tv_total_record_score)
    TextView tvTotalRecordScore;
    @BindView(R.id.tv_target)
    TextView tvTarget;
    @BindView(R.id.bc_today_learning)
    BarChart bcTodayLearning;
    @BindView(R.id.tv_today_lesson)
    TextView tvTodayLesson;
    @BindView(R.id.tv_today_duration)
    TextView tvTodayDuration;
    @BindView(R.id.tv_today_word)
    TextView tvTodayWord;
    @BindView(R.id.tv_today_record_score)
    TextView tvTodayRecordScore;
    @BindView(R.id.pb_progress)
    RoundCornerProgressBar pbProgress;
    @BindView(R.id.sv_foreigner_course)
    SimpleDraweeView svForeignerCourse;
    @BindView(R.id.iv_flag_for_course)
    ImageView ivFlagForCourse;
    @BindView(R.id.tv_foreigner_course_times)
    TextView tvForeignerCourseTimes;
    @BindView(R.id.tv_foreigner_course_end)
    TextView tvForeignerCourseEnd;
    @BindView(R.id.tv_foreigner_course_clock_time)
    TextView tvForeignerCourseClockTime;
    @BindView(R.id.tv_foreigner_course_clock)
    TextView tvForeignerCourseClock;
    @BindView(R.id.tv_foreigner_course_title)
    TextView tvForeignerCourseTitle;
    @BindView(R.id.tv_foreigner_course_difficulty)
    TextView tvForeignerCourseDifficulty;
    @BindView(R.id.tv_foreigner_course_level)
    TextView tvForeignerCourseLevel;
    @BindView(R.id.tv_foreigner_course_type)
    TextView tvForeignerCourseType;
    @BindView(R.id.tv_foreigner_course_type_content)
    TextView tvForeignerCourseTypeContent;
    @BindView(R.id.cv_foreigner_course)
    CardView cvForeignerCourse;
    @BindView(R.id.rl_foreigner_course_container_default)
    RelativeLayout rlForeignerCourseContainerDefault;
    @BindView(R.id.rl_foreigner_course_container)
    RelativeLayout rlForeignerCourseContainer;
    @BindView(R.id.iv_background)
    SimpleDraweeView ivBackground;
    @BindView(R.id.rl_level_target)
    RelativeLayout rlLevelTarget;
    @BindView(R.id.iv_main_level_introduction)
    ImageView ivMainLevelIntroduction;
    @BindView(R.id.cv_today_learning)
    CardView cvTodayLearning;
    @BindView(R.id.cv_learn_tutoring)
    CardView cvLearnTutoring;
    @BindView(R.id.sv_student_info)
    ScrollView svStudentInfo;
    /**
     * Filled by the Dagger component in initViews rather than by view binding, so it is null until
     * that method has run.
     */
    @Inject
    StudentInfoPresenter presenter;
    @BindView(R.id.srl_student_info)
    SwipeRefreshLayout srlStudentInfo;
    @BindView(R.id.iv_user_vip)
    ImageView ivUserVip;


    /**
     * Set only from the fragment arguments; it stays null when no arguments bundle was supplied.
     */
    private StudentInfo studentInfo;


    /**
     * The key "student_info" must match the one read in initExtras, or the student is lost and
     * updateUi does nothing.
     */
    public static StudentInfoFragment newInstance(StudentInfo studentInfo) {
        Bundle args = new Bundle();
        args.putSerializable("student_info", studentInfo);
        StudentInfoFragment fragment = new StudentInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initExtras(Bundle bundle) {
        // With a null bundle studentInfo stays null, so updateUi skips the load chain and
        // showLearningInfo only stops the spinner.
        if (bundle != null) {
            studentInfo = (StudentInfo) bundle.getSerializable("student_info");
        }
    }

    @Override
    protected void initViews() {
        // The module gets this fragment as its view, which lets the presenter call the
        // StudentInfoView methods below; this must run before any presenter call.
        DaggerStudentInfoComponent.builder().studentInfoModule(new StudentInfoModule(this)).build().inject(this);
    }

    @Override
    protected void loadData() {
        // The chart is styled once here, before any data arrives, so showTodayChart only has to
        // supply values and labels.
        tvHeaderLeft.setVisibility(View.VISIBLE);
        ivHeaderRight.setVisibility(View.VISIBLE);
        setupChart();
    }

    @Override
    protected void updateUi() {
        // Without a student nothing is tagged or loaded; a refresh then leaves the spinner
        // running, because showLearningInfo is never called to clear it.
        if (studentInfo != null) {
            // Crash reports are tagged with the student's id, account and name; the empty-string
            // concatenation turns the numeric id into text.
            CrashReport.putUserData(context, "stuId", "" + studentInfo.getStuId());
            CrashReport.putUserData(context, "stuAccount", studentInfo.getStuAccount());
            CrashReport.putUserData(context, "stuName", studentInfo.getStuName());
            // Publishes the student on App so that other screens can read it.
            App.setStudentInfo(studentInfo);
            // The patch channel is taken from PackerNg.getMarket, with "alvodex" passed as its
            // second argument.
            TinkerPatch.with().setAppChannel(PackerNg.getMarket(context, "alvodex"));
            TinkerPatch.with().addIgnoreAppChannel("google");
            // Patch delivery can then be conditioned on this student's id.
            TinkerPatch.with().setPatchCondition("stuId", "" + studentInfo.getStuId());
            // Starts the load chain; the answer arrives in showLearningInfo, which then starts the
            // remaining loads.
            presenter.loadLearningInfo(studentInfo.getStuId());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_student_info;
    }


    @Override
    public void initListeners() {
        // throttleFirst lets only the first click in each 500 ms window through. Taps at 0 ms and
        // 300 ms give one popup, and a third tap at 600 ms gives another. The same guard on every
        // card keeps a double tap from opening a screen twice.
        ViewClicks.clicks(ivHeaderRight).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                showPopup();
            }
        });
        ViewClicks.clicks(tvHeaderLeft).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                openActivity(IntroduceAlvodexActivity.class);
            }
        });
        ViewClicks.clicks(rlLevelTarget).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                // The level dialog appears at most once, because showLevelDialog stores LEVEL_KNOW
                // as true; after that, taps on this area do nothing. The hint icon is hidden at
                // once so it does not wait for the next showLearningInfo.
                boolean levelKnow = BfCache.INSTANCE.getBoolean("LEVEL_KNOW", false);
                if (!levelKnow) {
                    ivMainLevelIntroduction.setVisibility(View.INVISIBLE);
                    showLevelDialog();
                }
            }
        });
        ViewClicks.clicks(cvTodayLearning).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                // The student id goes to the next screen under the key "student_id".
                Bundle bundle = new Bundle();
                bundle.putLong("student_id", studentInfo.getStuId());
                openActivity(TodayLearningActivity.class, bundle);
            }
        });
        ViewClicks.clicks(cvForeignerCourse).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                // On the first tap gift_is_show is set and the covers are requested again.
                // showCourseCovers then takes the gift_is_show branch in showCoverInfo and puts
                // real course covers in place of the gift image. The schedule screen opens on
                // every tap, first or not.
                boolean gift_is_show = BfCache.INSTANCE.getBoolean("gift_is_show", false);
                if (!gift_is_show) {
                    BfCache.INSTANCE.set("gift_is_show", true);
                    presenter.loadCourseCovers("2016_WINTER_BEATS");
                }
                openActivity(ScheduleActivity.class);
            }
        });
        ViewClicks.clicks(cvLearnTutoring).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                openActivity(LearnTutoringActivity.class);
            }
        });
        // Re-running updateUi repeats the whole load chain. The spinner is cleared in
        // showLearningInfo.
        srlStudentInfo.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is turned on explicitly so it is visible even when the refresh was
                // not started by a swipe.
                srlStudentInfo.setRefreshing(true);
                updateUi();
            }
        });
        // Every scroll change re-checks the scroll position, so a downward pull in the middle of
        // the content scrolls the view instead of starting a refresh.
        svStudentInfo.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                updateRefreshEnabled();
            }
        });
    }

    // Pull-to-refresh is only allowed while the scroll view is at the top
    void updateRefreshEnabled() {
        if (srlStudentInfo != null)
            srlStudentInfo.setEnabled(svStudentInfo.getScrollY() == 0);
    }

    /**
     * The dialog needs a live, non-finishing host; otherwise it returns without setting
     * LEVEL_KNOW, and the dialog can still appear on a later tap.
     */
    private void showLevelDialog() {
        if (activity == null) {
            return;
        }
        if (activity.isFinishing()) {
            return;
        }
        // The flag is stored before the dialog is shown, so it counts as seen however the dialog
        // is later closed.
        BfCache.INSTANCE.set("LEVEL_KNOW", true);
        final AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
        // The window is set up before show(): a custom enter and exit animation, a transparent
        // background so only the inflated layout's own shape shows, and dimming of the screen
        // behind.
        Window window = alertDialog.getWindow();
        window.getAttributes().windowAnimations = R.style.dialog_animation_level_introduction;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        alertDialog.show();
        alertDialog.setCanceledOnTouchOutside(false);
        // The custom layout is set after show(), because the dialog builds its default layout when
        // it is first shown and that would replace a view set earlier.
        View dialogView = View.inflate(context, R.layout.dialog_level_introduction, null);
        alertDialog.setContentView(dialogView);

        Button btnKnow = dialogView.findViewById(R.id.btn_know);
        // Dismissal is throttled like the other clicks and happens only while the dialog is still
        // showing.
        ViewClicks.clicks(btnKnow).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                if (alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
            }
        });
    }

    private void setupChart() {
        // The chart is display-only: touch is off, and the description and legend are hidden. Only
        // the bottom X labels and the left axis remain, and the left axis starts at 0 with dashed
        // grid lines of 10 px dashes and 10 px gaps.
        bcTodayLearning.setTouchEnabled(false);
        bcTodayLearning.getDescription().setEnabled(false);

        XAxis xAxis = bcTodayLearning.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setTextSize(9);
        xAxis.setTextColor(getResources().getColor(R.color.grey_33));

        YAxis rightYAxis = bcTodayLearning.getAxisRight();
        rightYAxis.setDrawLabels(false);
        rightYAxis.setDrawAxisLine(false);
        rightYAxis.setDrawGridLines(false);

        YAxis leftYAxis = bcTodayLearning.getAxisLeft();
        leftYAxis.setDrawAxisLine(false);
        leftYAxis.setAxisMinimum(0f);
        leftYAxis.enableGridDashedLine(10f, 10f, 0f);

        Legend legend = bcTodayLearning.getLegend();
        legend.setEnabled(false);
        bcTodayLearning.invalidate();
    }

    @Override
    public void showLearningInfo(StudentLearningInfo studentLearningInfo) {
        // Results arrive after the request, so the fragment may no longer be active. Missing
        // student or learning data leaves every view as it was, but stops the refresh spinner.
        if (!isActive()) {
            return;
        }
        if (studentInfo == null) {
            srlStudentInfo.setRefreshing(false);
            return;
        }
        if (studentLearningInfo == null) {
            srlStudentInfo.setRefreshing(false);
            return;
        }

        //学生头像处理
        String avatarUrl = studentInfo.getStuFigureUrl();
        if (StringU.isNotEmpty(avatarUrl)) {
            DraweeController controller = FrescoFactory.resize(avatarUrl, 80, 80);
            ivStudentAvatar.setController(controller);
            BlurPostprocessor blurPostprocessor = new BlurPostprocessor(80);
            DraweeController blur = FrescoImageUtils.withPostprocessor(avatarUrl, blurPostprocessor);
            ivBackground.setController(blur);
        }
        //学生姓名处理
        String nickName = studentInfo.getStuName();
        // An empty name uses INVISIBLE rather than GONE, so the header keeps its layout space.
        if (StringU.isEmpty(nickName)) {
            tvStudentName.setVisibility(View.INVISIBLE);
        } else {
            tvStudentName.setVisibility(View.VISIBLE);
            tvStudentName.setText(nickName);
        }
        //新手指导
        boolean levelKnow = BfCache.INSTANCE.getBoolean("LEVEL_KNOW", false);
        if (!levelKnow) {
            ivMainLevelIntroduction.setVisibility(View.VISIBLE);
        } else {
            ivMainLevelIntroduction.setVisibility(View.INVISIBLE);
        }
        //总单词量
        long userMultiwordCount = studentLearningInfo.getUserMultiwordCount();
        tvTotalWord.setText(String.valueOf(userMultiwordCount));
        //总学习时长
        long listeningTime = studentLearningInfo.getListeningTime();
        tvTotalListeningDuration.setText(TimeUtil.formatDuration(listeningTime));
        //总口语分数
        long userRecordScore = studentLearningInfo.getUserRecordScore();
        tvTotalRecordScore.setText(String.valueOf(userRecordScore));
        //目标与当前进度
        String currentProgress = studentLearningInfo.getCurrentProgress();
        // A single progress string drives both the target text and the progress bar value.
        tvTarget.setText(ProgressUtil.getTargetText(currentProgress));
        pbProgress.setProgress(ProgressUtil.getProgressValue(currentProgress));


        // Three more loads start only once the learning info has arrived; each answer comes back
        // through its own callback: showTodayLearning, showTodayChart and showCoverInfo.
        presenter.loadTodayLearning(studentInfo.getStuId());
        presenter.loadLearningChart(studentInfo.getStuId());
        presenter.loadCourseCovers("2016_WINTER_BEATS");

        // The host must be a MainActivity; any other host makes this cast throw.
        MainActivity mainActivity = (MainActivity) getActivity();
        mainActivity.loadMember();

        // This stops the pull-to-refresh spinner once the learning info is shown.
        srlStudentInfo.setRefreshing(false);
    }

    @Override
    public void showCoverInfo(CardInfoCover todayCover, CardInfoCover tomorrowCover, ActivityPageInfo flag) {
        if (!isActive()) {
            return;
        }
        //判断礼物是否可领取
        if (flag != null) {
            String giftUsableFlag = flag.getGiftUsableFlag();
            int giftUsableAmount = flag.getGiftUsableAmount();
            if (StringU.equals(giftUsableFlag, "ENABLE") && giftUsableAmount > 0) {
                BfCache.INSTANCE.set("gift_is_enable", true);
            } else {
                BfCache.INSTANCE.set("gift_is_enable", false);
            }
            boolean gift_is_show = BfCache.INSTANCE.getBoolean("gift_is_show", false);
            if (gift_is_show) {
                showCourseCovers(todayCover, tomorrowCover);
            } else {
                if (StringU.equals(giftUsableFlag, "ENABLE")) {
                    rlForeignerCourseContainerDefault.setVisibility(View.VISIBLE);
                    rlForeignerCourseContainer.setVisibility(View.GONE);

                    ivFlagForCourse.setVisibility(View.VISIBLE);
                    ivFlagForCourse.setImageResource(R.drawable.main_send_icon);

                    BfCache.INSTANCE.set("gift_is_show", false);

                    int width = getResources().getDimensionPixelOffset(R.dimen.d96);
                    int height = getResources().getDimensionPixelOffset(R.dimen.d65);

                    // A 300 ms fade with the default overlay; an aspect ratio of 1.49 makes the
                    // cover about one and a half times as wide as it is tall.
                    GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(getResources()).setFadeDuration(300).setOverlay(context.getResources().getDrawable(R.drawable.main_image_default_overlay)).build();
                    svForeignerCourse.setHierarchy(hierarchy);
                    DraweeController controller = FrescoImageUtils.fromResource(R.drawable.main_foreigner_send_earphone, width, height);
                    svForeignerCourse.setController(controller);
                    svForeignerCourse.setAspectRatio(1.49f);
                } else {
                    showCourseCovers(todayCover, tomorrowCover);
                }
            }
        } else {
            BfCache.INSTANCE.set("gift_is_enable", false);
            showCourseCovers(todayCover, tomorrowCover);
        }

    }

    private void showCourseCovers(CardInfoCover todayCover, CardInfoCover tomorrowCover) {
        // With both covers present, their remaining amounts are added, so 2 and 1 show 3. If both
        // have course details, their dates are compared: a result of 1 shows tomorrow's course,
        // while -1 and any other result show today's. If only one has a detail, that one is shown,
        // and if neither has one the default card is shown.
        if (todayCover != null && tomorrowCover != null) {
            int leftAmount = todayCover.getLeftAmount() + tomorrowCover.getLeftAmount();
            showRemainingTimes(leftAmount);

            CardInfoCoverDetail todayCourseInfo = todayCover.getCourseInfo();
            CardInfoCoverDetail tomorrowCourseInfo = tomorrowCover.getCourseInfo();
            if (todayCourseInfo != null && tomorrowCourseInfo != null) {
                String todayDate = todayCourseInfo.getDateInfo();
                String tomorrowDate = tomorrowCourseInfo.getDateInfo();

                int comparison = TimeUtil.compareDate(todayDate, tomorrowDate);
                if (comparison == 1) {
                    showCourseDetail(tomorrowCourseInfo);
                } else if (comparison == -1) {
                    showCourseDetail(todayCourseInfo);
                } else {
                    showCourseDetail(todayCourseInfo);
                }
            } else if (todayCourseInfo == null && tomorrowCourseInfo == null) {
                showDefaultCourseCard();
            } else if (todayCourseInfo != null) {
                showCourseDetail(todayCourseInfo);
            } else {
                showCourseDetail(tomorrowCourseInfo);
            }
        } else if (todayCover == null && tomorrowCover == null) {
            tvForeignerCourseTimes.setVisibility(View.GONE);
            tvForeignerCourseEnd.setVisibility(View.GONE);
            showDefaultCourseCard();
        } else if (todayCover == null) {
            int leftAmount = tomorrowCover.getLeftAmount();
            showRemainingTimes(leftAmount);
            CardInfoCoverDetail tomorrowCourseInfo = tomorrowCover.getCourseInfo();
            showCourseDetail(tomorrowCourseInfo);
        } else {
            int leftAmount = todayCover.getLeftAmount();
            showRemainingTimes(leftAmount);
            CardInfoCoverDetail todayCourseInfo = todayCover.getCourseInfo();
            showCourseDetail(todayCourseInfo);
        }
    }

    private void showRemainingTimes(int amount) {
        // Only exactly 0 hides the count and its suffix; any other value, negative ones included,
        // is shown as text, so 3 shows "3".
        if (amount == 0) {
            tvForeignerCourseTimes.setVisibility(View.GONE);
            tvForeignerCourseEnd.setVisibility(View.GONE);
        } else {
            tvForeignerCourseTimes.setVisibility(View.VISIBLE);
            tvForeignerCourseTimes.setText(String.valueOf(amount));
            tvForeignerCourseEnd.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Switches the card from the default container to the course container and fills it field by
     * field. An empty thumbnail falls back to a random default cover. An empty course name leaves
     * the title's earlier text and visibility untouched. Empty type and difficulty fields become
     * INVISIBLE, while empty date fields become GONE.
     */
    private void showCourseDetail(CardInfoCoverDetail detail) {
        if (detail != null) {
            rlForeignerCourseContainerDefault.setVisibility(View.GONE);
            rlForeignerCourseContainer.setVisibility(View.VISIBLE);
            ivFlagForCourse.setVisibility(View.VISIBLE);
            ivFlagForCourse.setImageResource(R.drawable.main_live_course);
            int width = getResources().getDimensionPixelOffset(R.dimen.d96);
            int height = getResources().getDimensionPixelOffset(R.dimen.d65);

            String thumbnail = detail.getThumbnail();//封面图片
            String courseName = detail.getCourseName();//课程名称
            String courseType = detail.getCourseType();//课程类型
            String dateInfo = detail.getDateInfo();//课程时间
            String difficulty = detail.getDifficulty();//难度等级
            if (StringU.isNotEmpty(thumbnail)) {
                GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(getResources()).setFadeDuration(300).setOverlay(context.getResources().getDrawable(R.drawable.main_image_actual_overlay_foreign)).build();
                svForeignerCourse.setHierarchy(hierarchy);
                DraweeController controller = FrescoFactory.resize(thumbnail, width, height);
                svForeignerCourse.setController(controller);
                svForeignerCourse.setAspectRatio(1.49f);
            } else {
                showDefaultCover();
            }

            if (StringU.isNotEmpty(courseName)) {
                tvForeignerCourseTitle.setVisibility(View.VISIBLE);
                tvForeignerCourseTitle.setText(courseName);
            }

            if (StringU.isNotEmpty(courseType)) {
                tvForeignerCourseType.setVisibility(View.VISIBLE);
                tvForeignerCourseTypeContent.setVisibility(View.VISIBLE);
                tvForeignerCourseTypeContent.setText(courseType);
            } else {
                tvForeignerCourseType.setVisibility(View.INVISIBLE);
                tvForeignerCourseTypeContent.setVisibility(View.INVISIBLE);
            }

            if (StringU.isNotEmpty(dateInfo)) {
                tvForeignerCourseClock.setVisibility(View.VISIBLE);
                String clockLabel = DateFormatter.getClockLabel(dateInfo);
                tvForeignerCourseClock.setText(clockLabel);
                tvForeignerCourseClockTime.setVisibility(View.VISIBLE);
                // The date part and the time part are joined with no separator between them.
                String courseDate = DateFormatter.getDatePart(dateInfo) + DateFormatter.getTimePart(dateInfo);
                tvForeignerCourseClockTime.setText(courseDate);
            } else {
                tvForeignerCourseClock.setVisibility(View.GONE);
                tvForeignerCourseClockTime.setVisibility(View.GONE);
            }

            if (StringU.isEmpty(difficulty)) {
                tvForeignerCourseDifficulty.setVisibility(View.INVISIBLE);
                tvForeignerCourseLevel.setVisibility(View.INVISIBLE);
            } else {
                tvForeignerCourseDifficulty.setVisibility(View.VISIBLE);
                tvForeignerCourseLevel.setVisibility(View.VISIBLE);
                // Only the last character of the difficulty is used, so "A2" gives "LEVEL 2".
                String level = "LEVEL " + difficulty.substring(difficulty.length() - 1);
                tvForeignerCourseLevel.setText(level);
            }
        } else {
            showDefaultCourseCard();
        }
    }

    /**
     * The flag icon is hidden first; showDefaultCover may then show it again with the send icon
     * when it picks the earphone image.
     */
    private void showDefaultCourseCard() {
        ivFlagForCourse.setVisibility(View.GONE);
        tvForeignerCourseClock.setVisibility(View.GONE);
        tvForeignerCourseClockTime.setVisibility(View.GONE);
        rlForeignerCourseContainerDefault.setVisibility(View.VISIBLE);
        rlForeignerCourseContainer.setVisibility(View.GONE);
        showDefaultCover();
    }

    private void showDefaultCover() {
        int width = getResources().getDimensionPixelOffset(R.dimen.d96);
        int height = getResources().getDimensionPixelOffset(R.dimen.d65);
        GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(getResources()).setFadeDuration(300).setOverlay(context.getResources().getDrawable(R.drawable.main_image_default_overlay)).build();
        svForeignerCourse.setHierarchy(hierarchy);
        // The image id comes from pickDefaultImage, which may also change the flag icon as a side
        // effect.
        DraweeController controller = FrescoImageUtils.fromResource(pickDefaultImage(), width, height);
        svForeignerCourse.setController(controller);
        svForeignerCourse.setAspectRatio(1.49f);
    }

    // Randomly picks one of the default cover images; the earphone image also shows the gift flag
    private int pickDefaultImage() {
        int[] images = {
                R.drawable.main_foreigner_course_default,
                R.drawable.main_foreigner_send_earphone
        };
        int index = RandomUtil.nextInt(0, images.length);
        // Index 1 must stay the earphone entry in the array, since that entry is the one that
        // shows the send icon.
        if (index == 1) {
            ivFlagForCourse.setVisibility(View.VISIBLE);
            ivFlagForCourse.setImageResource(R.drawable.main_send_icon);
        }
        return images[index];
    }

    @Override
    public void showTodayLearning(DateLearning dateLearning) {
        if (!isActive()) {
            return;
        }
        // The learning time is shown divided by 60, the same scale the chart bars use.
        tvTodayLesson.setText(String.valueOf(dateLearning.getLessonCount()));
        tvTodayDuration.setText(String.valueOf(dateLearning.getLearningTime() / 60));
        tvTodayWord.setText(String.valueOf(dateLearning.getMultiwordCount()));
        tvTodayRecordScore.setText(String.valueOf(dateLearning.getRecordScore()));
    }

    @Override
    public void showTodayChart(List<DateLearning> dateLearnings) {
        if (!isActive()) {
            return;
        }
        // A null list leaves the previous chart as it was.
        if (dateLearnings == null) {
            return;
        }
        XAxis xAxis = bcTodayLearning.getXAxis();
        xAxis.setValueFormatter(new DateAxisFormatter(dateLearnings));
        // The label count equals the entry count, so each bar can get its own date label.
        xAxis.setLabelCount(dateLearnings.size());
        ArrayList<BarEntry> yVals1 = new ArrayList<>();
        final List<Integer> mColors = new ArrayList<>();
        for (int i = 0; i < dateLearnings.size(); i++) {
            // Each day becomes a bar at x position i, with its learning time divided by 60. The
            // last entry, treated as today, gets the red-orange color, and every earlier one gets
            // the amber color.
            yVals1.add(new BarEntry(i, dateLearnings.get(i).getLearningTime() / 60));
            if (i == dateLearnings.size() - 1) {//今天
                mColors.add(Color.rgb(214, 78, 47));
            } else {
                mColors.add(Color.rgb(220, 163, 71));
            }
        }
        BarDataSet set1 = new BarDataSet(yVals1, "BarDataSet");

        set1.setColors(mColors);
        set1.setDrawValues(false);
        BarData data = new BarData(set1);
        // A bar width of 0.9 leaves a gap of 0.1 of an x unit between neighbouring bars; the Y
        // values animate in over 2000 ms.
        data.setBarWidth(0.9f);

        bcTodayLearning.setData(data);
        bcTodayLearning.setFitBars(true);
        bcTodayLearning.animateY(2000);
        bcTodayLearning.invalidate();
    }

    /**
     * The host must be a BaseActivity for this cast to succeed.
     */
    private void showPopup() {
        new CallPhoneDialog((BaseActivity) activity);
    }

    /**
     * Turns the x position of a bar into the date label of the matching entry.
     */
    private class DateAxisFormatter implements IAxisValueFormatter {

        /**
         * The constructor copies the entries into this list, so later changes to the caller's list
         * do not affect the labels.
         */
        private List<DateLearning> dateLearnings = new ArrayList<>();

        DateAxisFormatter(List<DateLearning> dateLearnings) {
            this.dateLearnings.addAll(dateLearnings);
        }


        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            String dateStr = "";
            // The float axis value is truncated to an int and used as the index into the list, so
            // labels line up with the bar positions set in showTodayChart.
            DateLearning dateLearning = dateLearnings.get((int) value);
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            SimpleDateFormat mainFormat = new SimpleDateFormat("MM-dd", Locale.CHINA);
            try {
                // The "yyyy-MM-dd" date is reformatted as "MM-dd", and it is replaced by the
                // "today" string when that text equals the current date in the same format. The
                // check uses month and day only.
                Date date = dateFormat.parse(dateLearning.getDate());
                String format = mainFormat.format(date);
                Calendar instance = Calendar.getInstance();
                String todayDateStr = mainFormat.format(instance.getTime());
                if (StringU.equals(format, todayDateStr)) {
                    format = getString(R.string.today);
                }
                dateStr = format;
            } catch (ParseException e) {
                dateStr = "";
            }
            return dateStr;
        }

        @Override
        public int getDecimalDigits() {
            // No decimal digits are requested for the labels.
            return 0;
        }
    }

    /**
     * Otto delivers membership updates here. A null MemberInfo leaves the badge as it was. Types
     * "NORMAL" and "TRIAL" show the badge, and every other type, including an empty one, hides it
     * with INVISIBLE so the layout keeps its space.
     */
    @Subscribe
    public void refreshMemberInfo(MemberInfoEvent2 event) {
        if (!isActive()) {
            return;
        }
        MemberInfo memberInfo = event.getMemberInfo();
        if (memberInfo != null) {
            String type = memberInfo.getType();
            if (StringU.isNotEmpty(type)) {
                if (StringU.equals(type, "NORMAL") || StringU.equals(type, "TRIAL")) {
                    ivUserVip.setVisibility(View.VISIBLE);
                } else {
                    ivUserVip.setVisibility(View.INVISIBLE);
                }
            } else {
                ivUserVip.setVisibility(View.INVISIBLE);
            }
        }
    }

}
