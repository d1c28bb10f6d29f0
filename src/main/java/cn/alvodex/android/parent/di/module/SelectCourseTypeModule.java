/*
 * Keeps the SelectCourseTypeView it was built with and makes a new SelectCourseTypePresenter per
 * providePresenter call. BuyCommentFragment creates the same presenter type directly instead.
 */
package cn.alvodex.android.parent.di.module;

import cn.alvodex.android.parent.ui.presenter.SelectCourseTypePresenter;
import cn.alvodex.android.parent.ui.view.SelectCourseTypeView;

public class SelectCourseTypeModule {
    private final SelectCourseTypeView view;

    public SelectCourseTypeModule(SelectCourseTypeView view) {
        this.view = view;
    }

    public SelectCourseTypePresenter providePresenter() {
        return new SelectCourseTypePresenter(view);
    }
}
