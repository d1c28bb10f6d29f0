/*
 * Runs the startup screen. It records the screen size in BfCache, then registers when no username
 * is stored or logs in with the stored one, through a LoadingPresenter injected by the Dagger
 * component. The presenter reports back through the LoadingView callbacks. Success waits two
 * seconds, then opens MainActivity and closes this screen. Either failure shows a non-cancelable
 * dialog: retry runs the same register-or-login choice again, and exit finishes the activity.
 */
package cn.alvodex.android.parent.ui.activity;

import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.View;

import cn.alvodex.android.parent.App;
import cn.alvodex.android.parent.R;
import cn.alvodex.android.parent.di.component.DaggerLoadingComponent;
import cn.alvodex.android.parent.di.module.LoadingModule;
import cn.alvodex.android.parent.ui.presenter.LoadingPresenter;
import cn.alvodex.android.parent.ui.view.LoadingView;
import cn.alvodex.android.parent.cache.BfCache;
import cn.selvonia.common.ui.BaseActivity;
import cn.selvonia.common.ui.dialog.CommonDialog;
import cn.alvodex.android.parent.utils.StringU;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class LoadingActivity extends BaseActivity implements LoadingView {
    @Inject
    LoadingPresenter presenter;

    private String username;

    /**
     * Kept so that onDestroy can cancel the pending navigation if the screen closes within the two
     * seconds.
     */
    private Disposable navigateTimer;



    @Override
    protected void setupComponent() {
        DaggerLoadingComponent
                .builder()
                .loadingModule(new LoadingModule(this))
                .build()
                .inject(this);
    }

    @Override protected void initView() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Stores the sizes in pixels under the keys screen_width and screen_height.
        BfCache.INSTANCE.set("screen_width", dm.widthPixels);
        BfCache.INSTANCE.set("screen_height", dm.heightPixels);

    }

    @Override
    protected void initData() {
        startLogin();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_loading;
    }

    @Override
    public void onRegisterFailure() {
        showFailureDialog(false);
    }

    @Override
    public void onLoginSuccess() {
        // 延时 2 秒后进入主界面
        navigateTimer = Observable
                .timer(2000L, TimeUnit.MILLISECONDS)
                .subscribe(new io.reactivex.functions.Consumer() {
                    @Override
                    public void accept(Object o) {
                        // The timer emits a single Long after the delay; navigate ignores its
                        // value.
                        navigate((Long) o);
                    }

                    public void navigate(Long aLong) {
                        openActivityAndClose(MainActivity.class, true);
                        // The slide animations apply to the transition just started, so this call
                        // must follow the start call.
                        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
                    }
                });
    }

    @Override
    public void onLoginFailure(String message) {
        showFailureDialog(true);
    }

    /**
     * One dialog serves both failures: true picks the login failure title and false the register
     * failure title. The dialog is created once and reused, and show is skipped while it is
     * already on screen, so repeated failures do not stack dialogs.
     */
    private void showFailureDialog(boolean showLoginFailure) {
        if (loader == null) {
            loader = new CommonDialog(activity);
        }
        loader
                .cancelable(false)
                .title(showLoginFailure ? getString(R.string.login_failure_tip) : getString(R.string.regin_failure_tip))
                .message(getString(R.string.net_error_tip))
                .outsideCancelable(false)
                .negativeText(getString(R.string.exit))
                .positiveText(getString(R.string.retry))
                .onPositiveClick(view -> onRetryClick(view))
                .onNegativeClick(view -> onExitClick(view));
        if (loader != null && !loader.isShowing()) {
            loader.show();
        }
    }

    void onRetryClick(View view) {
        // Retry repeats the whole register-or-login choice, because startLogin reads the username
        // again.
        startLogin();
        loader.dismiss();
    }

    void onExitClick(View view) {
        loader.dismiss();
        finish();
    }

    // 没有用户名时注册，否则用该用户名登录
    private void startLogin() {
        // Read on every call, so a username stored since the last attempt is used on retry.
        username = App.getUsername();
        if (StringU.isEmpty(username)) {
            presenter.register();
        } else {
            presenter.login(username);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 111 restarts login; results for any other code are ignored.
        if (requestCode == 111) {
            startLogin();
        }
    }

    @Override
    protected void onDestroy() {
        // Detaching the presenter and disposing the timer before super.onDestroy stops late
        // callbacks or the delayed navigation from reaching a closed screen.
        presenter.detachView();
        if (navigateTimer != null) navigateTimer.dispose();
        super.onDestroy();
    }
}
