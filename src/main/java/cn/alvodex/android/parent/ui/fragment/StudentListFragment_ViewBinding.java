/*
 * Binds the fragment's single RecyclerView by id and type, and releases it again on unbind.
 */
package cn.alvodex.android.parent.ui.fragment;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvodex.android.parent.R;

public class StudentListFragment_ViewBinding<T extends StudentListFragment>
    implements Unbinder {
    protected T target;

    /**
     * findRequiredViewAsType throws if rv_student_list is absent or isn't a RecyclerView.
     */
    public StudentListFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.rvStudentList = Utils
            .findRequiredViewAsType(source, R.id.rv_student_list, "field 'rvStudentList'",
                RecyclerView.class);
    }

    /**
     * Nulls the list field and then target, so a second unbind call throws IllegalStateException.
     */
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.rvStudentList = null;

        this.target = null;
    }
}
