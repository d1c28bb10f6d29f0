/*
 * onPaySuccess receives only an order whose status is "PAID" from confirmOrder, while
 * showOrderData receives the order loaded by code.
 */
package cn.alvodex.android.parent.ui.view;

import cn.alvodex.android.parent.model.OrderData;
import cn.selvonia.common.ui.IBaseView;

public interface PaySuccessView extends IBaseView {

    void onPaySuccess(OrderData orderData);

    void showOrderData(OrderData orderData);
}
