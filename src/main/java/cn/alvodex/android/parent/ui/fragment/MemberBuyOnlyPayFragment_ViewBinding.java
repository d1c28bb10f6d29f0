/*
 * Connects MemberBuyOnlyPayFragment's annotated view fields to the inflated layout and clears them
 * again. The constructor looks up each id under source and casts the view to the field's type. A
 * missing view or a wrong type fails with a message naming the field. unbind nulls the same
 * fourteen fields, so the fragment holds no views after its layout is gone.
 */
package cn.alvodex.android.parent.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvodex.android.parent.R;

public class MemberBuyOnlyPayFragment_ViewBinding<T extends MemberBuyOnlyPayFragment> implements Unbinder {
    /**
     * Null after unbind; that null is how a second unbind is detected.
     */
    protected T target;

    /**
     * The fragment's loadData and initListeners dereference these fields, so they need this
     * binding to have run first.
     */
    public MemberBuyOnlyPayFragment_ViewBinding(T target, View source) {
        this.target = target;

        // rlGroup is the outer tap area the fragment uses to close its activity.
        target.rlGroup = Utils.findRequiredViewAsType(source, R.id.rl_group, "field 'rlGroup'", RelativeLayout.class);
        target.tvMemeberPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_memeber_price1, "field 'tvMemeberPrice1'", TextView.class);
        target.tvPayMonth1 = Utils.findRequiredViewAsType(source, R.id.tv_pay_month1, "field 'tvPayMonth1'", TextView.class);
        target.tvPayMonth2 = Utils.findRequiredViewAsType(source, R.id.tv_pay_month2, "field 'tvPayMonth2'", TextView.class);
        target.tvMemberForeignNum1 = Utils.findRequiredViewAsType(source, R.id.tv_member_foreign_num1, "field 'tvMemberForeignNum1'", TextView.class);
        target.rlType1 = Utils.findRequiredViewAsType(source, R.id.rl_type_1, "field 'rlType1'", RelativeLayout.class);
        target.tvMemeberPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_memeber_price2, "field 'tvMemeberPrice2'", TextView.class);
        target.tvMemberForeignNum2 = Utils.findRequiredViewAsType(source, R.id.tv_member_foreign_num2, "field 'tvMemberForeignNum2'", TextView.class);
        target.rlType2 = Utils.findRequiredViewAsType(source, R.id.rl_type_2, "field 'rlType2'", RelativeLayout.class);
        target.llContainerBtn = Utils.findRequiredViewAsType(source, R.id.ll_container_btn, "field 'llContainerBtn'", LinearLayout.class);
        target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
        target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
        target.tvPay1OriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay1_original_price, "field 'tvPay1OriginalPrice'", TextView.class);
        target.tvPay2OriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay2_original_price, "field 'tvPay2OriginalPrice'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws instead of silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rlGroup = null;
        target.tvMemeberPrice1 = null;
        target.tvPayMonth1 = null;
        target.tvPayMonth2 = null;
        target.tvMemberForeignNum1 = null;
        target.rlType1 = null;
        target.tvMemeberPrice2 = null;
        target.tvMemberForeignNum2 = null;
        target.rlType2 = null;
        target.llContainerBtn = null;
        target.btnCancel = null;
        target.llContainer = null;
        target.tvPay1OriginalPrice = null;
        target.tvPay2OriginalPrice = null;

        // Dropping the target reference lets the fragment be collected and marks the binding as
        // cleared.
        this.target = null;
    }
}
