/*
 * Builds on DroidActivity's creation sequence: loadExtras forwards to getBundleExtras, bindViews
 * binds views and then runs setupComponent before initViews, and initData runs loadData and then
 * updateUi. The IBaseView methods for loading tips, toasts and errors post their work to the UI
 * thread, and only while the activity has a reference and is not finishing. An HTTP error with
 * code 401 shows a toast and posts a LogoutEvent on the shared bus. onResume and onPause report
 * the activity to MobclickAgent.
 */
package cn.selvonia.common.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.selvonia.common.R;
import cn.selvonia.common.event.LogoutEvent;
import cn.selvonia.common.http.BusProvider;
import cn.alvodex.android.commons.http.ApiException;
import cn.selvonia.common.ui.dialog.Loader;
import cn.selvonia.common.ui.dialog.MessageDialog;
import cn.selvonia.common.widget.LoadingDialog;

import com.umeng.analytics.MobclickAgent;

/**
 * Activity的基类
 * 所有的Activity都应该集成该类
 */
public abstract class BaseActivity extends DroidActivity implements IBaseView {

    protected Loader loader;

    protected MessageDialog messageDialog;

    @Override
    public void loadExtras(Bundle bundle) {
        getBundleExtras(bundle);
    }

    @Override
    protected void initData() {
        // initData is reached from onCreate on the main thread, so runOnUiThread runs updateUi at
        // once, right after loadData returns.
        loadData();
        if (isActivityAlive()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateUi();
                }
            });
        }
    }

    @Override
    public void bindViews() {
        ButterKnife.bind(this);
        // setupComponent runs before initViews so that anything it injects already exists when the
        // views are set up.
        setupComponent();
        initViews();
    }


    @Override
    public void initListeners() {
        initListener();
    }

    @Override
    public void showMessage(final String message) {
        if (isActivityAlive()) {
            // Despite the method name, the message becomes the tip of the loading dialog, not a
            // toast.
            activity.runOnUiThread(() -> showLoading(message));
        }

    }

    /**
     * Created on first use and then reused for every later tip, so one dialog serves the whole
     * activity.
     */
    private LoadingDialog progressDialog;

    /**
     * Must run on the UI thread; showMessage routes calls here through runOnUiThread.
     */
    void showLoading(String tip) {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(activity);
        }
        progressDialog.showTip(tip);
    }

    /**
     * 隐藏加载框
     */
    @Override
    public void hideLoading() {
        if (isActivityAlive()) {
            activity.runOnUiThread(() -> dismissLoading());
        }
    }

    void dismissLoading() {
        // Dismissing only when showing makes repeated hideLoading calls harmless, including before
        // any dialog was created.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showToast(final String msg) {
        if (isActivityAlive()) {
            activity.runOnUiThread(() -> showCenterToast(msg));
        }
    }

    void showCenterToast(String msg) {
        Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        // Zero x and y offsets keep the toast at the exact centre of the screen.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Show message.
     */
    @Override
    public void showMessageRes(final int resid) {
        if (isActivityAlive()) {
            activity.runOnUiThread(() -> showToastRes(resid));
        }
    }

    void showToastRes(int resid) {
        Toast.makeText(this, getString(resid), Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onHttpError(ApiException exception) {
        // Only status 401 is handled; any other code is ignored here.
        if (exception.getCode() == 401) { //token失效
            logout(getString(R.string.token_error));
        }
    }

    //退出登录
    public void logout(String info) {
        showToast(info);
        // The toast is queued on the UI thread first; the LogoutEvent is posted right after,
        // without waiting for it.
        BusProvider.getBus().post(new LogoutEvent());
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    /**
     * 读取传入的参数
     */
    protected void getBundleExtras(Bundle extras) {
    }

    /**
     * 注入依赖（presenter），在初始化View之前
     */
    protected void setupComponent() {
    }

    /**
     * 初始化View
     */
    protected void initViews() {
        // Subclasses may override either initViews or the simpler initView hook it calls.
        initView();
    }

    protected void initView() {
    }

    protected void initListener() {
    }

    /**
     * 加载数据
     */
    protected void loadData() {
    }

    /**
     * 在UI线程中更新界面
     */
    protected void updateUi() {
    }
}
