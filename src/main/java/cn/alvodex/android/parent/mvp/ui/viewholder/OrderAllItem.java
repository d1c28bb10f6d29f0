/*
 * Binds one order row from either an OrderListItem or an OrderData. It resolves a display name
 * from the order's own combo data or, failing that, by matching a code against the shared
 * catalogue, which may be null. It then fills in the state, the paid amount and a trimmed order
 * time. Any other data type leaves the row untouched.
 */
package cn.alvodex.android.parent.mvp.ui.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alvodex.android.parent.R;
import cn.alvodex.android.parent.model.OrderComboDetail;
import cn.alvodex.android.parent.model.OrderComboDetailNew;
import cn.alvodex.android.parent.model.OrderData;
import cn.alvodex.android.parent.model.OrderListItem;
import cn.alvodex.android.parent.model.ProductSnapshot;
import cn.alvodex.android.parent.mvp.ui.activity.OrderActivity;
import cn.alvodex.android.parent.utils.StringU;
import cn.alvodex.android.parent.utils.ListU;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import java.io.Serializable;
import java.util.List;

public class OrderAllItem extends BaseViewHolder<Serializable>{
    private final TextView tvOrderState;
    private final ImageView ivOrderType;
    private final TextView tvOrderName;
    private final TextView tvHavePaid;
    private final TextView tvOrderTime;
    private final TextView tvUnPay;
    private final TextView tvUnPayBtn;
    Context context;
    List<OrderComboDetail> orderComboDetails;
    private OrderActivity activity;

    /**
     * Child views are looked up once here, so each rebind in setData only updates their content.
     */
    public OrderAllItem(OrderActivity context, ViewGroup viewGroup, List<OrderComboDetail> orderComboDetails) {
        super(viewGroup, R.layout.order_all_item);
        this.context = context;
        tvOrderState = $(R.id.tv_order_state);
        ivOrderType = $(R.id.iv_order_type);
        tvOrderName = $(R.id.tv_order_name);
        tvHavePaid = $(R.id.tv_have_payed);
        tvOrderTime = $(R.id.tv_order_time);
        tvUnPay = $(R.id.tv_unpay);
        tvUnPayBtn = $(R.id.tv_unpay_btn);
        this.orderComboDetails = orderComboDetails;
    }

    @Override
    public void setData(Serializable data) {
        if(data instanceof OrderListItem) {
            OrderListItem orderListItem = (OrderListItem) data;
            // This fallback label is set first, so a recycled row never keeps the previous order's
            // name when no combo name is found below.
            tvOrderName.setText("其他套餐");
            String orderChannel = orderListItem.getOrderChannel();


            // The order version picks the icon: "workbook" gets one drawable and any other value
            // gets the other.
            if (StringU.INSTANCE.equals(orderListItem.getOrderVersion(), "workbook")) {
                ivOrderType.setImageResource(R.drawable.icon_order_m);
            } else {
                ivOrderType.setImageResource(R.drawable.icon_order_i);
            }
            // SMALL_V1 combos take their name from the new-format list (combo_name_detail), and
            // all others from the legacy list (combo_name). In both cases only the first entry is
            // read, and an empty or blank name keeps the fallback.
            if(orderListItem.getComboType()!=null && orderListItem.getComboType().equals("SMALL_V1")){
                if( ListU.INSTANCE.notEmpty(orderListItem.getListDataNew())){
                    OrderComboDetailNew temp = orderListItem.getListDataNew().get(0);
                    if(temp!=null && temp.getCombo_name_detail()!=null && !temp.getCombo_name_detail().isEmpty()){
                        tvOrderName.setText(temp.getCombo_name_detail());
                    }
                }else{
                    // With no embedded combo data, the order channel is matched against the
                    // catalogue codes. The loop does not stop on a match, so if several entries
                    // share a code the last one wins.
                    if(orderComboDetails!=null){
                        for (int i = 0; i < orderComboDetails.size(); i++) {
                            if(orderComboDetails.get(i)!=null && orderComboDetails.get(i).getCombo_code()!=null && orderComboDetails.get(i).getCombo_code().equals(orderChannel)){
                                tvOrderName.setText(orderComboDetails.get(i).getCombo_name());
                            }
                        }
                    }
                }
            }else {
                if (ListU.INSTANCE.notEmpty(orderListItem.getListData())) {
                    OrderComboDetail temp = orderListItem.getListData().get(0);
                    if(temp!=null && temp.getCombo_name()!=null && !temp.getCombo_name().isEmpty()){
                        tvOrderName.setText(temp.getCombo_name());
                    }
                } else {
                    if(orderComboDetails!=null){
                        for (int i = 0; i < orderComboDetails.size(); i++) {
                            if(orderComboDetails.get(i)!=null && orderComboDetails.get(i).getCombo_code()!=null && orderComboDetails.get(i).getCombo_code().equals(orderChannel)){
                                tvOrderName.setText(orderComboDetails.get(i).getCombo_name());
                            }
                        }
                    }
                }
            }

            // This type is always shown as paid: the unpay text and button are hidden and the paid
            // amount is made visible.
            tvOrderState.setText("已付款");
            tvOrderState.setTextColor(Color.parseColor("#666666"));
            tvUnPay.setVisibility(View.GONE);
            tvUnPayBtn.setVisibility(View.GONE);
            tvHavePaid.setVisibility(View.VISIBLE);
            // The amount is in cents, and dividing by 100. forces floating point, so 1990 is shown
            // as 19.90.
            tvHavePaid.setText(String.format("实付：￥%.2f", orderListItem.getPayAmount() / 100.));
            // Drops the last three characters of the creation time, so "12:30:45" becomes "12:30".
            // The string must be non-null and at least three characters long, or substring throws.
            tvOrderTime.setText("订单时间：" + orderListItem.getCreatetime().substring(0, orderListItem.getCreatetime().length() - 3));
        }else if (data instanceof OrderData) {
            OrderData orderListData = (OrderData) data;
            // OrderData rows always use the crown icon and start with the fallback name.
            ivOrderType.setImageResource(R.drawable.crownicon);
            tvOrderName.setText("其他套餐");
            ProductSnapshot productSnapshot = orderListData.getProductSnapshot();
            // The name comes only from the catalogue, matched on the snapshot's combo code. A
            // missing snapshot or catalogue keeps the fallback, and the last matching entry wins.
            if ( productSnapshot!= null && orderComboDetails!=null ) {
                for (int i = 0; i < orderComboDetails.size(); i++) {
                    if(orderComboDetails.get(i)!=null && orderComboDetails.get(i).getCombo_code()!=null && orderComboDetails.get(i).getCombo_code().equals(productSnapshot.getComboCode())){
                        tvOrderName.setText(orderComboDetails.get(i).getCombo_name());
                    }
                }
            }
            tvOrderTime.setText("订单时间：" + orderListData.getCreateTime().substring(0, orderListData.getCreateTime().length() - 3));

            // Only PAID, CHOSE and FINISHED are drawn as paid. For any other status this method
            // sets just the icon, name and time.
            if (StringU.INSTANCE.equals(orderListData.getOrderStatus(), "PAID")
                    || StringU.INSTANCE.equals(orderListData.getOrderStatus(), "CHOSE")
                    || StringU.INSTANCE.equals(orderListData.getOrderStatus(), "FINISHED")) {
                ivOrderType.setImageResource(R.drawable.crownicon);
                tvUnPay.setVisibility(View.GONE);
                tvUnPayBtn.setVisibility(View.GONE);
                tvHavePaid.setVisibility(View.VISIBLE);
                tvOrderState.setText("已付款");
                tvOrderState.setTextColor(Color.parseColor("#666666"));
                // A negative fee blanks the amount text. Zero or more is converted from cents with
                // two decimals, so 500 gives 5.00, with no currency sign.
                if (orderListData.getPayFee() >= 0) {
                    tvHavePaid.setText((String.format("实付：%.2f", orderListData.getPayFee() / 100.)));
                } else {
                    tvHavePaid.setText("");
                }
            }
        }
    }
}
