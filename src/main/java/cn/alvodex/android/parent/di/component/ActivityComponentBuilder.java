package cn.alvodex.android.parent.di.component;

import cn.alvodex.android.parent.di.module.WxPaySuccessModule;
import cn.alvodex.android.parent.ui.activity.WxPaySuccessCallBackActivity;

/**
 * 支付结果页的组件（手写，提供界面所用的 builder 调用）
 */
public final class ActivityComponentBuilder {
    private final WxPaySuccessModule wxPaySuccessModule;

    private ActivityComponentBuilder(WxPaySuccessModule wxPaySuccessModule) {
        this.wxPaySuccessModule = wxPaySuccessModule;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(WxPaySuccessCallBackActivity target) {
        FieldInjector.inject(target, wxPaySuccessModule.providePresenter());
    }

    public static final class Builder {
        private WxPaySuccessModule wxPaySuccessModule;

        public Builder wxPaySuccessModule(WxPaySuccessModule wxPaySuccessModule) {
            this.wxPaySuccessModule = wxPaySuccessModule;
            return this;
        }

        public ActivityComponentBuilder build() {
            return new ActivityComponentBuilder(wxPaySuccessModule);
        }
    }
}
