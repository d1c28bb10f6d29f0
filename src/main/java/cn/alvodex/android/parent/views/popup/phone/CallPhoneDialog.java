/*
 * On construction, fetches the service phone number on an IO thread using the cached access token
 * and the current student id. Back on the main thread, it opens a CallPhonePopupWindow with the
 * calledPhoneNum field if the activity is not finishing. Errors show as a toast of the throwable's
 * message.
 */
package cn.alvodex.android.parent.views.popup.phone;

import android.widget.PopupWindow;

import cn.alvodex.android.parent.App;
import cn.alvodex.android.parent.cache.BfCache;
import cn.alvodex.android.parent.http.HttpApi;
import cn.alvodex.android.parent.utils.JsonU;
import cn.alvodex.android.parent.widgets.CallPhonePopupWindow;
import cn.selvonia.common.ui.BaseActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 客服电话：先向服务器取号码，取到后弹出 CallPhonePopupWindow（呼叫 / 取消）
 */
public class CallPhoneDialog extends PopupWindow {

    public CallPhoneDialog(BaseActivity activity) {
        super(activity);
        HttpApi api = HttpApi.create();
        // The blocking execute call runs inside fromCallable, so subscribeOn(Schedulers.io())
        // keeps it off the main thread.
        Observable.fromCallable(() -> api.getPhoneNum(BfCache.INSTANCE.get("access_token", ""), App.getStudentId()).execute().body())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(json -> {
                    // Skips the popup if the activity began finishing while the request was in
                    // flight.
                    if (!activity.isFinishing()) {
                        new CallPhonePopupWindow(activity, JsonU.INSTANCE.getString(json, "calledPhoneNum"));
                    }
                }, throwable -> activity.showToast(throwable.getMessage()));
    }
}
