// Stand-in for EasyRecyclerView (com.jude.easyrecyclerview, not served): the members the app calls.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A list adapter over its own items, with an optional footer: the "more" view asks the
 * OnLoadMoreListener for the next page when it is shown; after stopMore the "no more" view shows.
 */
public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    private static final int FOOTER = -100, NO_MORE_FOOTER = -101;

    private final Context context;
    private final List<T> objects = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private OnLoadMoreListener onLoadMoreListener;
    private int moreLayout;
    private int noMoreLayout;
    private boolean noMore;
    private boolean loading;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public RecyclerArrayAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    public int getViewType(int position) {
        return 0;
    }

    public void setMore(int layoutRes, OnLoadMoreListener listener) {
        moreLayout = layoutRes;
        onLoadMoreListener = listener;
    }

    public void setNoMore(int layoutRes) {
        noMoreLayout = layoutRes;
    }

    /** No further page: the footer shows the "no more" view. */
    public void stopMore() {
        noMore = true;
        loading = false;
        notifyDataSetChanged();
    }

    public void addAll(Collection<? extends T> collection) {
        if (collection != null) objects.addAll(collection);
        loading = false;
        notifyDataSetChanged();
    }

    public void clear() {
        objects.clear();
        noMore = false;
        loading = false;
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return objects.get(position);
    }

    public int getCount() {
        return objects.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    private boolean hasFooter() {
        return !objects.isEmpty() && (noMore ? noMoreLayout != 0 : moreLayout != 0);
    }

    @Override
    public int getItemCount() {
        return objects.size() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // This stub has no headers, so the footer always sits at index objects.size();
        // EasyRecyclerView's adapter also takes views added by addHeader and addFooter, which
        // shift item positions.
        return position == objects.size() ? (noMore ? NO_MORE_FOOTER : FOOTER) : getViewType(position);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType != FOOTER && viewType != NO_MORE_FOOTER) return OnCreateViewHolder(parent, viewType);
        return new BaseViewHolder<Object>(LayoutInflater.from(parent.getContext()).inflate(viewType == NO_MORE_FOOTER ? noMoreLayout : moreLayout, parent, false)) {
        };
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (position == objects.size()) {
            if (!noMore && !loading && onLoadMoreListener != null) {
                loading = true;
                onLoadMoreListener.onLoadMore();
            }
            return;
        }
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) onItemClickListener.onItemClick(holder.getAdapterPosition());
        });
        holder.setData(getItem(position));
    }
}
