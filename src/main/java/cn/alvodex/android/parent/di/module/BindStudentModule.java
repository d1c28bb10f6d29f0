/*
 * Keeps the BindStudentView it was given and wraps it in a new BindStudentPresenter on every
 * providePresenter call. FragmentComponent.inject uses this module.
 */
package cn.alvodex.android.parent.di.module;

import cn.alvodex.android.parent.ui.presenter.BindStudentPresenter;
import cn.alvodex.android.parent.ui.view.BindStudentView;

public class BindStudentModule {
    private final BindStudentView view;

    public BindStudentModule(BindStudentView view) {
        this.view = view;
    }

    public BindStudentPresenter providePresenter() {
        return new BindStudentPresenter(view);
    }
}
