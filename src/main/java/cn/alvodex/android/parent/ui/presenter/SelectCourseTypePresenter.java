/*
 * Runs the course purchase screen. It loads combos (sending the build's version code), pay
 * platforms, class types and the projected improvement for an amount. It creates a paid order or a
 * free trial order, both posted as JSON bodies and parsed with OrderPresenter.order. It then
 * requests a signature through sign() and starts Alipay or the WeChat SDK. Any returnCode other
 * than 200 only shows your_order_submited, with no 202 case as in MemberBuyPresenter.
 */
package cn.alvodex.android.parent.ui.presenter;

import cn.alvodex.android.parent.App;
import cn.alvodex.android.parent.BuildConfig;
import cn.alvodex.android.parent.R;
import cn.alvodex.android.parent.model.AliSign;
import cn.alvodex.android.parent.model.ClassTypes;
import cn.alvodex.android.parent.model.Combo;
import cn.alvodex.android.parent.model.ComboDurations;
import cn.alvodex.android.parent.model.Intelligent;
import cn.alvodex.android.parent.model.OrderCreate;
import cn.alvodex.android.parent.model.Pay;
import cn.alvodex.android.parent.model.PayPlatform;
import cn.alvodex.android.parent.model.WeChat;
import cn.alvodex.android.parent.ui.view.SelectCourseTypeView;
import cn.alvodex.android.parent.utils.GsonU;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 选课购买：课程类型、套餐、预计提升、支付平台；下单（或免费兑换），再向支付平台的 payRequestUrl
 * 取签名交给支付宝 / 微信的 SDK
 */
public class SelectCourseTypePresenter extends BasePresenter<SelectCourseTypeView> {

    /**
     * Media type of the JSON bodies posted by createOrder and applyFreeExchange.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public SelectCourseTypePresenter(SelectCourseTypeView view) {
        super(view);
    }

    public void loadCombos(String comboType, String tutorType) {
        call(api.getCombosData(comboType, tutorType, token(), BuildConfig.VERSION_CODE, App.getStudentId()),
                json -> view.onIntelligentLoaded(GsonU.Companion.convert(json, Intelligent.class)), e -> view.showLoadFailure());
    }

    public void loadPayPlatforms() {
        call(api.getPayPlatforms(token(), App.getStudentId()),
                json -> view.onPayPlatforms(new ArrayList<>(GsonU.Companion.convert(json, PayPlatform.class).getData())),
                e -> view.showToast(e.getMsg()));
    }

    public void loadClassTypes() {
        call(api.getClassType(token(), App.getStudentId()),
                json -> view.onClassTypesLoaded(GsonU.Companion.convert(json, ClassTypes.class).getClassTypes()),
                e -> view.showToast(e.getMsg()));
    }

    /**
     * 按套餐和它的第 durationIndex 个周期（超出时取最后一个）下单
     */
    public void createOrder(Combo combo, int durationIndex) {
        List<ComboDurations> durations = combo.getComboDurations();
        // With three durations, index 5 gives min(5, 2) = 2, the last one, and index 1 gives the
        // second; a combo without durations sends id 0.
        int durationId = durations.isEmpty() ? 0 : durations.get(Math.min(durationIndex, durations.size() - 1)).getId();
        // The platform field is always "ANDROID".
        String body = GsonU.Companion.string(new OrderCreate("ANDROID", combo.getComboCode(), durationId));
        call(api.createOrder(RequestBody.create(JSON, body), token(), App.getStudentId()),
                json -> view.onOrderCreated(OrderPresenter.order(json)), e -> view.showToast(e.getMsg()));
    }

    /**
     * 免费兑换这种老师（FRN 外教 / CN 中教）的体验课
     */
    public void applyFreeExchange(String tutorType) {
        // The single-entry map is serialized as {"tutorType":"FRN"} for an FRN tutor type.
        String body = GsonU.Companion.string(Collections.singletonMap("tutorType", tutorType));
        call(api.createExperienceOrder(RequestBody.create(JSON, body), token(), App.getStudentId()),
                json -> view.onFreeExchangeOrder(OrderPresenter.order(json)), e -> view.showToast(e.getMsg()));
    }

    /**
     * 买下 totalAmount 节课后预计的提升
     */
    public void loadComboIncrease(int totalAmount) {
        // The student id is sent both before totalAmount and again as the last argument.
        call(api.getSelectCombosIncrease(App.getStudentId(), totalAmount, token(), App.getStudentId()),
                view::showProgressIncrease, e -> view.showToast(e.getMsg()));
    }

    public void requestAlipay(String payRequestUrl, Pay pay) {
        request(sign(payRequestUrl, pay), json -> {
            AliSign aliSign = GsonU.Companion.convert(json, AliSign.class);
            // Only returnCode 200 starts Alipay, and the platform's own message is not shown for
            // other codes.
            if (aliSign.getReturnCode() == 200) {
                view.startAlipay(aliSign.getData());
            } else {
                view.showToast(App.getInstance().getString(R.string.your_order_submited));
            }
        }, e -> view.showToast(e.getMsg()));
    }

    public void requestWechatPay(String payRequestUrl, Pay pay) {
        request(sign(payRequestUrl, pay), json -> {
            WeChat weChat = GsonU.Companion.convert(json, WeChat.class);
            if (weChat.getReturnCode() != 200) {
                view.showToast(App.getInstance().getString(R.string.your_order_submited));
                return;
            }
            // The WeChat API object is created only after a 200 reply, and there is no installed
            // check before the signature request.
            IWXAPI wxApi = WXAPIFactory.createWXAPI(App.getInstance(), "WECHAT_PAY_APP_ID");
            // When sendReq returns false, the user sees the toast saying WeChat is not installed.
            if (!wxApi.sendReq(payReq(weChat.getData()))) {
                view.showToast(App.getInstance().getString(R.string.your_phone_no_wechat));
            }
        }, e -> view.showToast(e.getMsg()));
    }

}
