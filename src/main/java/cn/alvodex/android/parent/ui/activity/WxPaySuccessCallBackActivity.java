/*
 * Shows the result screen after a payment and lets the parent leave it or confirm the order.
 * loadExtras reads the launch flags, initViews injects the presenter, and loadData then takes one
 * of four paths. It closes at once and posts a PaySuccessEvent when a cached one-shot flag and the
 * wx_jump extra are both set; otherwise it builds a highlighted message for a free exchange, a VIP
 * purchase or a normal order. For a normal order the presenter loads the order, and showOrderData,
 * the view callback, fills the detail rows and enables the button. The button's handler either
 * closes the page or asks the presenter to confirm the order, and onPaySuccess closes the page
 * when that succeeds.
 */
package cn.alvodex.android.parent.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.android.parent.App;
import cn.alvodex.android.parent.R;
import cn.alvodex.android.parent.model.OrderData;
import cn.alvodex.android.parent.model.OrderGift;
import cn.alvodex.android.parent.model.ProductSnapshot;
import cn.alvodex.android.parent.model.StudentInfo;
import cn.alvodex.android.parent.di.component.DaggerWxPaySuccessComponent;
import cn.alvodex.android.parent.di.module.WxPaySuccessModule;
import cn.alvodex.android.parent.event.FinishPageEvent;
import cn.alvodex.android.parent.event.PaySuccessEvent;
import cn.alvodex.android.parent.ui.view.PaySuccessView;
import cn.alvodex.android.parent.ui.presenter.OrderPresenter;
import cn.selvonia.rx.view.ViewClicks;
import cn.selvonia.common.http.BusProvider;
import cn.alvodex.android.logger.L;
import cn.selvonia.common.ui.BaseActivity;
import cn.alvodex.android.parent.cache.BfCache;
import cn.alvodex.android.parent.utils.StringU;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * 支付结果界面
 */
public class WxPaySuccessCallBackActivity extends BaseActivity implements PaySuccessView {

    @BindView(R.id.tv_result_order_code)
    TextView tvResultOrderCode;
    @BindView(R.id.tv_result_pay_platforms)
    TextView tvResultPayPlatforms;
    @BindView(R.id.tv_result_course_times)
    TextView tvResultCourseTimes;
    @BindView(R.id.tv_result_money_pay)
    TextView tvResultMoneyPay;
    @BindView(R.id.bt_select_course)
    Button btSelectCourse;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.sdv_pay_success)
    SimpleDraweeView sdvPaySuccess;
    @BindView(R.id.tv_pay_success_des)
    TextView tvPaySuccessDes;
    @BindView(R.id.rl_pay_success_info)
    RelativeLayout rlPaySuccessInfo;
    /**
     * Supplied by the Dagger component built in initViews; loadData and the button handler both
     * call it, so injection has to happen before them.
     */
    @Inject
    OrderPresenter presenter;

    /**
     * Comes from the orderCode extra; when that is null or empty, loadData falls back to the
     * cached orderCode.
     */
    private String orderCode;
    /**
     * Starts as an empty OrderData in the normal-order path and is replaced in showOrderData; the
     * button stays disabled until then, so confirmOrder is sent with a loaded order's id.
     */
    private OrderData orderData;
    /**
     * When true, the paid amount is shown in gold units (fee / 10000) instead of yuan.
     */
    private boolean exchangeComment;
    /**
     * Set in loadData from the orderType extra or the cached from_course flag; a true value makes
     * the button just close the page.
     */
    private boolean fromCourse;
    private boolean vip = false;
    private boolean freeExchange;
    private SpannableString payDescription;
    private String orderType;
    private boolean wxJump = false;
    OrderGift orderGift;

    @Override
    public void loadExtras(Bundle bundle) {
        L.INSTANCE.d("step4 = 我进入到了  WxPaySuccessCallBackActivity");
        if (bundle != null) {
            freeExchange = bundle.getBoolean("is_free_exchange");
            orderCode = bundle.getString("orderCode");
            exchangeComment = bundle.getBoolean("isExchangeComment");
            vip = bundle.getBoolean("is_vip");
            orderType = bundle.getString("orderType");
            wxJump = bundle.getBoolean("wx_jump");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.aty_pay_result;
    }

    @Override
    protected void initViews() {
        DaggerWxPaySuccessComponent.builder().wxPaySuccessModule(new WxPaySuccessModule(this)).build().inject(this);
    }

    @Override
    protected void loadData() {
        // The flag is read and immediately cleared, so the cached member_weichat value affects
        // only one opening of this page.
        boolean memberWeiChat = BfCache.INSTANCE.getBoolean("member_weichat", false);
        BfCache.INSTANCE.set("member_weichat", false);
        // Both the cached flag and the wx_jump extra must be set; then the page posts the event on
        // the bus and closes without filling any view.
        if (memberWeiChat && wxJump) {
            L.INSTANCE.d("step5 = 我开始发送otto");
            BusProvider.getInstance().post(new PaySuccessEvent());
            finish();
        } else {
            L.INSTANCE.d("step9 = 已经跳转到了微信成功页面" + vip);
            // An explicit orderType of from_course wins; otherwise the flag left in the cache is
            // used, and that flag is reset when the button is clicked.
            if (StringU.equals(orderType, "from_course")) {
                fromCourse = true;
            } else {
                fromCourse = BfCache.INSTANCE.getBoolean("from_course", false);
            }
            // The display name falls back from student name to account to an empty string, so the
            // span length below is never taken from null.
            String stuName = "";
            StudentInfo studentInfo = App.getStudentInfo();
            if (studentInfo != null) {
                if (StringU.isNotEmpty(studentInfo.getStuName())) {
                    stuName = studentInfo.getStuName();
                } else if (StringU.isNotEmpty(studentInfo.getStuAccount())) {
                    stuName = studentInfo.getStuAccount();
                }
            }
            // Free exchange and VIP purchases hide the order detail block and enable the button
            // immediately, because no order is loaded for them.
            if (freeExchange) {
                rlPaySuccessInfo.setVisibility(View.GONE);
                btSelectCourse.setEnabled(true);
                payDescription = new SpannableString(String.format(getString(R.string.order_info_pay), stuName));
                // The black span assumes the formatted resource text places the name at index 11;
                // with an empty name the span covers zero characters.
                payDescription.setSpan(new ForegroundColorSpan(Color.BLACK), 11, 11 + stuName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                if (vip) {
                    String month_num = BfCache.INSTANCE.get("vip_month_num", "");
                    if (month_num != null) {
                        payDescription = new SpannableString("已成功为孩子(账号:" + stuName + ")购买" + month_num + "个月BOXFiSH学员，告诉孩子要及时行使学员特权哟～");
                    } else {
                        payDescription = new SpannableString("已成功为孩子(账号:" + stuName + ")购买了BOXFiSH学员，告诉孩子要及时行使学员特权哟～");
                    }
                    // The literal prefix 已成功为孩子(账号: is 10 characters, so the span starting at 10
                    // covers exactly the student name.
                    payDescription.setSpan(new ForegroundColorSpan(Color.BLACK), 10, 10 + stuName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    rlPaySuccessInfo.setVisibility(View.GONE);
                    btSelectCourse.setEnabled(true);
                } else {
                    // The button stays disabled until showOrderData enables it, so a tap cannot
                    // confirm the placeholder order created on the next line.
                    btSelectCourse.setEnabled(false);
                    orderData = new OrderData();
                    if ("".equals(orderCode) || orderCode == null) {
                        orderCode = BfCache.INSTANCE.get("orderCode", "");
                    }
                    presenter.loadOrder(orderCode);
                    if (fromCourse) {
                        // Course orders use a different message resource but the same name offset
                        // of 11.
                        payDescription = new SpannableString(String.format(getString(R.string.foreign_comment_order_info_pay), stuName));
                        payDescription.setSpan(new ForegroundColorSpan(Color.BLACK), 11, 11 + stuName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        payDescription = new SpannableString(String.format(getString(R.string.order_info_pay), stuName));
                        payDescription.setSpan(new ForegroundColorSpan(Color.BLACK), 11, 11 + stuName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
            tvPaySuccessDes.setText(payDescription);
        }
    }

    @Override
    protected void updateUi() {
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // throttleFirst keeps only the first tap in each one-second window, so a double tap cannot
        // send confirmOrder twice.
        ViewClicks.clicks(btSelectCourse)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(o -> onSelectCourseClick(btSelectCourse));
    }

    /**
     * Free exchange, VIP and course cases only close the page, and free exchange also posts
     * FinishPageEvent. A normal order is confirmed through the presenter instead. The cached
     * from_course flag is cleared in every case.
     */
    void onSelectCourseClick(View view) {
        if (freeExchange) {
            BusProvider.getInstance().post(new FinishPageEvent());
            finish();
        } else if (vip) {
            finish();
        } else if (fromCourse) {
            finish();
        } else {
            presenter.confirmOrder(String.valueOf(orderData.getId()));
        }
        BfCache.INSTANCE.set("from_course", false);
    }

    /**
     * Posts FinishPageEvent on the bus and then closes this page.
     */
    @Override
    public void onPaySuccess(OrderData orderData) {
        BusProvider.getInstance().post(new FinishPageEvent());
        finish();
    }

    /**
     * Stores the loaded order for the button handler, fills the detail rows and enables the
     * button.
     */
    @Override
    public void showOrderData(OrderData orderData) {
        this.orderData = orderData;
        orderGift = orderData.getOrderGift();
        tvResultOrderCode.setText(orderData.getOrderCode());
        tvResultPayPlatforms.setText(orderData.getPayChannel());
        if (exchangeComment) {
            // Gold amounts: a payFee of 25000 / 10000 = 2.5, shown with one decimal as "2.5"
            // followed by the gold label.
            tvResultMoneyPay.setText(String.format("%.1f", ((double) orderData.getPayFee() / 10000)) + getString(R.string.pay_gold));
        } else {
            // Yuan amounts: payFee is divided by 100, so 12345 becomes "123.45" and 12300 becomes
            // "123" through formatPrice.
            tvResultMoneyPay.setText(formatPrice((double) orderData.getPayFee() / 100) + context.getResources().getString(R.string.yuan));
        }
        tvResultCourseTimes.setText(orderData.getTotalAmount() + context.getResources().getString(R.string.time));
        btSelectCourse.setEnabled(true);

        ProductSnapshot productSnapshot = orderData.getProductSnapshot();
        if (productSnapshot != null) {
            String comboType = productSnapshot.getComboType();
            // With no combo type, the default button text and product name stay as laid out.
            if (StringU.isEmpty(comboType)) {
                return;
            }
            // A CRITIQUE combo relabels the button as finish and shows the comment-count product
            // name.
            if (StringU.equals(comboType, "CRITIQUE")) {
                orderType = "comment";
                btSelectCourse.setText(getString(R.string.finish));
                tvProductName.setText(getString(R.string.text_foreign_comment_count));
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false for the back key without calling super, so the superclass handling of that
        // key is skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shows two decimals only when the price has a fractional part: 9.5 gives "9.50" and 9.0 gives
     * "9".
     */
    public String formatPrice(double price) {
        if (price - (int) price > 0) {
            return String.format("%.2f", price);
        }
        return String.format("%.0f", price);
    }
}
