/*
 * Fragment that supplies the fragment_student_list layout and has the rv_student_list RecyclerView
 * bound; its init, load, update and listener hooks do nothing.
 */
package cn.alvodex.android.parent.ui.fragment;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.alvodex.android.parent.R;
import cn.selvonia.common.ui.BaseFragment;

public class StudentListFragment extends BaseFragment{

    @BindView(R.id.rv_student_list)
    RecyclerView rvStudentList;

    @Override
    protected void initViews() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void updateUi() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_student_list;
    }

    @Override
    public void initListeners() {

    }
}
