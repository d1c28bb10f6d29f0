/*
 * Sells critique combos for one tutor type. loadData asks the presenter for the combos and for the
 * pay channels. onIntelligentLoaded turns each combo into a clickable row, and a click creates an
 * order. onOrderCreated opens the pay dialog with only the channels that arrived. pay builds a
 * signed Pay request and asks for Alipay or WeChat sign data. Alipay runs on a worker thread and
 * reports back through payHandler.
 */
package cn.alvodex.android.parent.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.alvodex.android.parent.R;
import cn.alvodex.android.parent.model.ClassTypes;
import cn.alvodex.android.parent.model.Combo;
import cn.alvodex.android.parent.model.ComboIncrease;
import cn.alvodex.android.parent.model.Intelligent;
import cn.alvodex.android.parent.model.OrderData;
import cn.alvodex.android.parent.model.Pay;
import cn.alvodex.android.parent.model.PayPlatformsData;
import cn.alvodex.android.parent.ui.activity.WxPaySuccessCallBackActivity;
import cn.alvodex.android.parent.ui.presenter.SelectCourseTypePresenter;
import cn.alvodex.android.parent.ui.view.SelectCourseTypeView;
import cn.alvodex.android.parent.utils.ListU;
import cn.alvodex.android.parent.utils.format.PriceFormatter;
import cn.alvodex.android.parent.utils.pay.PayResult;
import cn.alvodex.android.parent.views.dialog.PayDialog;
import cn.alvodex.android.extensions.StringExtKt;
import cn.alvodex.android.parent.cache.BfCache;
import cn.selvonia.common.ui.BaseFragment;

import com.alipay.sdk.app.PayTask;

import java.util.ArrayList;

/**
 * 购买点评：列出点评套餐（s-mall/app/combos/CRITIQUE/FRN），点一个即下单，
 * 和选课页（SelectCourseTypeActivity）买套餐一样经支付框用支付宝或微信支付，支付成功后进入支付结果页
 */
public class BuyCommentFragment extends BaseFragment implements SelectCourseTypeView {

    LinearLayout llCombos;
    SelectCourseTypePresenter presenter;
    private PayDialog payDialog;
    /**
     * Filled by onPayPlatforms from channels 10 and 20. A field stays null when its channel did
     * not come back, and the dialog then hides that option.
     */
    private PayPlatformsData alipayPlatform;
    private PayPlatformsData wechatPlatform;
    private String tutorType;
    /**
     * Code of the most recent order; payHandler passes it on to the result page.
     */
    private String orderCode;

    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String resultStatus = new PayResult((String) msg.obj).getResultStatus();
            // 9000 支付成功，8000 等待支付结果确认，其它为失败
            if (TextUtils.equals(resultStatus, "9000")) {
                showToast(getString(R.string.pay_success));
                Bundle bundle = new Bundle();
                bundle.putString("orderCode", orderCode);
                // The result page gets the orderCode stored by onOrderCreated for the order now
                // being paid.
                openActivity(WxPaySuccessCallBackActivity.class, bundle);
            } else {
                showToast(getString(TextUtils.equals(resultStatus, "8000") ? R.string.payment_confirmation : R.string.pay_failed));
            }
        }
    };

    /**
     * @param foreignTutor 外教（FRN）点评，否则中教（CN）
     */
    public static BuyCommentFragment newInstance(boolean foreignTutor) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("foreign_tutor", foreignTutor);
        BuyCommentFragment fragment = new BuyCommentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initExtras(Bundle extras) {
        // A missing flag reads as false, so the type falls back to "CN".
        tutorType = extras.getBoolean("foreign_tutor") ? "FRN" : "CN";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_buy_comment;
    }

    @Override
    protected void initViews() {
        llCombos = rootView.findViewById(R.id.ll_combos);
        // The presenter gets this fragment as its SelectCourseTypeView, so its results arrive in
        // the overrides below.
        presenter = new SelectCourseTypePresenter(this);
    }

    @Override
    protected void loadData() {
        // The dialog is created before any order exists because onOrderCreated only reconfigures
        // and shows it.
        payDialog = PayDialog.create(activity);
        // The two loads are independent. If an order is created before the channels arrive, both
        // platform fields are still null and the dialog hides both options.
        presenter.loadCombos("CRITIQUE", tutorType);
        presenter.loadPayPlatforms();
    }

    @Override
    public void onIntelligentLoaded(Intelligent data) {
        // An inactive page or an empty combo list returns early, leaving earlier rows as they
        // were.
        if (!isActive() || ListU.isEmpty(data.getCombos())) {
            return;
        }
        // Rows are rebuilt from scratch, so a repeated load does not duplicate them.
        llCombos.removeAllViews();
        int padding = getResources().getDimensionPixelOffset(R.dimen.d10);
        for (Combo combo : data.getCombos()) {
            TextView item = new TextView(activity);
            item.setPadding(padding, padding, padding, padding);
            // payFee is divided by 100 before formatting, so 19900 is shown as 199.
            item.setText(String.format(getString(R.string.comment_combo), combo.getComboDesc(), PriceFormatter.formatPrice(combo.getPayFee() / 100)));
            // Each row orders its own combo; the answer comes back in onOrderCreated.
            item.setOnClickListener(v -> presenter.createOrder(combo, 0));
            llCombos.addView(item);
        }
    }

    @Override
    public void onPayPlatforms(ArrayList<PayPlatformsData> datas) {
        if (ListU.notEmpty(datas)) {
            // Channels other than 10 and 20 are ignored. If a channel appears twice, the later
            // entry replaces the earlier one.
            for (PayPlatformsData data : datas) {
                if (data.getPayChannel() == 10) {
                    alipayPlatform = data;
                } else if (data.getPayChannel() == 20) {
                    wechatPlatform = data;
                }
            }
        }
    }

    @Override
    public void onOrderCreated(OrderData data) {
        if (!isActive()) {
            return;
        }
        orderCode = data.getOrderCode();
        // The same dialog is reused, so these listeners replace the previous order's. Each option
        // pays this order with its own channel code.
        payDialog.onAlipayClick(v -> pay(alipayPlatform, "10", data))
                .onWechatClick(v -> pay(wechatPlatform, "20", data));
        if (alipayPlatform == null) {
            payDialog.hideAlipay();
        }
        if (wechatPlatform == null) {
            payDialog.hideWechat();
        }
        // UnionPay is hidden whatever channels were returned.
        payDialog.hideUnionPay();
        payDialog.show();
    }

    /**
     * The platform argument is non-null here, because its option is shown only when onPayPlatforms
     * found that channel.
     */
    void pay(PayPlatformsData platform, String payChannel, OrderData data) {
        payDialog.dismiss();
        Pay pay = new Pay();
        pay.setOrderCode(data.getOrderCode());
        // String.valueOf keeps the decimal part, so 19900.0 becomes "19900.0". The sign is
        // computed over this same text, so the price and the sign must not be formatted
        // differently.
        pay.setPrice(String.valueOf(data.getPayFee()));
        pay.setSource("AndroidFamily");
        pay.setPayChannel(payChannel);
        // sign = MD5(订单编号 + 金额 + 来源 + 渠道 + 密钥)
        pay.setSign(StringExtKt.md5(data.getOrderCode() + pay.getPrice() + pay.getSource() + payChannel + "SIGN_KEY_PLACEHOLDER").toUpperCase());
        // "10" goes to Alipay and every other code takes the WeChat path, which first saves the
        // order code in BfCache under "orderCode".
        if ("10".equals(payChannel)) {
            presenter.requestAlipay(platform.getPayRequestUrl(), pay);
        } else {
            BfCache.INSTANCE.set("orderCode", data.getOrderCode());
            presenter.requestWechatPay(platform.getPayRequestUrl(), pay);
        }
    }

    @Override
    public void startAlipay(String orderInfo) {
        // PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread. The raw
        // result string then goes to payHandler on the main thread.
        new Thread(() -> {
            Message msg = new Message();
            msg.obj = new PayTask(activity).pay(orderInfo, true);
            payHandler.sendMessage(msg);
        }).start();
    }

    @Override
    public void showLoadFailure() {
        // Every failure the presenter reports shows the same server-error toast.
        showToast(getString(R.string.server_error));
    }

    /**
     * This callback and the next two belong to SelectCourseTypeView; the critique page has nothing
     * to do for them, so they are left empty.
     */
    @Override
    public void showProgressIncrease(ComboIncrease data) {
    }

    @Override
    public void onClassTypesLoaded(ArrayList<ClassTypes.ClassTypesBean> data) {
    }

    @Override
    public void onFreeExchangeOrder(OrderData data) {
    }
}
