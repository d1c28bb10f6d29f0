/*
 * Base RecyclerView adapter that owns the item list and one optional click listener, leaving view
 * creation and the rest of binding to subclasses. setData swaps the whole list and getData hands
 * it out, so both share the same instance with callers.
 */
package cn.alvodex.android.parent.common;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类：持有数据，整行点击回调 OnItemClickListener（子类在 onBindViewHolder 里先调 super）
 */
public abstract class BaseRecyclerViewAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected final Context mContext;
    protected List<T> dataList = new ArrayList<>();
    /**
     * Null until set; while null, row clicks do nothing.
     */
    private OnItemClickListener<T> onItemClickListener;

    public BaseRecyclerViewAdapter(Context context) {
        mContext = context;
    }

    /**
     * Returns the live list, not a copy, so changes made through it show only after a notify call.
     */
    public List<T> getData() {
        return dataList;
    }

    /**
     * 替换全部数据并刷新，null 视为空列表
     */
    public void setData(List<T> data) {
        // The caller's list is kept itself, not copied.
        dataList = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        holder.itemView.setOnClickListener(v -> {
            // Position is read at click time, not bind time, so items inserted or removed since
            // binding do not yield a stale item; NO_POSITION means the row is leaving or the data
            // was just reset.
            int adapterPosition = holder.getAdapterPosition();
            if (onItemClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(dataList.get(adapterPosition), adapterPosition);
            }
        });
    }

    public interface OnItemClickListener<T> {
        void onItemClick(T item, int position);
    }
}
