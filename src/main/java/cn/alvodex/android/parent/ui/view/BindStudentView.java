/*
 * Callbacks for BindStudentPresenter's invite and accept steps, each with a success and a failure
 * that carries the server's message.
 */
package cn.alvodex.android.parent.ui.view;

import cn.selvonia.common.ui.IBaseView;

public interface BindStudentView extends IBaseView {

    void onInviteSuccess();

    void onBindSuccess();

    void onInviteFailure(String errMsg);

    void onBindFailure(String errMsg);
}
