/*
 * Keeps a PaySuccessView and returns a new OrderPresenter bound to it on every providePresenter
 * call; nothing is shared between calls.
 */
package cn.alvodex.android.parent.di.module;

import cn.alvodex.android.parent.ui.presenter.OrderPresenter;
import cn.alvodex.android.parent.ui.view.PaySuccessView;

public class WxPaySuccessModule {
    private final PaySuccessView view;

    public WxPaySuccessModule(PaySuccessView view) {
        this.view = view;
    }

    public OrderPresenter providePresenter() {
        return new OrderPresenter(view);
    }
}
