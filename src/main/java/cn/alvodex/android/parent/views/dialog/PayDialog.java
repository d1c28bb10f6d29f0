/*
 * Subclass of the payment-method dialog that adds a static factory and fluent setters. The setters
 * write straight into the parent's protected listener fields or call its visibility and height
 * methods, and each returns this for chaining.
 */
package cn.alvodex.android.parent.views.dialog;

import android.content.Context;
import android.view.View;

import cn.alvodex.android.parent.R;

/**
 * 支付方式选择框（views.pay.PayDialog）的链式设置：选课页用它，会员购买页把它当作 views.pay.PayDialog
 */
public class PayDialog extends cn.alvodex.android.parent.views.pay.PayDialog {

    public PayDialog(Context context, int theme) {
        super(context, theme);
    }

    public static PayDialog create(Context context) {
        // create applies the dialog_shadow style as the dialog theme.
        return new PayDialog(context, R.style.dialog_shadow);
    }

    public PayDialog cancelable(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }

    public PayDialog onCloseClick(View.OnClickListener listener) {
        // Replaces the default close action, which dismisses; passing null makes the close button
        // do nothing, since click skips null listeners.
        closeListener = listener;
        return this;
    }

    /**
     * false 时点面板外不关闭（可由 onOutsideClick 另行处理）
     */
    public PayDialog cancelOnTouchOutside(boolean cancel) {
        // Shares its field with onOutsideClick, so whichever of the two is called last decides
        // what a backdrop tap does.
        outsideListener = cancel ? v -> cancel() : null;
        return this;
    }

    public PayDialog onOutsideClick(View.OnClickListener listener) {
        outsideListener = listener;
        return this;
    }

    public PayDialog height(int height) {
        setHeight(height);
        return this;
    }

    /**
     * 面板是否从底部滑入
     */
    public PayDialog animated(boolean animated) {
        // Passing 0 removes window animations entirely.
        getWindow().setWindowAnimations(animated ? android.R.style.Animation_InputMethod : 0);
        return this;
    }

    public PayDialog onAlipayClick(View.OnClickListener listener) {
        // Writes the same field as setCallback, so whichever is called later decides what an
        // Alipay tap does.
        alipayListener = listener;
        return this;
    }

    public PayDialog onWechatClick(View.OnClickListener listener) {
        wechatListener = listener;
        return this;
    }

    public void hideAlipay() {
        setAlipayVisible(false);
    }

    public void hideWechat() {
        setWechatVisible(false);
    }

    public void hideUnionPay() {
        setUnionPayVisible(false);
    }
}
