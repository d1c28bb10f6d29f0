/*
 * Logs the device into an account. register asks signUp("family") for a username, caches it and
 * chains straight into login. login caches the access token and user id that token() and the other
 * presenters read afterwards. A failure at either step goes to the view.
 */
package cn.alvodex.android.parent.ui.presenter;

import cn.alvodex.android.parent.cache.BfCache;
import cn.alvodex.android.parent.ui.view.LoadingView;

/**
 * 设备账号：没有用户名时注册（注册得到用户名并保存），然后用用户名登录
 */
public class LoadingPresenter extends BasePresenter<LoadingView> {

    public LoadingPresenter(LoadingView view) {
        super(view);
    }

    public void register() {
        request(api.signUp("family"), register -> {
            // A reply without a username counts as a failure even though the HTTP request
            // succeeded.
            if (register.getUsername() == null) {
                view.onRegisterFailure();
                return;
            }
            BfCache.INSTANCE.set("username", register.getUsername());
            login(register.getUsername());
        }, e -> view.onRegisterFailure());
    }

    public void login(String username) {
        request(api.login(username), login -> {
            // A reply without access_token means the login was refused, and the server's msg is
            // passed on to the view.
            if (login.getAccess_token() == null) {
                view.onLoginFailure(login.getMsg());
                return;
            }
            // Token and id are stored before onLoginSuccess, so any request the view sends next
            // already carries them.
            BfCache.INSTANCE.set("access_token", login.getAccess_token());
            BfCache.INSTANCE.set("user_id", login.getId());
            view.onLoginSuccess();
        }, e -> view.onLoginFailure(e.getMsg()));
    }
}
