/*
 * Lists server sets by name, one row per set, where each row's root view is the TextView itself. A
 * click reports the row's ServerInfo and whether its api address equals the apiServer of App's
 * current serverConfig, which is looked up at click time.
 */
package cn.alvodex.android.parent.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.alvodex.android.parent.App;
import cn.alvodex.android.parent.R;
import cn.alvodex.android.parent.http.ServerInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务器组列表：一行一个名字，点击时告诉调用方选中的组以及它是否就是当前服务器
 */
public class ChangeServerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnServerSelectListener {
        void onServerSelected(ServerInfo serverInfo, boolean isCurrent);
    }

    private final OnServerSelectListener listener;
    private List<ServerInfo> serverList = new ArrayList<>();

    public ChangeServerAdapter(OnServerSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the given list itself rather than a copy, then redraws every row.
     */
    public void setServerList(List<ServerInfo> serverList) {
        this.serverList = serverList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract; the
        // layout's root must be a TextView for the cast when binding.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_change_server, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ServerInfo serverInfo = serverList.get(position);
        ((TextView) holder.itemView).setText(serverInfo.getName());
        // The listener is replaced on every bind, so a recycled row reports its new item; getApi()
        // must be non-null because equals is called on it.
        holder.itemView.setOnClickListener(v -> listener.onServerSelected(serverInfo,
                serverInfo.getApi().equals(App.getInstance().getServerConfig().getApiServer())));
    }

    @Override
    public int getItemCount() {
        return serverList.size();
    }
}
