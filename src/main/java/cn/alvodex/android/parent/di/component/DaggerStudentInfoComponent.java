/*
 * Supplies the presenter of StudentInfoFragment: the builder takes a StudentInfoModule, build
 * wraps it, and inject asks the module for a presenter and passes it with the fragment to
 * FieldInjector.inject.
 */
package cn.alvodex.android.parent.di.component;

import cn.alvodex.android.parent.di.module.StudentInfoModule;
import cn.alvodex.android.parent.ui.fragment.StudentInfoFragment;

/**
 * 学员首页的组件（手写，提供界面所用的 builder 调用）
 */
public final class DaggerStudentInfoComponent {
    private final StudentInfoModule studentInfoModule;

    private DaggerStudentInfoComponent(StudentInfoModule studentInfoModule) {
        this.studentInfoModule = studentInfoModule;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(StudentInfoFragment fragment) {
        // A presenter is requested on each call; studentInfoModule must be set before build, or
        // this throws NullPointerException.
        FieldInjector.inject(fragment, studentInfoModule.providePresenter());
    }

    public static final class Builder {
        private StudentInfoModule studentInfoModule;

        public Builder studentInfoModule(StudentInfoModule studentInfoModule) {
            this.studentInfoModule = studentInfoModule;
            return this;
        }

        public DaggerStudentInfoComponent build() {
            return new DaggerStudentInfoComponent(studentInfoModule);
        }
    }
}
