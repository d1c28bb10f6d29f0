/*
 * Maps CommActivity's hooks to a fixed sequence: readArguments passes the intent's extras to
 * loadExtras, and initComponents calls bindViews, initData and initListeners in that order.
 */
package cn.selvonia.common.ui;

import android.os.Bundle;

/**
 * Activity的基类
 * 所有的Activity都应该集成该类
 */
public abstract class DroidActivity extends CommActivity {

    @Override
    public abstract int getLayoutId();

    @Override
    protected void beforeCreate() {

    }

    @Override
    protected void readArguments() {
        // getExtras returns null when the intent carries no extras, so loadExtras must accept
        // null.
        loadExtras(getIntent().getExtras());
    }

    @Override
    protected void initComponents() {
        // Views are bound first so that initData and initListeners can use them.
        bindViews();
        initData();
        initListeners();
    }

    /**
     * 如果是带参数的，需要获取上一个Activity传递过来的数据，就需要重写这个方法
     *
     * @param bundle 传递过来的参数集合
     */
    public abstract void loadExtras(Bundle bundle);

    /**
     * 绑定Views
     */
    public abstract void bindViews();

    /**
     * 初始化Listeners
     */
    public abstract void initListeners();

    protected abstract void initData();
}
