/*
 * Base for presenters that run HttpApi requests off the main thread and deliver their results on
 * it. Subclasses hand a Retrofit Call to call(), which wraps a synchronous execute in an
 * Observable, or hand an Observable straight to request(). request() subscribes on the io
 * scheduler and observes on the main thread. Every error becomes an ApiException before it reaches
 * the failure callback, and a 401 reaches the view's onHttpError first. All subscriptions share
 * one CompositeDisposable that detachView clears, and sign and payReq serve the payment flows of
 * subclasses.
 */
package cn.alvodex.android.parent.ui.presenter;

import cn.alvodex.android.commons.http.ApiException;
import cn.alvodex.android.commons.http.ExceptionEngine;
import cn.alvodex.android.parent.cache.BfCache;
import cn.alvodex.android.parent.http.HttpApi;
import cn.alvodex.android.parent.model.Pay;
import cn.alvodex.android.parent.model.WeChatSign;
import cn.alvodex.android.parent.utils.GsonU;
import cn.selvonia.common.ui.IBaseView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import com.tencent.mm.opensdk.modelpay.PayReq;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * 旧版界面的 presenter 基类：HttpApi 请求在 io 线程执行，结果回到主线程；
 * 失败统一转成 ApiException，401 交给界面的 onHttpError（退出登录）
 */
public abstract class BasePresenter<V extends IBaseView> {

    protected final V view;
    protected final HttpApi api = HttpApi.create();
    /**
     * Holds every subscription made through request so that detachView can drop them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    protected BasePresenter(V view) {
        this.view = view;
    }

    /**
     * Returns an empty string when no token is cached, and callers send that value as it is.
     */
    protected String token() {
        return BfCache.INSTANCE.get("access_token", "");
    }

    /**
     * 执行一个 Call；非 2xx 的应答按失败处理
     */
    protected <T> void call(Call<T> call, Consumer<T> onSuccess, Consumer<ApiException> onFailure) {
        // fromCallable defers execute until subscription, so the blocking call runs on the io
        // thread that request selects.
        request(Observable.fromCallable(() -> {
            Response<T> response = call.execute();
            if (!response.isSuccessful()) {
                // Throwing here sends a non-2xx answer down the same error path as a network
                // failure, so a 401 reply also reaches onHttpError.
                throw new HttpException(response);
            }
            // A 2xx answer with a null body makes RxJava 2's fromCallable signal an error, so
            // onFailure runs instead of onSuccess.
            return response.body();
        }), onSuccess, onFailure);
    }

    protected <T> void request(Observable<T> observable, Consumer<T> onSuccess, Consumer<ApiException> onFailure) {
        // subscribeOn moves the work to io, and observeOn brings both callbacks back to the main
        // thread so that they may touch views.
        disposables.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onSuccess, throwable -> {
                    ApiException exception = ExceptionEngine.INSTANCE.handleException(throwable);
                    // The 401 case calls onHttpError and then still calls onFailure with the same
                    // exception.
                    if (exception.getCode() == 401) {
                        view.onHttpError(exception);
                    }
                    onFailure.accept(exception);
                }));
    }

    /**
     * 把 Pay 以 JSON POST 到支付平台的 payRequestUrl（access_token 在查询参数里，不经过 HttpApi），得到它的应答
     */
    protected Observable<String> sign(String payRequestUrl, Pay pay) {
        // The token is appended with "?" when the URL has no query and with "&" otherwise, so
        // "pay" becomes "pay?access_token=…" and "pay?a=1" becomes "pay?a=1&access_token=…".
        Request request = new Request.Builder()
                .url(payRequestUrl + (payRequestUrl.contains("?") ? "&" : "?") + "access_token=" + token())
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonU.Companion.string(pay)))
                .build();
        // The Observable is cold, so nothing is sent until it is subscribed, normally through
        // request on the io thread; each call builds its own OkHttpClient.
        return Observable.fromCallable(() -> new OkHttpClient().newCall(request).execute().body().string());
    }

    /**
     * 支付平台给的微信签名，转成微信 SDK 的支付请求
     */
    protected static PayReq payReq(WeChatSign sign) {
        // Copies the seven signature fields one to one into the SDK request.
        PayReq request = new PayReq();
        request.appId = sign.getAppId();
        request.partnerId = sign.getPartnerId();
        request.prepayId = sign.getPrepayId();
        request.nonceStr = sign.getNonceStr();
        request.timeStamp = sign.getTimestamp();
        request.packageValue = sign.getPackageValue();
        request.sign = sign.getSign();
        return request;
    }

    /**
     * clear disposes the current subscriptions but leaves the composite usable, so later requests
     * still get tracked.
     */
    public void detachView() {
        disposables.clear();
    }
}
