/*
 * Maps CommFragment's hooks to a fixed sequence: arguments go to initExtras before inflation, and
 * once the view is bound, bindViews, initData and initListeners run in that order.
 */
package cn.selvonia.common.ui;

import android.os.Bundle;

public abstract class DroidFragment extends CommFragment {

    @Override
    public abstract int getLayoutId();


    @Override
    protected void beforeCreate() {

    }

    @Override
    protected void initComponents() {
        // getArguments returns null when no arguments were set, so initExtras must accept null.
        initExtras(getArguments());
    }

    @Override
    protected void initAll() {
        bindViews();
        initData();
        initListeners();
    }

    /**
     * 如果是带参数的，需要获取上一个Activity传递过来的数据，就需要重写这个方法
     *
     * @param bundle 传递过来的参数集合
     */
    public abstract void initExtras(Bundle bundle);

    /**
     * 绑定Views
     */
    public abstract void bindViews();

    /**
     * 初始化Listeners
     */
    public abstract void initListeners();

    public abstract void initData();


}
