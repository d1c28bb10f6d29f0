package cn.alvodex.android.parent.di.module;

import cn.alvodex.android.parent.ui.presenter.MemberBuyPresenter;
import cn.alvodex.android.parent.ui.view.MemberBuyView;

public class FragmentModule2 {
    private final MemberBuyView view;

    public FragmentModule2(MemberBuyView view) {
        this.view = view;
    }

    public MemberBuyPresenter providePresenter() {
        return new MemberBuyPresenter(view);
    }
}
