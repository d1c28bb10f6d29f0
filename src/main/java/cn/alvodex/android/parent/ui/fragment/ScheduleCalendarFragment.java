/*
 * Lists the current student's course schedule in a paged, pull-to-refresh list of ten courses per
 * page. initViews injects the presenter through Dagger, and loadData sets up the list and requests
 * page 0. The presenter answers through showCourses or showEmpty. pageIndex is the only paging
 * state: load-more advances it, while pull-to-refresh and a FinishPageEvent reset it to 0 and
 * replace the list.
 */
package cn.alvodex.android.parent.ui.fragment;

import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.alvodex.android.parent.App;
import cn.alvodex.android.parent.R;
import cn.alvodex.android.parent.adapter.ScheduleAdapter;
import cn.alvodex.android.parent.di.component.DaggerScheduleCalendarComponent;
import cn.alvodex.android.parent.di.module.ScheduleCalendarModule;
import cn.alvodex.android.parent.event.FinishPageEvent;
import cn.alvodex.android.parent.model.CourseList;
import cn.alvodex.android.parent.ui.presenter.SchedulePresenter;
import cn.alvodex.android.parent.ui.view.ScheduleView;
import cn.selvonia.common.ui.BaseFragment;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ScheduleCalendarFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener, ScheduleView, RecyclerArrayAdapter.OnLoadMoreListener {

    /**
     * Zero-based index of the page last requested; it advances before the request is sent.
     */
    private int pageIndex = 0;

    private ScheduleAdapter adapter;
    @BindView(R.id.rv_class)
    EasyRecyclerView rvClass;
    @BindView(R.id.schedule_icon)
    SimpleDraweeView scheduleIcon;

    @Inject
    SchedulePresenter presenter;

    public static ScheduleCalendarFragment newInstance() {
        ScheduleCalendarFragment fragment = new ScheduleCalendarFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frg_schedule_calendar;
    }

    @Override
    protected void initViews() {
        // presenter stays null until this injection runs, and loadData calls it.
        DaggerScheduleCalendarComponent.builder().scheduleCalendarModule(new ScheduleCalendarModule(this)).build().inject(this);
    }

    @Override
    protected void loadData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvClass.setLayoutManager(layoutManager);
        this.adapter = new ScheduleAdapter(context);
        rvClass.setAdapterWithProgress(adapter);
        rvClass.setRefreshListener(this);
        // Registering this fragment with setMore makes the adapter call onLoadMore for the next
        // page.
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);
        // With true, showCourses calls adapter.clear() before adding the page. Load-more passes false
        // instead.
        presenter.loadCourses(App.getStudentId(), pageIndex, 10, true);
    }

    @Override
    protected void updateUi() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void showCourses(List<CourseList> courseLists, boolean isRefresh) {
        // Results that arrive after the fragment turns inactive are dropped.
        if (!isActive()) {
            return;
        }
        if (isRefresh) {
            adapter.clear();
        }
        // Refresh replaces the rows and load-more appends, so page 1 follows the ten rows of page
        // 0.
        adapter.addAll(courseLists);
    }

    @Override
    public void showEmpty() {
        if (!isActive()) {
            return;
        }
        // Adding an empty list and then calling stopMore ends paging, so onLoadMore is not
        // triggered again for this list.
        adapter.addAll(new ArrayList<CourseList>());
        adapter.stopMore();
    }

    // loads the next page
    @Override
    public void onLoadMore() {
        // Example: after the first load at page 0, the first load-more asks for page 1 and the
        // next one for page 2.
        pageIndex += 1;
        presenter.loadCourses(App.getStudentId(), pageIndex, 10, false);
    }

    @Subscribe
    public void finishPage(FinishPageEvent event) {
        pageIndex = 0;
        presenter.loadCourses(App.getStudentId(), pageIndex, 10, true);
    }

    @Override
    public void onRefresh() {
        pageIndex = 0;
        presenter.loadCourses(App.getStudentId(), pageIndex, 10, true);
    }
}
