/*
 * Keeps the MemberBuyView from its constructor and returns a new MemberBuyPresenter for that view
 * on each providePresenter call.
 */
package cn.alvodex.android.parent.di.module;

import cn.alvodex.android.parent.ui.presenter.MemberBuyPresenter;
import cn.alvodex.android.parent.ui.view.MemberBuyView;

public class MemberBuyModule {
    private final MemberBuyView view;

    public MemberBuyModule(MemberBuyView view) {
        this.view = view;
    }

    public MemberBuyPresenter providePresenter() {
        return new MemberBuyPresenter(view);
    }
}
