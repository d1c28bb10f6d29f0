/*
 * Connects ScheduleCalendarFragment's two annotated views, the schedule icon and the course list,
 * to the inflated layout, failing with the field's name if either is missing or has another type.
 * unbind clears both fields and the target, and a second call throws.
 */
package cn.alvodex.android.parent.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvodex.android.parent.R;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class ScheduleCalendarFragment_ViewBinding<T extends ScheduleCalendarFragment> implements Unbinder {
    protected T target;

    public ScheduleCalendarFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.scheduleIcon = Utils.findRequiredViewAsType(source, R.id.schedule_icon, "field 'scheduleIcon'", SimpleDraweeView.class);
        target.rvClass = Utils.findRequiredViewAsType(source, R.id.rv_class, "field 'rvClass'", EasyRecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.scheduleIcon = null;
        target.rvClass = null;

        // Clearing target releases the fragment.
        this.target = null;
    }
}
