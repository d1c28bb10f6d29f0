/*
 * Results of LoadingPresenter's register and login; a registration failure carries no message.
 */
package cn.alvodex.android.parent.ui.view;

import cn.selvonia.common.ui.IBaseView;

public interface LoadingView extends IBaseView {

    void onRegisterFailure();

    void onLoginSuccess();

    void onLoginFailure(String message);
}
