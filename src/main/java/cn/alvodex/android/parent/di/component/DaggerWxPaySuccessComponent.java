/*
 * Supplies the presenter of WxPaySuccessCallBackActivity: the builder takes a WxPaySuccessModule,
 * build wraps it, and inject asks the module for a presenter and passes it with the activity to
 * FieldInjector.inject.
 */
package cn.alvodex.android.parent.di.component;

import cn.alvodex.android.parent.di.module.WxPaySuccessModule;
import cn.alvodex.android.parent.ui.activity.WxPaySuccessCallBackActivity;

/**
 * 支付结果页的组件（手写，提供界面所用的 builder 调用）
 */
public final class DaggerWxPaySuccessComponent {
    private final WxPaySuccessModule wxPaySuccessModule;

    private DaggerWxPaySuccessComponent(WxPaySuccessModule wxPaySuccessModule) {
        this.wxPaySuccessModule = wxPaySuccessModule;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(WxPaySuccessCallBackActivity target) {
        // The module is asked for a presenter on every call; wxPaySuccessModule must be set on the
        // builder first, or this throws NullPointerException.
        FieldInjector.inject(target, wxPaySuccessModule.providePresenter());
    }

    public static final class Builder {
        private WxPaySuccessModule wxPaySuccessModule;

        public Builder wxPaySuccessModule(WxPaySuccessModule wxPaySuccessModule) {
            this.wxPaySuccessModule = wxPaySuccessModule;
            return this;
        }

        public DaggerWxPaySuccessComponent build() {
            return new DaggerWxPaySuccessComponent(wxPaySuccessModule);
        }
    }
}
