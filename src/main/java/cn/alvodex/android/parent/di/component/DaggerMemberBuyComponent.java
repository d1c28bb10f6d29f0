/*
 * Supplies the presenter of MemberBuyBaseFragment: the builder takes a MemberBuyModule, build
 * wraps it, and inject asks the module for a presenter and passes it with the fragment to
 * FieldInjector.inject.
 */
package cn.alvodex.android.parent.di.component;

import cn.alvodex.android.parent.di.module.MemberBuyModule;
import cn.alvodex.android.parent.ui.fragment.MemberBuyBaseFragment;

/**
 * 会员购买 fragment 的组件（手写，提供界面所用的 builder 调用）
 */
public final class DaggerMemberBuyComponent {
    private final MemberBuyModule memberBuyModule;

    private DaggerMemberBuyComponent(MemberBuyModule memberBuyModule) {
        this.memberBuyModule = memberBuyModule;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(MemberBuyBaseFragment fragment) {
        // Asks for a presenter on each call, so injecting twice gives whatever the module returns
        // twice; memberBuyModule must be set before build.
        FieldInjector.inject(fragment, memberBuyModule.providePresenter());
    }

    public static final class Builder {
        private MemberBuyModule memberBuyModule;

        public Builder memberBuyModule(MemberBuyModule memberBuyModule) {
            this.memberBuyModule = memberBuyModule;
            return this;
        }

        public DaggerMemberBuyComponent build() {
            return new DaggerMemberBuyComponent(memberBuyModule);
        }
    }
}
