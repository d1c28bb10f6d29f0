/*
 * Callbacks for SelectCourseTypePresenter. onOrderCreated and onFreeExchangeOrder both get
 * OrderData parsed from the reply's data field. startAlipay gets the signature data from a reply
 * with returnCode 200. showLoadFailure is the only failure callback for combo loading.
 */
package cn.alvodex.android.parent.ui.view;

import cn.alvodex.android.parent.model.ClassTypes;
import cn.alvodex.android.parent.model.ComboIncrease;
import cn.alvodex.android.parent.model.Intelligent;
import cn.alvodex.android.parent.model.OrderData;
import cn.alvodex.android.parent.model.PayPlatformsData;
import cn.selvonia.common.ui.IBaseView;

import java.util.ArrayList;

public interface SelectCourseTypeView extends IBaseView {

    void onPayPlatforms(ArrayList<PayPlatformsData> datas);

    void onIntelligentLoaded(Intelligent data);

    void showLoadFailure();

    void startAlipay(String orderInfo);

    void showProgressIncrease(ComboIncrease data);

    void onOrderCreated(OrderData data);

    void onClassTypesLoaded(ArrayList<ClassTypes.ClassTypesBean> data);

    void onFreeExchangeOrder(OrderData data);
}
