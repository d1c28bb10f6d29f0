// Stand-in for EasyRecyclerView (com.jude.easyrecyclerview, not served): the members the app calls.
package com.jude.easyrecyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * A RecyclerView inside pull-to-refresh, with a progress view until the first data and an empty
 * view while the adapter holds nothing (setEmptyView, or app:layout_empty in the layout).
 */
public class EasyRecyclerView extends FrameLayout {
    private final SwipeRefreshLayout refreshLayout;
    private final RecyclerView recyclerView;
    private final ProgressBar progressView;
    private View emptyView;

    /**
     * Only onChanged, that is notifyDataSetChanged, updates the views here, unlike
     * EasyRecyclerView, whose observer also reacts to item range inserts, removals and moves; the
     * RecyclerArrayAdapter stub only calls notifyDataSetChanged.
     */
    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            refreshLayout.setRefreshing(false);
            RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
            int count = adapter instanceof RecyclerArrayAdapter ? ((RecyclerArrayAdapter<?>) adapter).getCount() : adapter.getItemCount();
            if (count == 0) showEmpty();
            else show(recyclerView);
        }
    };

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshLayout = new SwipeRefreshLayout(context);
        refreshLayout.setEnabled(false);
        recyclerView = new RecyclerView(context);
        refreshLayout.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(refreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        progressView = new ProgressBar(context);
        progressView.setVisibility(GONE);
        addView(progressView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        // The empty-view attribute id is looked up by name in the app's package at run time,
        // unlike the library, which reads it from its own styleable; if no layout_empty attribute
        // resolves there, no empty view is set.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{getResources().getIdentifier("layout_empty", "attr", context.getPackageName())});
        if (a.getResourceId(0, 0) != 0) setEmptyView(a.getResourceId(0, 0));
        a.recycle();
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setEmptyView(int layoutRes) {
        if (emptyView != null) removeView(emptyView);
        emptyView = LayoutInflater.from(getContext()).inflate(layoutRes, this, false);
        emptyView.setVisibility(GONE);
        addView(emptyView);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return recyclerView.getLayoutManager();
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        recyclerView.setAdapter(adapter);
        adapter.registerAdapterDataObserver(observer);
        show(recyclerView);
    }

    public RecyclerView.Adapter<?> getAdapter() {
        return recyclerView.getAdapter();
    }

    /** Shows the progress view until the adapter's data first changes. */
    public void setAdapterWithProgress(RecyclerView.Adapter<?> adapter) {
        recyclerView.setAdapter(adapter);
        adapter.registerAdapterDataObserver(observer);
        show(progressView);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        refreshLayout.setEnabled(true);
        refreshLayout.setOnRefreshListener(listener);
    }

    public void setRefreshing(boolean refreshing) {
        refreshLayout.setRefreshing(refreshing);
    }

    public void showEmpty() {
        show(emptyView != null ? emptyView : recyclerView);
    }

    private void show(View view) {
        refreshLayout.setVisibility(view == recyclerView ? VISIBLE : GONE);
        progressView.setVisibility(view == progressView ? VISIBLE : GONE);
        if (emptyView != null) emptyView.setVisibility(view == emptyView ? VISIBLE : GONE);
    }
}
