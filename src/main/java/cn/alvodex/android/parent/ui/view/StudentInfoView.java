/*
 * Callbacks for StudentInfoPresenter's four independent loads of the student home page.
 */
package cn.alvodex.android.parent.ui.view;

import cn.alvodex.android.parent.model.ActivityPageInfo;
import cn.alvodex.android.parent.model.CardInfoCover;
import cn.alvodex.android.parent.model.DateLearning;
import cn.alvodex.android.parent.model.StudentLearningInfo;
import cn.selvonia.common.ui.IBaseView;

import java.util.List;

public interface StudentInfoView extends IBaseView {

    void showLearningInfo(StudentLearningInfo studentLearningInfo);

    /**
     * Either cover may be null, and flag is null when the activity lookup failed.
     */
    void showCoverInfo(CardInfoCover todayCover, CardInfoCover tomorrowCover, ActivityPageInfo flag);

    void showTodayLearning(DateLearning dateLearning);

    void showTodayChart(List<DateLearning> dateLearnings);
}
