/*
 * Screen contract, on top of IBaseView, that receives a list of DateLesson to display.
 */
package cn.alvodex.android.parent.ui.view;

import cn.alvodex.android.parent.model.DateLesson;
import cn.selvonia.common.ui.IBaseView;

import java.util.List;

public interface TodayLearningView extends IBaseView {

    void showLessons(List<DateLesson> lessons);
}
