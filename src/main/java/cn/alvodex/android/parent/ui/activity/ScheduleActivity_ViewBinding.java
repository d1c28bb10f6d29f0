/*
 * Binds the header, navigation and content views of ScheduleActivity; unbind nulls them and the
 * target, and throws on a second call.
 */
package cn.alvodex.android.parent.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvodex.android.parent.R;

public class ScheduleActivity_ViewBinding<T extends ScheduleActivity> implements Unbinder {
    protected T target;

    public ScheduleActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.rgNavigation = Utils.findRequiredViewAsType(source, R.id.rg_navigation, "field 'rgNavigation'", RadioGroup.class);
        target.flFragment = Utils.findRequiredViewAsType(source, R.id.fl_fragment, "field 'flFragment'", FrameLayout.class);
        // The call button field is typed View, so it is looked up without a type check; a missing
        // id still throws.
        target.ivCallPhone = Utils.findRequiredView(source, R.id.iv_call_phone, "field 'ivCallPhone'");
        target.ibHeaderBack = Utils.findRequiredViewAsType(source, R.id.ib_header_back, "field 'ibHeaderBack'", ImageButton.class);
        target.rbDesignClass = Utils.findRequiredViewAsType(source, R.id.rb_design_class, "field 'rbDesignClass'", RadioButton.class);
        target.rbSchedule = Utils.findRequiredViewAsType(source, R.id.rb_schedule, "field 'rbSchedule'", RadioButton.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // The null target left by a first unbind makes this throw IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rgNavigation = null;
        target.flFragment = null;
        target.ivCallPhone = null;
        target.ibHeaderBack = null;
        target.rbDesignClass = null;
        target.rbSchedule = null;

        this.target = null;
    }
}
