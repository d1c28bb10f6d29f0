/*
 * Injects a BindStudentFragment without generated code. The Builder collects a BindStudentModule
 * and build() fixes it into the component. inject() asks that module for a presenter and passes it
 * to FieldInjector, which puts it into the fragment's matching @Inject field.
 */
package cn.alvodex.android.parent.di.component;

import cn.alvodex.android.parent.di.module.BindStudentModule;
import cn.alvodex.android.parent.ui.fragment.BindStudentFragment;

/**
 * 绑定学员页的组件（手写，提供界面所用的 builder 调用）
 */
public final class FragmentComponent {
    private final BindStudentModule bindStudentModule;

    private FragmentComponent(BindStudentModule bindStudentModule) {
        this.bindStudentModule = bindStudentModule;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The module must have been set on the builder before build(). Each call makes a new
     * presenter, so injecting twice replaces the first one.
     */
    public void inject(BindStudentFragment fragment) {
        FieldInjector.inject(fragment, bindStudentModule.providePresenter());
    }

    public static final class Builder {
        private BindStudentModule bindStudentModule;

        public Builder bindStudentModule(BindStudentModule bindStudentModule) {
            this.bindStudentModule = bindStudentModule;
            return this;
        }

        public FragmentComponent build() {
            return new FragmentComponent(bindStudentModule);
        }
    }
}
