/*
 * Wraps RxView.clicks, whose items carry no view, and maps each item to the view the stream was
 * built for.
 */
package cn.selvonia.rx.view;

import android.view.View;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;

/**
 * 控件的点击事件流，发出被点击的控件本身
 */
public final class ViewClicks {

    private ViewClicks() {
    }

    public static Observable<View> clicks(View view) {
        return RxView.clicks(view).map(o -> view);
    }
}
