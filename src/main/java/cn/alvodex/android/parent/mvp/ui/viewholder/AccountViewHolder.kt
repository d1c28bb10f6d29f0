package cn.alvodex.android.parent.mvp.ui.viewholder

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import cn.alvodex.android.parent.R
import cn.alvodex.android.parent.config.GlideApp
import cn.alvodex.android.parent.model.BindingChildInfo
import cn.alvodex.android.parent.utils.ChildInfoU
import com.jude.easyrecyclerview.adapter.BaseViewHolder

class AccountViewHolder(parent: ViewGroup) : BaseViewHolder<BindingChildInfo>(parent, R.layout.item_my_account) {

    private val tvName: TextView = `$`(R.id.tv_name)
    private val ivHead: ImageView = `$`(R.id.iv_head)
    private val ivEdit: ImageView = `$`(R.id.iv_edit)
    private val tvAccount: TextView = `$`(R.id.tv_account)

    override fun setData(user: BindingChildInfo?) {
        tvName.text = ChildInfoU.getBindChildName(user)
        GlideApp.with(context).load(ChildInfoU.getBindChildAvatar(user)).placeholder(R.drawable.default_avatar).error(R.drawable.default_avatar).circleCrop().into(ivHead)
        tvAccount.text = user!!.mobile
        ivEdit.setOnClickListener { 
            Toast.makeText(context, "弹了", Toast.LENGTH_SHORT).show()
        }
    }
}
