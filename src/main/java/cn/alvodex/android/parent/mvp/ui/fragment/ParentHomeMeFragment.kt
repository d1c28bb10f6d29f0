/*
 * Builds the parent's "me" page, which shows the bound children, an optional invite image, the
 * teacher-remind switch, a contact phone popup and a logout button. loadData runs on start and on
 * every pull-to-refresh, and it sends four presenter requests. The presenter answers through the
 * View callbacks, which fill the adapter and set adUrl, calledPhoneNum and the switch state. The
 * click handlers set in initListener read that stored state when they are tapped. Only
 * showChildPages and showFailed stop the refresh spinner.
 */
package cn.alvodex.android.parent.mvp.ui.fragment

import android.view.Gravity
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.alvodex.android.commons.mvp.BaseActivity
import cn.alvodex.android.commons.utils.doOnClick
import cn.alvodex.android.parent.R
import cn.alvodex.android.parent.analytics.EventLog
import cn.alvodex.android.parent.cache.BfCache
import cn.alvodex.android.parent.common.BaseRecyclerViewAdapter
import cn.alvodex.android.parent.common.UIFragment
import cn.alvodex.android.parent.ext.setVisible
import cn.alvodex.android.parent.model.BindingChildInfo
import cn.alvodex.android.parent.model.BuyConfig
import cn.alvodex.android.parent.model.TeacherRemind
import cn.alvodex.android.parent.mvp.contract.ParentHomeMeContract
import cn.alvodex.android.parent.mvp.ui.activity.ChangeServerActivity
import cn.alvodex.android.parent.mvp.ui.activity.ChildInfoDetailShowActivity
import cn.alvodex.android.parent.mvp.ui.activity.HtmlActivity
import cn.alvodex.android.parent.mvp.ui.adapter.ChildAccountDetailAdapter
import cn.alvodex.android.parent.utils.GlideUtils
import cn.alvodex.android.parent.utils.StringU
import cn.alvodex.android.parent.widgets.CallPhonePopupWindow

import com.afollestad.materialdialogs.MaterialDialog
import com.gyf.barlibrary.ImmersionBar
import com.suke.widget.SwitchButton

import kotlinx.android.synthetic.main.frg_hone_me.*

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

class ParentHomeMeFragment : UIFragment<ParentHomeMeContract.Presenter, ParentHomeMeContract.View>(), ParentHomeMeContract.View, SwipeRefreshLayout.OnRefreshListener {
    override fun isStatusBarEnabled(): Boolean {
        // Returns the opposite of UIFragment's answer, so this page turns over the base class's
        // status-bar choice.
        return !super.isStatusBarEnabled()
    }

    /**
     * The contact popup uses this number until showCallNum replaces it with the number the
     * presenter returns.
     */
    private var calledPhoneNum = "010-00000000"

    override var useLazyLoad: Boolean = true

    companion object {

        fun newInstance(): ParentHomeMeFragment {
            return ParentHomeMeFragment()
        }

    }

    override var layoutId: Int = R.layout.frg_hone_me
    /**
     * Assigned in initView, and initListener and showChildPages use it, so initView has to run
     * before either of them.
     */
    private lateinit var childDetailAdapter: ChildAccountDetailAdapter

    override fun initView() {
        ImmersionBar.setTitleBar(activity, mRlheader)
        ib_header_back.setVisible(false)
        tv_header_title.setText("我")
        // This row starts hidden, so its ChangeServerActivity click handler only works if the row
        // is made visible again.
        mLLSever.visibility = View.GONE
        childDetailAdapter = ChildAccountDetailAdapter(context!!)
        mMeRv.layoutManager = LinearLayoutManager(context)
        mMeRv.adapter = childDetailAdapter
        mTvVersion.text = "AlvoDex Parents v2.0.0(8)"
    }

    override fun start() {
        loadData()
    }

    /**
     * Stays empty until an open invite config arrives, and the invite click does nothing while it
     * is empty.
     */
    private var adUrl: String? = ""
    /**
     * Sends four separate requests whose answers can come back in any order, and each answer goes
     * to its own View callback.
     */
    fun loadData(){
        presenter.gotParentChildAccounts()
        presenter.gotContactPhoneNum()
        presenter.gotImageInviteConfig()
        presenter.gotTeacherRemindStage()
    }

    override fun initListener() {
        srlRoot.setOnRefreshListener(this)
        childDetailAdapter.setOnItemClickListener(object : BaseRecyclerViewAdapter.OnItemClickListener<BindingChildInfo> {
            override fun onItemClick(item: BindingChildInfo, position: Int) {
                ChildInfoDetailShowActivity.startAction(activity as BaseActivity<*, *>, item.id)
            }
        })
        mSBBtn.setOnCheckedChangeListener(object : SwitchButton.OnCheckedChangeListener{
            override fun onCheckedChanged(view: SwitchButton, isChecked: Boolean) {
                Timber.d("当前选择 $isChecked")
                presenter.postUploadTeacherRemindStage(isChecked)
            }

        })
        mIvMeInvite.doOnClick {
            // The emptiness check is what makes the !! on the next line hold.
            if (StringU.isNotEmpty(adUrl)){
                HtmlActivity.startAction(41,adUrl!!,activity as BaseActivity<*,*>)
            }

        }
        mLLSever.doOnClick {
            ChangeServerActivity.startAction(activity as BaseActivity<*, *>,false)
        }
        mRlMeContact.doOnClick {
            EventLog.debugMessage("点击打电话")
            // Reads calledPhoneNum when the user taps, so the popup always shows the last number
            // that showCallNum stored.
            CallPhonePopupWindow(activity as BaseActivity<*, *>, calledPhoneNum).showAtLocation(activity.window.decorView, Gravity.CENTER_HORIZONTAL, 0, 0)
        }
        mTvMeExit.doOnClick {
            // Logs out only after the user confirms, by dropping the cached access token and
            // posting "exit" on the default EventBus. Cancel just closes the dialog.
            MaterialDialog(this.activity)
                    .title(R.string.tips)
                    .message(R.string.exit_sure)
                    .negativeButton(text = "取消")
                    .positiveButton(text = "确认")
                    .positiveButton(click = {
                        it.dismiss()
                        // Log out: drop the stored token and notify listeners
                        BfCache.remove("access_token")
                        EventBus.getDefault().post("exit")
                    })
                    .negativeButton(click = {
                        it.dismiss()
                    }).show()

        }
    }

    override fun onRefresh() {
       // A pull-to-refresh repeats all four requests.
       loadData()
    }

    override fun showChildPages(childLists: MutableList<BindingChildInfo>) {
        // The null check guards against an answer that arrives after the view is gone. Turning
        // refreshing off here ends the pull-to-refresh gesture.
        if (null != srlRoot && srlRoot.isRefreshing) srlRoot.isRefreshing = false
        childDetailAdapter.setData(childLists)
    }



    override fun showCallNum(phoneNum: String) {
        // Only stores the number, and the contact click handler uses it later.
        calledPhoneNum = phoneNum
    }

    override fun showImageInviteConfig(buyConfig: BuyConfig?) {
        // The answer can come after the user has left; context!! below needs the fragment attached.
        if (!checkActivityState()) return
        // A null config, or one whose open is false, hides the invite image.
        if (buyConfig != null&& buyConfig.open){
            adUrl = buyConfig.web_url
            mIvMeInvite.setVisible(true)
            // If the config has no picture, the bundled image_invite_student drawable is shown
            // instead.
            if (StringU.isNotEmpty(buyConfig.picture_iphone)){
                GlideUtils.loadCourseCoverUrlImageCenterCropAspectRatio(context!!, buyConfig.picture_iphone!!, mIvMeInvite)
            }else {
                GlideUtils.loadCourseCoverUrlImageCenterCropAspectRatio(context!!, R.drawable.image_invite_student, mIvMeInvite)
            }
        }else{
            mIvMeInvite.setVisible(false)
        }
    }

    override fun showSwitchStage(teacherRemind: TeacherRemind?) {
        // A null answer sets the switch to off.
        if (teacherRemind!=null) {
            mSBBtn.isChecked = teacherRemind.remind
        }else{
            mSBBtn.isChecked = false
        }
    }

    override fun showFailed(msg: String) {
        // Stops the spinner so that a failed request does not leave it running. Nothing else on
        // the page changes.
        if (null != srlRoot && srlRoot.isRefreshing) srlRoot.isRefreshing = false


    }

}
