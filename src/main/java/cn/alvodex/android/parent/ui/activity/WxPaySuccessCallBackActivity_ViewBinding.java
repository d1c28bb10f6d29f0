/*
 * Binds the result activity's nine view fields from an inflated view and clears them again. The
 * constructor looks each one up by id and casts it to the field's type. unbind nulls every field
 * and then the stored target, so each binding can be released only once.
 */
package cn.alvodex.android.parent.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvodex.android.parent.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class WxPaySuccessCallBackActivity_ViewBinding<T extends WxPaySuccessCallBackActivity> implements Unbinder {
  protected T target;

  public WxPaySuccessCallBackActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing from the inflated
    // layout or the view there has another type, so every one of these ids must be present.
    target.tvResultOrderCode = Utils.findRequiredViewAsType(source, R.id.tv_result_order_code, "field 'tvResultOrderCode'", TextView.class);
    target.tvResultPayPlatforms = Utils.findRequiredViewAsType(source, R.id.tv_result_pay_platforms, "field 'tvResultPayPlatforms'", TextView.class);
    target.tvResultCourseTimes = Utils.findRequiredViewAsType(source, R.id.tv_result_course_times, "field 'tvResultCourseTimes'", TextView.class);
    target.tvResultMoneyPay = Utils.findRequiredViewAsType(source, R.id.tv_result_money_pay, "field 'tvResultMoneyPay'", TextView.class);
    target.btSelectCourse = Utils.findRequiredViewAsType(source, R.id.bt_select_course, "field 'btSelectCourse'", Button.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.sdvPaySuccess = Utils.findRequiredViewAsType(source, R.id.sdv_pay_success, "field 'sdvPaySuccess'", SimpleDraweeView.class);
    target.tvPaySuccessDes = Utils.findRequiredViewAsType(source, R.id.tv_pay_success_des, "field 'tvPaySuccessDes'", TextView.class);
    target.rlPaySuccessInfo = Utils.findRequiredViewAsType(source, R.id.rl_pay_success_info, "field 'rlPaySuccessInfo'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvResultOrderCode = null;
    target.tvResultPayPlatforms = null;
    target.tvResultCourseTimes = null;
    target.tvResultMoneyPay = null;
    target.btSelectCourse = null;
    target.tvProductName = null;
    target.sdvPaySuccess = null;
    target.tvPaySuccessDes = null;
    target.rlPaySuccessInfo = null;

    // Dropping the target last releases the reference to the activity and marks this binding as
    // used.
    this.target = null;
  }
}
