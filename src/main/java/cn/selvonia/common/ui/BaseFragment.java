/*
 * Fragment counterpart of BaseActivity: DroidFragment's sequence calls bindViews, initData and
 * initListeners, and this class turns them into loadData, a deferred updateUi and the view hooks.
 * Loading tips and centred toasts are posted to the UI thread only when isActive holds. HTTP
 * errors are handed to the host activity, so handling such as a 401 logout stays in one place.
 * onResume and onPause report page start and end to MobclickAgent under the fragment's simple
 * class name.
 */
package cn.selvonia.common.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.widget.Toast;

import cn.alvodex.android.commons.http.ApiException;
import cn.selvonia.common.ui.dialog.MessageDialog;
import cn.selvonia.common.widget.LoadingDialog;

import com.umeng.analytics.MobclickAgent;

/**
 * Fragment的基类
 * 所有Fragment应该继承该类
 */
public abstract class BaseFragment extends DroidFragment implements IBaseView {

    protected MessageDialog messageDialog;

    @Override
    public void initExtras(Bundle bundle) {

    }

    @Override
    public void bindViews() {
        initViews();
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initData() {
        loadData();
        // A Handler created on the main thread posts updateUi as a later message, so it runs only
        // after onCreateView has returned and the root view exists.
        new Handler().post(() -> updateUi());
    }

    @Override
    public void showMessage(final String message) {
        if (isActive()) {
            activity.runOnUiThread(() -> showLoading(message));
        }

    }

    /**
     * Created lazily on first use and reused for later tips.
     */
    private LoadingDialog progressDialog;

    void showLoading(String tip) {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(activity);
        }
        progressDialog.showTip(tip);
    }

    @Override
    public void hideLoading() {
        if (isActive()) {
            activity.runOnUiThread(() -> dismissLoading());
        }
    }

    void dismissLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showToast(final String msg) {
        if (isActive()) {
            activity.runOnUiThread(() -> showCenterToast(msg));
        }
    }

    void showCenterToast(String msg) {
        Toast toast = Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Show message.
     */
    @Override
    public void showMessageRes(final int resid) {
    }

    @Override
    public void onHttpError(ApiException exception) {
        // The host must be a BaseActivity, otherwise the cast throws ClassCastException; a null or
        // finishing host drops the error.
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.onHttpError(exception);
        }
    }

    protected boolean isActive() {
        // isAdded rules out a fragment that has been detached while the stored activity reference
        // still exists.
        return activity != null && !activity.isFinishing() && isAdded();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page names come from the runtime class, so each subclass is reported under its own name.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }


    /**
     * 加载数据
     */
    protected void loadData() {
    }

    /**
     * 初始化View
     */
    protected void initViews() {
    }

    /**
     * 在UI线程中更新界面
     */
    protected void updateUi() {
    }
}
