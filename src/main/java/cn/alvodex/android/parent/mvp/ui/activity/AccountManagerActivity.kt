/*
 * Account management screen that shows the parent's phone number, the bound child accounts
 * followed by an add-child row, and a logout button behind a confirmation dialog. After setup,
 * start asks the presenter for the account info and the child list. The presenter answers through
 * the View callbacks, which fill the header and the list. Tapping the add-child row runs a server
 * check, and its result either opens the binding screen or shows a message. A
 * RefreshChildAccountsEvent closes the screen.
 */
package cn.alvodex.android.parent.mvp.ui.activity

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import cn.alvodex.android.commons.mvp.BaseActivity
import cn.alvodex.android.commons.utils.doOnClick
import cn.alvodex.android.extensions.startActivity
import cn.alvodex.android.parent.Event.RefreshChildAccountsEvent
import cn.alvodex.android.parent.R
import cn.alvodex.android.parent.cache.BfCache
import cn.alvodex.android.parent.common.UIActivity
import cn.alvodex.android.parent.model.BindingChildInfo
import cn.alvodex.android.parent.model.BindingChildInfoCheck
import cn.alvodex.android.parent.model.ParentAccountInfo
import cn.alvodex.android.parent.mvp.contract.AccountManagerContract
import cn.alvodex.android.parent.mvp.ui.viewholder.AccountAddViewHolder
import cn.alvodex.android.parent.mvp.ui.viewholder.AccountViewHolder

import com.afollestad.materialdialogs.MaterialDialog
import com.gyf.barlibrary.ImmersionBar
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

import kotlinx.android.synthetic.main.activity_my_account.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

// 账号管理界面
class AccountManagerActivity : UIActivity<AccountManagerContract.Presenter, AccountManagerContract.View>(), AccountManagerContract.View {
    override fun initView() {
        super.initView()
        // 沉浸式状态栏
        ImmersionBar.setTitleBar(this, mRlheader)
        tv_header_title.text = "账号管理"

        // Cached phone is shown at once; loadDataSuccess later replaces it with the server's
        // mobile, but only when data is non-null.
        tv_account.text = BfCache.get("user_phone")

        recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = object : RecyclerArrayAdapter<BindingChildInfo>(this) {
            override fun getViewType(position: Int): Int {
                // The view type comes from each item's type field, so the placeholder built with
                // type 1 gets AccountAddViewHolder.
                return getItem(position).type
            }

            // 类型 1 为“添加孩子”条目
            override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*>? {
                return if (viewType == 1) AccountAddViewHolder(parent)
                else AccountViewHolder(parent)
            }
        }
        recyclerView.adapter = adapter
        mLLSever.visibility = View.GONE
    }

    override var layoutId = R.layout.activity_my_account

    /**
     * initListener registers a click listener on adapter, so initView must assign it first or
     * access throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: RecyclerArrayAdapter<BindingChildInfo>
    override var useEventBus: Boolean = true

    override fun start() {
        super.start()
        // Both requests report back only through the View callbacks below.
        presenter.getParentAccountInfo()
        presenter.gotParentChildAccounts()
    }

    override fun initListener() {
        super.initListener()
        ib_header_back.doOnClick { onBackPressed() }
        // Only the add-child row reacts to taps; child rows have no click action here.
        adapter.setOnItemClickListener { position ->
            if (adapter.getItem(position).type == 1) {
                presenter.bindChildAccountCheck()
            }
        }
        mTvExit.doOnClick {
            val dialog = MaterialDialog(this)
                    .title(R.string.tips)
                    .message(R.string.exit_sure)
                    .negativeButton(text = "取消")
                    .positiveButton(text = "确认")
            dialog.positiveButton {
                it.dismiss()
                // The token is removed before "exit" is posted, so anything handling that String
                // event already sees the session cleared.
                BfCache.remove("access_token")
                EventBus.getDefault().post("exit")
            }
            dialog.negativeButton { it.dismiss() }
            dialog.show()
        }
        mLLSever.doOnClick {
            ChangeServerActivity.startAction(this, false)
        }
    }

    override fun loadDataSuccess(data: ParentAccountInfo?) {
        data?.let {
            tv_account.text = it.mobile
        }
    }


    /**
     * Appends a type-1 placeholder after the real children, e.g. 2 children give 3 rows with the
     * add-child row last.
     */
    override fun showChildPages(list: MutableList<BindingChildInfo>) {
        val data: MutableList<BindingChildInfo> = mutableListOf<BindingChildInfo>()
        val info = BindingChildInfo(0, "", "", "", "", "", "", false, "", 1, null)
        data.clear()
        data.addAll(list)
        data.add(info)
        adapter.addAll(data)
    }


    /**
     * Empty-account case: the list holds only the add-child row.
     */
    override fun showHomeDefaultBindPage() {
        val data: MutableList<BindingChildInfo> = mutableListOf<BindingChildInfo>()
        val info = BindingChildInfo(0, "", "", "", "", "", "", false, "", 1, null)
        data.clear()
        data.add(info)
        adapter.addAll(data)
    }


    override fun showFailed(msg: String) {
        onTip(msg)
    }

    override fun bindChildAccount(childInfoCheck: BindingChildInfoCheck) {
        // A true is_invite_student opens the binding screen; otherwise the server's message is
        // shown as a tip.
        if (childInfoCheck.is_invite_student) {
            BindChildAccountActivity.startAction(this, false, false)
        } else {
            onTip(childInfoCheck.message)
        }
    }

    @Subscribe
    fun refreshPage(event: RefreshChildAccountsEvent) {
        // Closes this screen instead of reloading, so the user sees a fresh list only on reopening
        // it.
        finish()
    }

    companion object {
        fun startAction(activity: BaseActivity<*, *>) {
            activity.startActivity(AccountManagerActivity::class.java)
        }
    }
}
