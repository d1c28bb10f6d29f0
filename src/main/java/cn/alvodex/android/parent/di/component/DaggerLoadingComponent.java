/*
 * Supplies LoadingActivity's presenter: the builder collects a LoadingModule, build wraps it, and
 * inject asks the module for a presenter and passes it with the activity to FieldInjector.inject.
 */
package cn.alvodex.android.parent.di.component;

import cn.alvodex.android.parent.di.module.LoadingModule;
import cn.alvodex.android.parent.ui.activity.LoadingActivity;

/**
 * 旧版启动页的组件（手写，提供界面所用的 builder 调用）
 */
public final class DaggerLoadingComponent {
    private final LoadingModule loadingModule;

    private DaggerLoadingComponent(LoadingModule loadingModule) {
        this.loadingModule = loadingModule;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(LoadingActivity activity) {
        // A presenter is requested on every call; loadingModule must have been set on the builder,
        // or this throws NullPointerException.
        FieldInjector.inject(activity, loadingModule.providePresenter());
    }

    public static final class Builder {
        private LoadingModule loadingModule;

        public Builder loadingModule(LoadingModule loadingModule) {
            this.loadingModule = loadingModule;
            return this;
        }

        public DaggerLoadingComponent build() {
            return new DaggerLoadingComponent(loadingModule);
        }
    }
}
