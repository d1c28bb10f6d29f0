/*
 * Row holder that inflates item_my_account_add for a BindingChildInfo list and binds nothing, so
 * setData ignores its argument, even null.
 */
package cn.alvodex.android.parent.mvp.ui.viewholder

import android.view.ViewGroup
import cn.alvodex.android.parent.R
import cn.alvodex.android.parent.model.BindingChildInfo
import com.jude.easyrecyclerview.adapter.BaseViewHolder

class AccountAddViewHolder(parent: ViewGroup) : BaseViewHolder<BindingChildInfo>(parent, R.layout.item_my_account_add) {

    override fun setData(user: BindingChildInfo?) {

    }
}
