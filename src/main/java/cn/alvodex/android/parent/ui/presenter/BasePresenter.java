package cn.alvodex.android.parent.ui.presenter;

import cn.alvodex.android.commons.http.ApiException;
import cn.alvodex.android.commons.http.ExceptionEngine;
import cn.alvodex.android.parent.cache.BfCache;
import cn.alvodex.android.parent.http.HttpApi;
import cn.selvonia.common.ui.IBaseView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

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
    private final CompositeDisposable disposables = new CompositeDisposable();

    protected BasePresenter(V view) {
        this.view = view;
    }

    protected String token() {
        return BfCache.INSTANCE.get("access_token", "");
    }

    /**
     * 执行一个 Call；非 2xx 的应答按失败处理
     */
    protected <T> void call(Call<T> call, Consumer<T> onSuccess, Consumer<ApiException> onFailure) {
        request(Observable.fromCallable(() -> {
            Response<T> response = call.execute();
            if (!response.isSuccessful()) {
                throw new HttpException(response);
            }
            return response.body();
        }), onSuccess, onFailure);
    }

    protected <T> void request(Observable<T> observable, Consumer<T> onSuccess, Consumer<ApiException> onFailure) {
        disposables.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onSuccess, throwable -> {
                    ApiException exception = ExceptionEngine.INSTANCE.handleException(throwable);
                    if (exception.getCode() == 401) {
                        view.onHttpError(exception);
                    }
                    onFailure.accept(exception);
                }));
    }

    public void detachView() {
        disposables.clear();
    }
}
