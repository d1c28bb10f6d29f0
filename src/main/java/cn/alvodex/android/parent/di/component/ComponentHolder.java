package cn.alvodex.android.parent.di.component;

import cn.alvodex.android.parent.di.module.FragmentModule2;
import cn.alvodex.android.parent.ui.fragment.MemberBuyBaseFragment;

/**
 * 会员购买 fragment 的组件（手写，提供界面所用的 builder 调用）
 */
public final class ComponentHolder {
    private final FragmentModule2 fragmentModule2;

    private ComponentHolder(FragmentModule2 fragmentModule2) {
        this.fragmentModule2 = fragmentModule2;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(MemberBuyBaseFragment fragment) {
        FieldInjector.inject(fragment, fragmentModule2.providePresenter());
    }

    public static final class Builder {
        private FragmentModule2 fragmentModule2;

        public Builder fragmentModule2(FragmentModule2 fragmentModule2) {
            this.fragmentModule2 = fragmentModule2;
            return this;
        }

        public ComponentHolder build() {
            return new ComponentHolder(fragmentModule2);
        }
    }
}
