/*
 * Holds one LoadingView and builds a fresh LoadingPresenter around it each time providePresenter
 * is called; nothing is cached.
 */
package cn.alvodex.android.parent.di.module;

import cn.alvodex.android.parent.ui.presenter.LoadingPresenter;
import cn.alvodex.android.parent.ui.view.LoadingView;

public class LoadingModule {
    private final LoadingView view;

    public LoadingModule(LoadingView view) {
        this.view = view;
    }

    public LoadingPresenter providePresenter() {
        return new LoadingPresenter(view);
    }
}
