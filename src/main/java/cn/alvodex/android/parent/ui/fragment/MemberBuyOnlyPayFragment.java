/*
 * Shows two membership plans in a pay-only sheet and drives their purchase through the presenter,
 * pay dialog and product list inherited from the base fragment. loadData requests pay-channel
 * status and the product list. showProducts fills the two plan cards from the first two products
 * and keeps the list for the click handlers, which record the chosen plan name and pass the
 * product to selectProduct. By their step logs, payment completion then arrives as a bus event, a
 * verification callback and a result callback, in that order. Success opens the success page,
 * broadcasts the new member info and closes the host activity.
 */
package cn.alvodex.android.parent.ui.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.android.parent.R;
import cn.alvodex.android.parent.event.MemberInfoEvent;
import cn.alvodex.android.parent.event.MemberInfoEvent2;
import cn.alvodex.android.parent.event.PaySuccessEvent;
import cn.alvodex.android.parent.model.MemberInfo;
import cn.alvodex.android.parent.model.MemberProduct;
import cn.alvodex.android.parent.model.PayVerifySuccess;
import cn.alvodex.android.parent.ui.activity.WxPaySuccessCallBackActivity;
import cn.alvodex.android.parent.utils.format.PriceFormatter;
import cn.alvodex.android.parent.views.dialog.PayDialog;
import cn.selvonia.rx.view.ViewClicks;
import cn.selvonia.common.http.BusProvider;
import cn.alvodex.android.logger.L;
import cn.alvodex.android.parent.cache.BfCache;
import cn.alvodex.android.parent.utils.ListU;
import cn.alvodex.android.parent.utils.StringU;

import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class MemberBuyOnlyPayFragment extends MemberBuyBaseFragment {
    @BindView(R.id.ll_container_btn)
    LinearLayout llContainerBtn;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.tv_pay1_original_price)
    TextView tvPay1OriginalPrice;
    @BindView(R.id.tv_pay2_original_price)
    TextView tvPay2OriginalPrice;

    @BindView(R.id.rl_group)
    RelativeLayout rlGroup;
    @BindView(R.id.tv_memeber_price1)
    TextView tvMemeberPrice1;

    @BindView(R.id.tv_pay_month1)
    TextView tvPayMonth1;
    @BindView(R.id.tv_pay_month2)
    TextView tvPayMonth2;

    @BindView(R.id.tv_member_foreign_num1)
    TextView tvMemberForeignNum1;

    @BindView(R.id.rl_type_1)
    RelativeLayout rlType1;

    @BindView(R.id.tv_memeber_price2)
    TextView tvMemeberPrice2;
    @BindView(R.id.tv_member_foreign_num2)
    TextView tvMemberForeignNum2;
    @BindView(R.id.rl_type_2)
    RelativeLayout rlType2;

    public static MemberBuyOnlyPayFragment newInstance() {
        return new MemberBuyOnlyPayFragment();
    }

    @Override
    public void initExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.frg_member_buy_only_pay;
    }

    @Override
    protected void loadData() {
        // Original prices are drawn struck through; they are only shown when a product's promotion
        // state is ON.
        tvPay1OriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvPay2OriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        payDialog = new PayDialog(activity, R.style.dialog_shadow);
        presenter.getAliPayStatusAndWxPayStatus();
        presenter.getProductInfos();
    }

    @Override
    protected void updateUi() {

    }

    @Override
    public void initListeners() {
        // throttleFirst passes the first tap and drops further taps on the same view within the
        // next 500 ms, so a double tap cannot select or cancel twice.
        ViewClicks.clicks(rlType1).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(v -> onFirstPlanClick(v));
        ViewClicks.clicks(rlType2).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(v -> onSecondPlanClick(v));
        ViewClicks.clicks(btnCancel).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(v -> onCancelClick(v));
        // the container takes its own clicks, so only taps outside it close the page
        llContainer.setOnClickListener(null);
        // Taps that reach the outer group close the host activity, as the cancel button does.
        rlGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity != null) {
                    activity.finish();
                }
            }
        });
    }

    void onFirstPlanClick(View view) {
        // Both plan handlers ignore taps until at least two products have been shown, so a
        // one-product list leaves the cards inert.
        if (products == null || products.size() < 2) {
            return;
        }
        // The chosen plan's product name is stored in the cache under vip_month_num before the
        // purchase starts.
        BfCache.INSTANCE.set("vip_month_num", products.get(0).getProductName());
        selectProduct(products.get(0));
    }

    void onSecondPlanClick(View view) {
        if (products == null || products.size() < 2) {
            return;
        }
        BfCache.INSTANCE.set("vip_month_num", products.get(1).getProductName());
        selectProduct(products.get(1));
    }

    void onCancelClick(View view) {
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void onPayResult(boolean paySuccess, MemberInfo memberInfo) {
        // Callbacks that arrive after the fragment stops being active are dropped, so no views or
        // activity are touched late.
        if (!isActive()) {
            return;
        }
        // A failed payment does nothing here, and the sheet stays open.
        if (paySuccess) {
            L.INSTANCE.d("step8 = 准备跳转到微信成功页面");
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_vip", true);
            openActivity(WxPaySuccessCallBackActivity.class, bundle);
            // The same member info is posted twice, as MemberInfoEvent and MemberInfoEvent2, so
            // subscribers of either type get the update.
            MemberInfoEvent memberInfoEvent = new MemberInfoEvent();
            memberInfoEvent.setMemberInfo(memberInfo);
            BusProvider.getInstance().post(memberInfoEvent);
            MemberInfoEvent2 memberInfoEvent2 = new MemberInfoEvent2();
            memberInfoEvent2.setMemberInfo(memberInfo);
            BusProvider.getInstance().post(memberInfoEvent2);
            if (activity != null) {
                activity.finish();
            }
        }
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showProducts(ArrayList<MemberProduct> products) {
        if (!isActive()) {
            return;
        }
        // The list is kept even when empty, so the click handlers see its current size.
        this.products = products;
        // The container is shown before the empty check, so an empty list still reveals the sheet,
        // with unfilled cards.
        llContainer.setVisibility(View.VISIBLE);
        if (ListU.isEmpty(products)) {
            return;
        }
        if (products.size() > 0) {
            MemberProduct product1 = products.get(0);
            // The price is divided by 100 before formatting, so a price of 1990 is formatted from
            // 19.9; the original amount below is scaled the same way.
            tvMemeberPrice1.setText(PriceFormatter.formatPrice(getProductPrice(product1) / 100.0));
            tvPayMonth1.setText(String.format(getString(R.string.text_member_x_month), product1.getProductName()));
            tvMemberForeignNum1.setText(product1.getDesc());
            if (StringU.equals(product1.getPromotState(), "ON")) {
                tvPay1OriginalPrice.setVisibility(View.VISIBLE);
                tvPay1OriginalPrice.setText(String.format(getString(R.string.origin_price), PriceFormatter.formatOriginPrice((double) product1.getOriginAmount() / 100)));
            } else {
                // INVISIBLE rather than GONE keeps the card's layout the same with or without a
                // promotion.
                tvPay1OriginalPrice.setVisibility(View.INVISIBLE);
            }
        }
        if (products.size() > 1) {
            MemberProduct product2 = products.get(1);
            tvMemeberPrice2.setText(PriceFormatter.formatPrice(getProductPrice(product2) / 100.0));
            tvPayMonth2.setText(String.format(getString(R.string.text_member_x_month), product2.getProductName()));
            tvMemberForeignNum2.setText(product2.getDesc());
            if (StringU.equals(product2.getPromotState(), "ON")) {
                tvPay2OriginalPrice.setVisibility(View.VISIBLE);
                tvPay2OriginalPrice.setText(String.format(getString(R.string.origin_price), PriceFormatter.formatOriginPrice((double) product2.getOriginAmount() / 100)));
            } else {
                tvPay2OriginalPrice.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * The step logs number this step 7, between the bus event and onPayResult; it asks the
     * presenter to check the pay result with true.
     */
    @Override
    public void onPayVerified(PayVerifySuccess info) {
        if (!isActive()) {
            return;
        }
        L.INSTANCE.d("step7 = 验证成功了");
        presenter.checkPayResult(true);
    }

    /**
     * Otto delivers PaySuccessEvent here only while this fragment is registered on the bus; an
     * active fragment then queries the order status.
     */
    @Subscribe
    public void refPaySuccess(PaySuccessEvent event) {
        if (isActive()) {
            L.INSTANCE.d("step6 = 收到了otto" + getId());
            queryOrderStatus();
        }
    }
}
