/*
 * Holds one StudentInfoView and creates a fresh StudentInfoPresenter around it each time
 * providePresenter runs; no presenter is kept.
 */
package cn.alvodex.android.parent.di.module;

import cn.alvodex.android.parent.ui.presenter.StudentInfoPresenter;
import cn.alvodex.android.parent.ui.view.StudentInfoView;

public class StudentInfoModule {
    private final StudentInfoView view;

    public StudentInfoModule(StudentInfoView view) {
        this.view = view;
    }

    public StudentInfoPresenter providePresenter() {
        return new StudentInfoPresenter(view);
    }
}
