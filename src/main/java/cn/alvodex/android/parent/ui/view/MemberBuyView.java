/*
 * Callbacks that MemberBuyPresenter sends during a membership purchase, from loading plans and
 * platforms to verifying a paid order. The seven abstract methods must be written by every
 * implementer.
 */
package cn.alvodex.android.parent.ui.view;

import cn.alvodex.android.parent.model.MemberInfo;
import cn.alvodex.android.parent.model.MemberProduct;
import cn.alvodex.android.parent.model.OrderData;
import cn.alvodex.android.parent.model.PayPlatformsData;
import cn.alvodex.android.parent.model.PayVerifySuccess;
import cn.selvonia.common.ui.IBaseView;

import java.util.ArrayList;

/**
 * 会员购买的三个 fragment（MemberBuyBaseFragment、LearnTutoringFragment、MemberBuyOnlyPayFragment）共用的界面；
 * 只有其中一个 fragment 实现的方法默认什么也不做
 */
public interface MemberBuyView extends IBaseView {

    void onPayPlatformsLoaded(ArrayList<PayPlatformsData> payPlatformsDatas);

    /**
     * Called when the signature reply has returnCode 202.
     */
    void onPayProcessing();

    void onPayClosed();

    void onPayVerifyFailed();

    void startAlipay(String payInfo);

    void onOrderCreated(OrderData orderData);

    void onPayVerified(PayVerifySuccess payVerifySuccess);

    /**
     * isSuccess is whatever the caller passed to loadMemberInfo.
     */
    default void onMemberInfoLoaded(boolean isSuccess, MemberInfo memberInfo) {
    }

    default void onLoadEmpty() {
    }

    default void onProductsLoaded(ArrayList<MemberProduct> products) {
    }

    default void onPayResult(boolean paySuccess, MemberInfo memberInfo) {
    }

    default void showEmpty() {
    }

    default void showProducts(ArrayList<MemberProduct> products) {
    }
}
