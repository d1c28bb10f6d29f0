/*
 * Declares a screen's feedback: messages by text or by resource id, toasts, hiding loading, and
 * handling ApiException errors.
 */
package cn.selvonia.common.ui;

import cn.alvodex.android.commons.http.ApiException;

/**
 * 界面的基础能力：加载提示、吐司与网络错误
 */
public interface IBaseView {

    void showMessage(String message);

    void hideLoading();

    void showToast(String msg);

    void showMessageRes(int resid);

    void onHttpError(ApiException exception);
}
