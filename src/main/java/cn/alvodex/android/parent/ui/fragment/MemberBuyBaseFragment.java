/*
 * Provides the shared payment flow for pages that sell memberships, with the presenter injected by
 * Dagger in initViews. selectProduct asks the presenter to create an order, onOrderCreated stores
 * it and opens the pay dialog, and the dialog builds a signed Pay request for Alipay or WeChat.
 * For Alipay, startAlipay runs the SDK on a worker thread and returns the result to payHandler on
 * the thread that created the fragment. A successful result, or a processing or failed
 * verification report, calls queryOrderStatus, which asks the presenter to verify the order.
 * payFailCount limits how many verification attempts are made before the user is told to pay
 * again.
 */
package cn.alvodex.android.parent.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import cn.alvodex.android.parent.App;
import cn.alvodex.android.parent.R;
import cn.alvodex.android.parent.di.component.DaggerMemberBuyComponent;
import cn.alvodex.android.parent.di.module.MemberBuyModule;
import cn.alvodex.android.parent.model.MemberProduct;
import cn.alvodex.android.parent.model.OrderData;
import cn.alvodex.android.parent.model.Pay;
import cn.alvodex.android.parent.model.PayPlatformsData;
import cn.alvodex.android.parent.ui.view.MemberBuyView;
import cn.alvodex.android.parent.ui.presenter.MemberBuyPresenter;
import cn.alvodex.android.parent.utils.pay.PayResult;
import cn.alvodex.android.parent.views.pay.PayDialog;
import cn.alvodex.android.logger.L;
import cn.selvonia.common.ui.BaseFragment;
import cn.alvodex.android.parent.utils.ListU;
import cn.alvodex.android.extensions.StringExtKt;
import cn.alvodex.android.parent.cache.BfCache;
import cn.alvodex.android.parent.utils.StringU;

import com.alipay.sdk.app.PayTask;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * 付费页面 Fragment 基类
 */

public abstract class MemberBuyBaseFragment extends BaseFragment implements MemberBuyView {
    /**
     * Null until initViews runs the Dagger injection, so no presenter call may happen before that.
     */
    @Inject MemberBuyPresenter presenter;
    /**
     * The order created for selectedProduct, where null means no order exists yet. selectProduct
     * clears it whenever the product changes.
     */
    protected OrderData orderData;
    MemberProduct selectedProduct;
    ArrayList<MemberProduct> products;
    private PayPlatformsData alipayPlatform;
    private PayPlatformsData wechatPlatform;
    private PayPlatformsData unionPayPlatform;
    protected PayDialog payDialog;//支付的dialog
    /**
     * Reset to 0 each time the pay dialog opens and increased by every queryOrderStatus call.
     */
    int payFailCount = 0;//验签失败的次数
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // what 1 is the only message kind sent, carrying the raw Alipay result string from
                // startAlipay.
                case 1:
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(activity, R.string.pay_success, Toast.LENGTH_SHORT).show();
                        queryOrderStatus();
                    } else {
                        // Status "8000" only shows a confirmation toast and does not query the
                        // order, and any other status shows the failure toast.
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(activity, R.string.payment_confirmation, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(activity, R.string.pay_failed, Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Reuses an existing order only when the same product is chosen again. For example, tapping
     * product A creates an order, and tapping A again opens the dialog with that order. Tapping B
     * clears the order and creates a new one. A null product is ignored and leaves the selection
     * unchanged.
     */
    protected void selectProduct(MemberProduct product) {
        if (product != null) {
            if (product != selectedProduct || orderData == null) {//如果选择课程不同或者不存在订单(否则直接弹支付框)
                orderData = null;
                presenter.createOrder(product);
            } else {
                showPayDialog();
            }
            selectedProduct = product;
        }
    }

    // 展示支付的Dialog
    private void showPayDialog() {
        // Resetting the count gives each payment attempt a fresh retry budget in
        // onPayVerifyFailed.
        payFailCount = 0;
        // payDialog must be non-null here. The dialog offers Alipay, WeChat and a balance option,
        // hides UnionPay and has a height of 700.
        payDialog.setAlipayVisible(true).setWechatVisible(true).setUnionPayVisible(false).setHeight(700).setBalanceVisible(true).setCallback(new PayDialog.PayDialogCallback() {
            @Override
            public void onAlipayClick() {//支付宝支付
                payDialog.dismiss();
                if (orderData == null) {
                    showToast(getString(R.string.deta_error));
                } else {
                    // A null platform means onPayPlatformsLoaded never received channel 10, so
                    // this method is not offered.
                    if (null != alipayPlatform) {//alipayPlatform不存在，说明没启用这个方式
                        Pay pay = new Pay();
                        // The balance checkbox is sent as "Y" or "N".
                        pay.setUseBalance(payDialog.isUseBalance() ? "Y" : "N");
                        pay.setOrderCode(orderData.getOrderCode());
                        pay.setPrice(String.valueOf(orderData.getPayFee()));
                        pay.setSource("AndroidFamily");
                        pay.setPayChannel("10");
                        // The signature is the upper-case MD5 of order code, price text, source,
                        // channel and a fixed suffix joined in that order. Because the price is
                        // String.valueOf(payFee), its exact text form is part of what gets signed.
                        pay.setSign(StringExtKt.md5(orderData.getOrderCode() + pay.getPrice() + pay.getSource
                                () + pay.getPayChannel() + "SIGN_SALT_PLACEHOLDER").toUpperCase());
                        // Without a request URL no request is sent and the user gets no message.
                        if (alipayPlatform != null && alipayPlatform.getPayRequestUrl() != null) {
                            String url = alipayPlatform.getPayRequestUrl();
                            presenter.payByAlipay(false, url, pay);
                        }
                    } else {
                        showToast(getString(R.string.alipay_not_used));
                    }
                }
            }

            @Override
            public void onWechatClick() {//微信支付
                payDialog.dismiss();
                if (orderData == null) {
                    showToast(getString(R.string.deta_error));
                } else {
                    if (null != wechatPlatform) {//没有启用wechatPlatform，wechatPlatform为空
                        // Only the WeChat branch caches the order code, under the key "orderCode",
                        // before sending the request.
                        BfCache.INSTANCE.set("orderCode", orderData.getOrderCode());
                        Pay pay = new Pay();
                        pay.setUseBalance(payDialog.isUseBalance() ? "Y" : "N");
                        pay.setOrderCode(orderData.getOrderCode());
                        pay.setPrice(String.valueOf(orderData.getPayFee()));
                        pay.setSource("AndroidFamily");
                        pay.setPayChannel("20");
                        pay.setSign(StringExtKt.md5(orderData.getOrderCode() + pay.getPrice() + pay.getSource
                                () + pay.getPayChannel() + "SIGN_SALT_PLACEHOLDER").toUpperCase());
                        if (wechatPlatform != null && wechatPlatform.getPayRequestUrl() != null) {
                            String url = wechatPlatform.getPayRequestUrl();
                            presenter.payByWechat(url, pay);
                        }
                    } else {
                        showToast(getString(R.string.wechat_not_used));
                    }
                }
            }

            @Override
            public void onBalanceChanged() {
            }

            @Override
            public void onDismiss() {

            }
        });
        payDialog.show();
    }

    @Override
    public void onPayPlatformsLoaded(ArrayList<PayPlatformsData> payPlatformsDatas) {
        if (!isActive() || !ListU.notEmpty(payPlatformsDatas)) {
            return;
        }
        for (int i = 0; i < payPlatformsDatas.size(); i++) {
            switch (payPlatformsDatas.get(i).getPayChannel()) {
                case 10:
                    this.alipayPlatform = payPlatformsDatas.get(i);
                    break;
                case 20:
                    this.wechatPlatform = payPlatformsDatas.get(i);
                    break;
                case 30:
                    unionPayPlatform = payPlatformsDatas.get(i);
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    public void onPayProcessing() {
        if (!isActive()) {
            return;
        }
        queryOrderStatus();
    }


    @Override
    public void onPayClosed() {
        if (!isActive()) {
            return;
        }
        activity.finish();
    }

    @Override
    public void onPayVerifyFailed() {
        if (!isActive()) {
            return;
        }
        L.INSTANCE.d("失败多少次" + payFailCount);
        if (payFailCount >= 2) {
            showToast(getString(R.string.re_pay));
        } else {
            showToast(getString(R.string.pay_verify_ing));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    queryOrderStatus();
                }
            }, 3000L);
        }
    }

    @Override
    public void startAlipay(final String payInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                String result = alipay.pay(payInfo, true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    // 查询订单支付结果,并记录查询次数
    protected void queryOrderStatus() {
        payFailCount++;
        if (orderData != null) {
            presenter.verifyOrder(orderData.getOrderCode());
        }
    }

    @Override
    protected void initViews() {
        DaggerMemberBuyComponent.builder().
                memberBuyModule(new MemberBuyModule(this)).
                build().inject(this);
    }

    @Override
    public void onOrderCreated(OrderData orderData) {
        if (!isActive()) {
            return;
        }
        this.orderData = orderData;
        showPayDialog();//后台创建好订单之后就调取alertDialog支付
    }


    // 获取商品价钱,如果打折则是打折后的价格,否则是原始价格
    public double getProductPrice(MemberProduct product) {
        return StringU.equals(product.getPromotState(), "ON") ?
                product.getPromotAmount() : product.getOriginAmount();
    }

}
