/*
 * Loads today's lessons for a student, with StudentInfoPresenter.day(0) as the date, and reports a
 * failure as a toast. It uses request() directly because getDateLessons already returns an
 * Observable.
 */
package cn.alvodex.android.parent.ui.presenter;

import cn.alvodex.android.parent.ui.view.TodayLearningView;

/**
 * 学员今天学习的课程
 */
public class TodayLearningPresenter extends BasePresenter<TodayLearningView> {

    public TodayLearningPresenter(TodayLearningView view) {
        super(view);
    }

    public void loadLessons(long studentId) {
        request(api.getDateLessons(studentId, StudentInfoPresenter.day(0), token()), view::showLessons,
                e -> view.showToast(e.getMsg()));
    }
}
