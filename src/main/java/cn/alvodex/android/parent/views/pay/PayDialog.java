/*
 * Full-window dialog whose layout holds a bottom panel of payment options over a tappable
 * backdrop. Clicks go through listener fields that can be swapped, so subclasses or setCallback
 * change behavior without rebinding views. The balance row toggles a selected flag that
 * isUseBalance reads. The visibility and height setters return this for chaining.
 */
package cn.alvodex.android.parent.views.pay;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.alvodex.android.parent.R;

/**
 * 支付方式选择框：面板贴在屏幕底部，列出支付宝、微信、银联，可带“使用余额”选项；
 * 点哪一种交给 PayDialogCallback，点关闭或面板外的地方关掉它
 */
public class PayDialog extends Dialog {

    public interface PayDialogCallback {
        void onAlipayClick();

        void onWechatClick();

        void onBalanceChanged();

        void onDismiss();
    }

    protected View.OnClickListener alipayListener;
    protected View.OnClickListener wechatListener;
    /**
     * Defaults: close dismisses and outside taps cancel; the Alipay and WeChat listeners start
     * unset, so those taps do nothing until assigned.
     */
    protected View.OnClickListener closeListener = v -> dismiss();
    protected View.OnClickListener outsideListener = v -> cancel();
    private PayDialogCallback callback;
    private final View balance;

    public PayDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_pay);
        // The match-parent window lets the outside frame catch taps all around the panel.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        balance = findViewById(R.id.iv_pay_balance);
        // Each handler reads its field at click time, not at construction, so later reassignments
        // take effect.
        findViewById(R.id.fl_pay_outside).setOnClickListener(v -> click(outsideListener, v));
        findViewById(R.id.tv_pay_close).setOnClickListener(v -> click(closeListener, v));
        findViewById(R.id.tv_pay_alipay).setOnClickListener(v -> click(alipayListener, v));
        findViewById(R.id.tv_pay_wechat).setOnClickListener(v -> click(wechatListener, v));
        findViewById(R.id.ll_pay_balance).setOnClickListener(v -> {
            // The selected flag is the only balance state; the callback learns only that it
            // changed and must read isUseBalance.
            balance.setSelected(!balance.isSelected());
            if (callback != null) {
                callback.onBalanceChanged();
            }
        });
    }

    private void click(View.OnClickListener listener, View v) {
        if (listener != null) {
            listener.onClick(v);
        }
    }

    public PayDialog setCallback(PayDialogCallback callback) {
        this.callback = callback;
        // The callback must be non-null, since these lambdas call it without a check. Because
        // cancel also dismisses, onDismiss runs for both.
        alipayListener = v -> callback.onAlipayClick();
        wechatListener = v -> callback.onWechatClick();
        setOnDismissListener(dialog -> callback.onDismiss());
        return this;
    }

    public PayDialog setAlipayVisible(boolean visible) {
        return setVisible(R.id.tv_pay_alipay, visible);
    }

    public PayDialog setWechatVisible(boolean visible) {
        return setVisible(R.id.tv_pay_wechat, visible);
    }

    public PayDialog setUnionPayVisible(boolean visible) {
        return setVisible(R.id.tv_pay_union, visible);
    }

    public PayDialog setBalanceVisible(boolean visible) {
        return setVisible(R.id.ll_pay_balance, visible);
    }

    private PayDialog setVisible(int id, boolean visible) {
        // GONE takes the option out of the layout, so the remaining options close up.
        findViewById(id).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * 面板的高度（像素）
     */
    public PayDialog setHeight(int height) {
        // Mutates the panel's existing LayoutParams in place without calling requestLayout, so the
        // change appears on the next layout pass.
        findViewById(R.id.ll_pay_panel).getLayoutParams().height = height;
        return this;
    }

    public boolean isUseBalance() {
        return balance.isSelected();
    }
}
