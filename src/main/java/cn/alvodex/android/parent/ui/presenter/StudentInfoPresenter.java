/*
 * Loads a student's home page: learning totals, today's learning, a seven-day chart, and today's
 * and tomorrow's foreign-teacher card covers with an activity. Dates come from day(), which
 * formats the device's current date shifted by an offset. loadCourseCovers nests the activity
 * request inside the card request's success, so both covers and the activity reach showCoverInfo
 * in one call.
 */
package cn.alvodex.android.parent.ui.presenter;

import cn.alvodex.android.parent.App;
import cn.alvodex.android.parent.model.ActivityPageInfo;
import cn.alvodex.android.parent.model.CardInfo;
import cn.alvodex.android.parent.model.CardInfoCover;
import cn.alvodex.android.parent.ui.view.StudentInfoView;
import cn.alvodex.android.parent.utils.GsonU;

import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

/**
 * 学员首页：学习总量、今天的学习、近 7 天的学习图表、今明两天的外教课卡片与赠品活动
 */
public class StudentInfoPresenter extends BasePresenter<StudentInfoView> {

    public StudentInfoPresenter(StudentInfoView view) {
        super(view);
    }

    public void loadLearningInfo(long stuId) {
        call(api.getStudentLearningInfo(stuId, token()), view::showLearningInfo, e -> view.showToast(e.getMsg()));
    }

    public void loadTodayLearning(long stuId) {
        call(api.getDateLearning(stuId, day(0), token()), view::showTodayLearning, e -> view.showToast(e.getMsg()));
    }

    /**
     * 近 7 天（今天在最后）每天的学习
     */
    public void loadLearningChart(long stuId) {
        // day(-6) to day(0) spans seven days including today, so on the 10th the range runs from
        // the 4th to the 10th.
        call(api.getBetweenLearning(stuId, day(-6), day(0), token()), view::showTodayChart, e -> view.showToast(e.getMsg()));
    }

    /**
     * home/home2 给出今天和明天的卡包（today、tomorrow），取其外教课；再查赠品活动，查不到时不带活动
     */
    public void loadCourseCovers(String activityCode) {
        long studentId = App.getStudentId();
        call(api.getCardInfo(studentId, token(), studentId), json -> {
            Map<String, CardInfo> home = GsonU.Companion.convert(json, new TypeToken<Map<String, CardInfo>>() {
            }.getType());
            // A missing "today" or "tomorrow" key makes foreign return null, so the view may
            // receive null covers.
            CardInfoCover today = foreign(home.get("today"));
            CardInfoCover tomorrow = foreign(home.get("tomorrow"));
            // The inner request starts from the main-thread callback and is tracked by the same
            // disposables, and an activity failure still shows the covers with a null activity.
            call(api.loadActivityPage(activityCode, token()),
                    page -> view.showCoverInfo(today, tomorrow, GsonU.Companion.convert(page, ActivityPageInfo.class)),
                    e -> view.showCoverInfo(today, tomorrow, null));
        }, e -> view.showToast(e.getMsg()));
    }

    private static CardInfoCover foreign(CardInfo cardInfo) {
        return cardInfo == null ? null : cardInfo.getForeign();
    }

    // 今天加 offset 天，yyyy-MM-dd
    static String day(int offset) {
        // Calendar.add carries into earlier months, so an offset of -6 on 3 March gives 25
        // February, or 26 February in a leap year.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, offset);
        // A new formatter is made on each call, so no SimpleDateFormat state is shared.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.getTime());
    }
}
