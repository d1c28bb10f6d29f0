/*
 * Binds a student in two requests, an invite for the student's phone and then an accept with phone
 * and code. Both are sent through call() with the cached token, and each reports success, or the
 * server's message on failure, to its own view callback.
 */
package cn.alvodex.android.parent.ui.presenter;

import cn.alvodex.android.parent.ui.view.BindStudentView;

/**
 * 绑定学员：先给学员手机发邀请码，再用手机号和邀请码接受绑定
 */
public class BindStudentPresenter extends BasePresenter<BindStudentView> {

    public BindStudentPresenter(BindStudentView view) {
        super(view);
    }

    public void sendVerificationCode(String phone) {
        call(api.inviteStudent(phone, token()), s -> view.onInviteSuccess(), e -> view.onInviteFailure(e.getMsg()));
    }

    public void bindStudent(String phone, String code) {
        call(api.acceptStudent(phone, code, token()), s -> view.onBindSuccess(), e -> view.onBindFailure(e.getMsg()));
    }
}
