package cn.alvodex.android.parent.di.component;

import cn.alvodex.android.parent.di.module.FragmentModule3;
import cn.alvodex.android.parent.ui.fragment.ScheduleCalendarFragment;

/**
 * 课程表页的组件（手写，提供界面所用的 builder 调用）
 */
public final class ComponentBuilder {
    private final FragmentModule3 fragmentModule3;

    private ComponentBuilder(FragmentModule3 fragmentModule3) {
        this.fragmentModule3 = fragmentModule3;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(ScheduleCalendarFragment target) {
        FieldInjector.inject(target, fragmentModule3.providePresenter());
    }

    public static final class Builder {
        private FragmentModule3 fragmentModule3;

        public Builder fragmentModule3(FragmentModule3 fragmentModule3) {
            this.fragmentModule3 = fragmentModule3;
            return this;
        }

        public ComponentBuilder build() {
            return new ComponentBuilder(fragmentModule3);
        }
    }
}
