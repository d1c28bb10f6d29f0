/*
 * Binds the fragment's view fields in the same way as ButterKnife's generated binders. The
 * constructor looks up each view id in the inflated source view and assigns it to the matching
 * field of LearnTutoringFragment. unbind clears those same fields and the stored target, and it
 * can run only once. Any field added to the fragment with @BindView needs a matching line in both
 * the constructor and unbind.
 */
package cn.alvodex.android.parent.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvodex.android.parent.R;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 学习指导ViewBinding
 */

public class LearnTutoringFragment_ViewBinding<T extends LearnTutoringFragment> implements Unbinder {

    /**
     * Non-null from construction until unbind, and set back to null to mark the bindings as
     * cleared.
     */
    protected T target;

    /**
     * findRequiredViewAsType fails with an error naming the quoted field when the id is missing
     * from source or the view is of another class, so the layout must contain every id below with
     * the listed type.
     */
    public LearnTutoringFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'",
                SimpleDraweeView.class);
        target.rlLearnMore = Utils.findRequiredViewAsType(source, R.id.rl_learn_more, "field 'rlLearnMore'",
                RelativeLayout.class);
        target.ivPersonAvatar = Utils.findRequiredViewAsType(source, R.id.iv_person_avatar, "field" +
                        " 'ivPersonAvatar'",
                SimpleDraweeView.class);
        target.ivMemberStars = Utils.findRequiredViewAsType(source, R.id.iv_member_stars, "field 'ivMemberStars'",
                ImageView.class);
        target.tvPersonName = Utils.findRequiredViewAsType(source, R.id.tv_person_name, "field " +
                "'tvPersonName'", TextView.class);
        target.rlPersonInfo = Utils.findRequiredViewAsType(source, R.id.rl_person_info, "field " +
                        "'rlPersonInfo'",
                RelativeLayout.class);
        target.tvFreeOrExpireData = Utils.findRequiredViewAsType(source, R.id.tv_free_or_expire_data, "field " +
                "'tvFreeOrExpireData'", TextView.class);
        target.tvOneMonthCount = Utils.findRequiredViewAsType(source, R.id.tv_one_month_count, "field 'tvOneMonthCount'",
                TextView.class);
        target.rlForeignComment = Utils.findRequiredViewAsType(source, R.id.rl_foreign_comment,
                "field 'rlForeignComment'", RelativeLayout.class);
        target.btnBuy = Utils.findRequiredViewAsType(source, R.id.btn_buy, "field 'btnBuy'",
                TextView.class);
        target.rlBuy = Utils.findRequiredViewAsType(source, R.id.rl_buy, "field 'rlBuy'",
                RelativeLayout.class);


        target.tvMonthPrice = Utils.findRequiredViewAsType(source, R.id.tv_month_price, "field " +
                        "'tvMonthPrice'",
                TextView.class);

        target.rlDy = Utils.findRequiredViewAsType(source, R.id.rl_dy, "field 'rlDy'",
                RelativeLayout.class);
        target.ivCallPhone = Utils.findRequiredViewAsType(source, R.id.iv_call_phone, "field 'ivCallPhone'",
                ImageView.class);
        // The layout ids are spelled ll_itme_N while the fields are llItemN, so renaming either
        // side needs the other updated to match.
        target.llItem1 = Utils.findRequiredViewAsType(source, R.id.ll_itme_1, "field 'llItem1'",
                LinearLayout.class);
        target.llItem2 = Utils.findRequiredViewAsType(source, R.id.ll_itme_2, "field 'llItem2'",
                LinearLayout.class);
        target.llItem3 = Utils.findRequiredViewAsType(source, R.id.ll_itme_3, "field 'llItem3'",
                LinearLayout.class);
        target.llItem4 = Utils.findRequiredViewAsType(source, R.id.ll_itme_4, "field 'llItem4'",
                LinearLayout.class);
        target.llItem5 = Utils.findRequiredViewAsType(source, R.id.ll_itme_5, "field 'llItem5'",
                LinearLayout.class);
        target.llItem6 = Utils.findRequiredViewAsType(source, R.id.ll_itme_6, "field 'llItem6'",
                LinearLayout.class);
    }

    /**
     * Nulls every bound field so that the fragment drops its view references after the view is
     * destroyed.
     */
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            // A second unbind finds the target already cleared and throws rather than silently
            // doing nothing.
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.ivBg = null;
        target.rlLearnMore = null;
        target.ivPersonAvatar = null;
        target.ivMemberStars = null;
        target.tvPersonName = null;
        target.rlPersonInfo = null;
        target.tvFreeOrExpireData = null;
        target.tvOneMonthCount = null;
        target.rlForeignComment = null;
        target.btnBuy = null;
        target.rlBuy = null;
        target.tvMonthPrice = null;
        target.rlDy = null;
        target.ivCallPhone = null;
        target.llItem1 = null;
        target.llItem2 = null;
        target.llItem3 = null;
        target.llItem4 = null;
        target.llItem5 = null;
        target.llItem6 = null;
        // Clearing the target last is what makes any later unbind call fail the null check above.
        this.target = null;
    }

}
