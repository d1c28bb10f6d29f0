/*
 * Binds eight views of the payment result screen onto MemberPaySuccessActivity's fields; unbind
 * clears them all and drops the target.
 */
package cn.alvodex.android.parent.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvodex.android.parent.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class MemberPaySuccessActivity_ViewBinding<T extends MemberPaySuccessActivity> implements Unbinder {
    protected T target;

    public MemberPaySuccessActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when the id is missing from the
        // layout or the view has a different type, so a layout change surfaces here at bind time.
        target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", SimpleDraweeView.class);
        target.ivPersonAvatar = Utils.findRequiredViewAsType(source, R.id.iv_person_avatar, "field 'ivPersonAvatar'", SimpleDraweeView.class);
        target.ivMemberStars = Utils.findRequiredViewAsType(source, R.id.iv_member_stars, "field 'ivMemberStars'", ImageView.class);
        // The name field is filled from the iv_person_name id, and it must be a TextView.
        target.tvPersonName = Utils.findRequiredViewAsType(source, R.id.iv_person_name, "field 'tvPersonName'", TextView.class);
        target.tvMember = Utils.findRequiredViewAsType(source, R.id.tv_member, "field 'tvMember'", TextView.class);
        target.tvIsMember = Utils.findRequiredViewAsType(source, R.id.tv_is_member, "field 'tvIsMember'", TextView.class);
        target.tvExpireDate = Utils.findRequiredViewAsType(source, R.id.tv_expire_date, "field 'tvExpireDate'", TextView.class);
        target.btnStartLearn = Utils.findRequiredViewAsType(source, R.id.btn_start_learn, "field 'btnStartLearn'", Button.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivBg = null;
        target.ivPersonAvatar = null;
        target.ivMemberStars = null;
        target.tvPersonName = null;
        target.tvMember = null;
        target.tvIsMember = null;
        target.tvExpireDate = null;
        target.btnStartLearn = null;

        // Clearing target last is what makes a repeated unbind fail at the check above.
        this.target = null;
    }
}
