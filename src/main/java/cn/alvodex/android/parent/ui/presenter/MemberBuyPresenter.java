/*
 * Runs the membership purchase. It loads member info, plans and pay platforms, creates an order
 * for a chosen plan, then asks the payment platform for a signature through BasePresenter.sign and
 * hands it to Alipay or WeChat. verifyOrder and checkPayResult follow a payment to confirm it and
 * reload member info. Every server call carries the cached token and App.getStudentId(). Both
 * payment paths share requestSign, which sorts the platform's reply by returnCode.
 */
package cn.alvodex.android.parent.ui.presenter;

import cn.alvodex.android.parent.App;
import cn.alvodex.android.parent.R;
import cn.alvodex.android.parent.cache.BfCache;
import cn.alvodex.android.parent.model.MemberInfo;
import cn.alvodex.android.parent.model.MemberProduct;
import cn.alvodex.android.parent.model.OrderData;
import cn.alvodex.android.parent.model.Pay;
import cn.alvodex.android.parent.model.PayPlatform;
import cn.alvodex.android.parent.model.PayVerifySuccess;
import cn.alvodex.android.parent.model.WeChatSign;
import cn.alvodex.android.parent.ui.view.MemberBuyView;
import cn.alvodex.android.parent.utils.GsonU;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;


/**
 * 会员购买：会员信息、会员套餐、支付平台、会员订单、支付宝/微信支付、会员订单的支付验证
 */
public class MemberBuyPresenter extends BasePresenter<MemberBuyView> {

    public MemberBuyPresenter(MemberBuyView view) {
        super(view);
    }

    /**
     * isSuccess is passed unchanged to onMemberInfoLoaded so that the view can tell why it
     * reloaded.
     */
    public void loadMemberInfo(boolean isSuccess) {
        call(api.getMemberInfo(token(), App.getStudentId()),
                json -> view.onMemberInfoLoaded(isSuccess, GsonU.Companion.convert(json, MemberInfo.class)),
                e -> view.showToast(e.getMsg()));
    }

    /**
     * 支付验证之后：带着最新的会员信息交回支付结果
     */
    public void checkPayResult(boolean paySuccess) {
        // Uses the same endpoint as loadMemberInfo, but the result goes to onPayResult together
        // with paySuccess.
        call(api.getMemberInfo(token(), App.getStudentId()),
                json -> view.onPayResult(paySuccess, GsonU.Companion.convert(json, MemberInfo.class)),
                e -> view.showToast(e.getMsg()));
    }

    public void getAliPayStatusAndWxPayStatus() {
        // The data list is copied into a new ArrayList to match the view's ArrayList parameter.
        call(api.getPayPlatforms(token(), App.getStudentId()),
                json -> view.onPayPlatformsLoaded(new ArrayList<>(GsonU.Companion.convert(json, PayPlatform.class).getData())),
                e -> view.showToast(e.getMsg()));
    }

    /**
     * 会员套餐：空列表也交给界面；取不到时界面显示为空
     */
    public void getProductInfos() {
        // A TypeToken is needed because a class literal cannot carry the element type of
        // ArrayList<MemberProduct>.
        call(api.getMemberProductList(token(), App.getStudentId()),
                json -> view.showProducts(GsonU.Companion.convert(json, new TypeToken<ArrayList<MemberProduct>>() {
                }.getType())),
                e -> view.showEmpty());
    }

    public void createOrder(MemberProduct product) {
        call(api.getMemberBuy(product.getProductCode(), token(), App.getStudentId()),
                json -> view.onOrderCreated(GsonU.Companion.convert(json, OrderData.class)),
                e -> view.showToast(e.getMsg()));
    }

    /**
     * 会员订单是否已支付：已支付交给 onPayVerified，未支付（或查不到）交给 onPayVerifyFailed
     */
    public void verifyOrder(String orderCode) {
        // The failure branch fires for any request error, not only for an unpaid order.
        call(api.payMemberSuccess(orderCode, token(), App.getStudentId()),
                json -> view.onPayVerified(GsonU.Companion.convert(json, PayVerifySuccess.class)),
                e -> view.onPayVerifyFailed());
    }

    public void payByAlipay(boolean showLoading, String url, Pay pay) {
        // The message appears only when showLoading is true, while requestSign hides loading on
        // every outcome.
        if (showLoading) {
            view.showMessage(App.getInstance().getString(R.string.confirm_information));
        }
        requestSign(url, pay, data -> view.startAlipay(data.getAsString()));
    }

    public void payByWechat(String url, Pay pay) {
        // The installed check runs before any signature is requested, so without WeChat no request
        // reaches the payment platform.
        IWXAPI wxApi = WXAPIFactory.createWXAPI(App.getInstance(), "WECHAT_PAY_APP_ID");
        if (!wxApi.isWXAppInstalled()) {
            view.showToast(App.getInstance().getString(R.string.your_phone_no_wechat));
            return;
        }
        requestSign(url, pay, data -> {
            // The data element is turned back into a string and parsed as WeChatSign, and the
            // cache flag is set whatever sendReq returns.
            wxApi.sendReq(payReq(GsonU.Companion.convert(data.toString(), WeChatSign.class)));
            // 微信支付完回到 WxPaySuccessCallBackActivity 时，据此通知会员页查询支付结果
            BfCache.INSTANCE.set("member_weichat", true);
        });
    }

    /**
     * 向支付配置给出的签名地址请求签名；应答 {returnCode, returnMsg, data}：
     * 200 带着给支付 SDK 的签名，202 表示余额已付清、不需要第三方支付，直接查询支付结果
     */
    private void requestSign(String url, Pay pay, Consumer<JsonElement> onSign) {
        // The reply is parsed inside map while still on the io thread, so a body that is not JSON
        // travels the error path of request.
        request(sign(url, pay).map(json -> GsonU.Companion.convert(json, JsonObject.class)), answer -> {
            // Loading is hidden first in both the success and the error callback.
            view.hideLoading();
            // For example, returnCode 200 passes data to onSign, 202 calls onPayProcessing, and
            // any other value such as 500 shows returnMsg as a toast.
            int code = answer.get("returnCode").getAsInt();
            if (code == 200) {
                onSign.accept(answer.get("data"));
            } else if (code == 202) {
                view.onPayProcessing();
            } else {
                view.showToast(answer.get("returnMsg").getAsString());
            }
        }, e -> {
            view.hideLoading();
            view.showToast(e.getMsg());
        });
    }
}
