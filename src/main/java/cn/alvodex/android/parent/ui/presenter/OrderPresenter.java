/*
 * Shows an order and confirms that it was paid. loadOrder fetches by order code and shows the
 * order. confirmOrder queries by order id and calls onPaySuccess only when the status is exactly
 * "PAID", and otherwise shows order_not_paid. The static order() parser is shared with
 * SelectCourseTypePresenter.
 */
package cn.alvodex.android.parent.ui.presenter;

import cn.alvodex.android.parent.App;
import cn.alvodex.android.parent.R;
import cn.alvodex.android.parent.model.OrderData;
import cn.alvodex.android.parent.ui.view.PaySuccessView;
import cn.alvodex.android.parent.utils.GsonU;
import cn.alvodex.android.parent.utils.JsonU;

/**
 * 支付结果：按订单号取订单显示；确认时按订单 id 再查一次，已支付才算成功
 */
public class OrderPresenter extends BasePresenter<PaySuccessView> {

    public OrderPresenter(PaySuccessView view) {
        super(view);
    }

    public void loadOrder(String orderCode) {
        call(api.showOrderInfo(orderCode, token(), App.getStudentId()), json -> view.showOrderData(order(json)),
                e -> view.showToast(e.getMsg()));
    }

    public void confirmOrder(String orderId) {
        call(api.getOrderDetailConfirm(orderId, token(), App.getStudentId()), json -> {
            OrderData order = order(json);
            // Comparing from the literal makes a null status count as not paid instead of
            // throwing.
            if ("PAID".equals(order.getOrderStatus())) {
                view.onPaySuccess(order);
            } else {
                view.showToast(App.getInstance().getString(R.string.order_not_paid));
            }
        }, e -> view.showToast(e.getMsg()));
    }

    /**
     * 订单在应答的 data 里
     */
    static OrderData order(String json) {
        // The parse has two steps: JsonU pulls the "data" field out as a string, then Gson maps it
        // to OrderData, and the envelope's other fields are ignored.
        return GsonU.Companion.convert(JsonU.INSTANCE.getString(json, "data"), OrderData.class);
    }
}
