package cn.alvodex.android.parent.mvp.ui.viewholder

import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import cn.alvodex.android.parent.R
import cn.alvodex.android.parent.cache.BfCache
import cn.alvodex.android.parent.model.ServerInfoBean
import com.jude.easyrecyclerview.adapter.BaseViewHolder

/**
 * 服务器列表项，当前选中的服务器名称标红
 */
class ChangeServerViewHolder(parent: ViewGroup) : BaseViewHolder<ServerInfoBean>(parent, R.layout.item_change_server) {
    private val tvName: TextView = `$`(R.id.tvItemChangeServerName)
    private val defaultColors = tvName.textColors

    override fun setData(bean: ServerInfoBean) {
        tvName.text = bean.name
        if (BfCache.get("server_config", "正式服务器") == bean.name) {
            tvName.setTextColor(Color.RED)
        } else {
            tvName.setTextColor(defaultColors)
        }
    }
}
