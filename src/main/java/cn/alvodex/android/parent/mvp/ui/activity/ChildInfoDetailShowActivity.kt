/*
 * Shows one bound child's profile, membership, remaining lesson counts and account balance, and
 * lets the parent unbind the child, open a purchase page or view orders. The studentId read in
 * getArgs is passed to every presenter request that takes an id. start and pull-to-refresh ask the
 * presenter for data, and the presenter answers through the show*, load* and relieveSuccess
 * callbacks. buyUrl is filled by showImageBuyConfig and read by the buy button, so buying does
 * nothing until that config has arrived.
 */
package cn.alvodex.android.parent.mvp.ui.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.alvodex.android.commons.mvp.BaseActivity
import cn.alvodex.android.commons.utils.doOnClick
import cn.alvodex.android.extensions.startActivity
import cn.alvodex.android.parent.Event.RefreshChildAccountsAfterDeleteEvent
import cn.alvodex.android.parent.R
import cn.alvodex.android.parent.common.UIActivity
import cn.alvodex.android.parent.ext.loadUrl
import cn.alvodex.android.parent.ext.loadUrlRes
import cn.alvodex.android.parent.model.BuyConfig
import cn.alvodex.android.parent.model.ChildInfo
import cn.alvodex.android.parent.model.StudentIdentityInfo
import cn.alvodex.android.parent.mvp.contract.ChildInfoDetailShowContract
import cn.alvodex.android.parent.utils.ChildInfoU
import cn.alvodex.android.parent.utils.ListU
import cn.alvodex.android.parent.utils.SpannableU
import cn.alvodex.android.parent.utils.StringU
import cn.alvodex.android.parent.utils.StudentIdentityOperateU

import com.afollestad.materialdialogs.MaterialDialog
import com.gyf.barlibrary.ImmersionBar

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_child_info_detail_show.*

import org.greenrobot.eventbus.EventBus

/**
 * 孩子信息(已绑定用户的孩子)
 */
class ChildInfoDetailShowActivity : UIActivity<ChildInfoDetailShowContract.Presenter, ChildInfoDetailShowContract.View>(), ChildInfoDetailShowContract.View, SwipeRefreshLayout.OnRefreshListener {

    companion object {
        /**
         * Opens this screen for one student; the bundle key must match the one getArgs reads, or
         * the screen falls back to its default id.
         */
        fun startAction(activity: BaseActivity<*, *>, studentId: Long) {
            val bundle = Bundle()
            bundle.putLong("PARAMS_REAL_CHILD_INFO_ID", studentId)
            activity.startActivity(ChildInfoDetailShowActivity::class.java, bundle)
        }
    }

    /**
     * Stays 0 when no bundle is given; becomes -1 when a bundle is given without the key.
     */
    internal var studentId: Long = 0
    override var layoutId: Int = R.layout.activity_child_info_detail_show
    /**
     * Stays empty until showImageBuyConfig finds at least two entries, so a buy click before then
     * is ignored.
     */
    private var buyUrl = ""

    override fun getArgs(bundle: Bundle?) {
        bundle?.let {
            studentId = it.getLong("PARAMS_REAL_CHILD_INFO_ID", -1)
        }
    }

    override fun initView() {
        super.initView()
        ImmersionBar.setTitleBar(this, mRlheader)
    }

    override fun start() {
        // Child info and balance are loaded here and again on refresh; the buy config is requested
        // only once, at start.
        loadData()
        presenter.gotImageBuyConfig()
    }

    private fun loadData() {
        presenter.gotChildAccountInfoAndMember(studentId)
        presenter.getTotalBalance(studentId)
    }

    /**
     * Pull-to-refresh reloads the child info and balance; the spinner is stopped in
     * showChildInfoAndMember or showFailed.
     */
    override fun onRefresh() {
        loadData()
    }

    override fun initListener() {
        super.initListener()
        ib_header_back.doOnClick {
            onBackPressed()
        }

        mTvRelieve.doOnClick {
            // Unbinding asks for confirmation first; only the positive button calls the presenter,
            // which reports back through relieveSuccess.
            MaterialDialog(this)
                    .title(R.string.tips)
                    .message(R.string.exit_relieve)
                    .negativeButton(text = "取消")
                    .positiveButton(text = "确认")
                    .positiveButton { dialog ->
                        dialog.dismiss()
                        presenter.gotRelieveChild(studentId)

                    }.negativeButton {
                        it.dismiss()
                    }.show()

        }

        // This activity is its own refresh listener, so a swipe lands in onRefresh.
        srlRoot.setOnRefreshListener(this)

        mTvBuy.doOnClick {
            if (StringU.isNotEmpty(buyUrl)){
                HtmlActivity.startAction(38, buyUrl, this)
            }
        }

        rl_order.doOnClick {
            OrderActivity.startAction(this, studentId)
        }

    }


    override fun showChildInfoAndMember(childInfo: ChildInfo?, studentIdentityInfo: StudentIdentityInfo?) {
        // Stops the refresh spinner whether the data came from a swipe or from start.
        if (srlRoot != null && srlRoot.isRefreshing) srlRoot.isRefreshing = false

        val childName = ChildInfoU.getChildName(childInfo)
        tv_header_title.text = childName
        mTvChildName.text = childName
        //头像
        childInfo?.let {
            // Falls back to the default avatar both when childInfo is null and when it has no
            // figure_url.
            if (StringU.isNotEmpty(it.figure_url)) {
                mIvChildAvatar.loadUrl(it.figure_url!!)
            } else {
                mIvChildAvatar.loadUrlRes(R.drawable.icon_default_avatar)
            }
        } ?: mIvChildAvatar.loadUrlRes(R.drawable.icon_default_avatar)

        //班级、会员
        mTvChildClass.text = StudentIdentityOperateU.gotSmallCourseNameNoCache(studentIdentityInfo)
        mTvChildExpire.text = StudentIdentityOperateU.studentOldMemberExpireNoCache(studentIdentityInfo)
        StudentIdentityOperateU.studentIdentityShowLogoNoCache(studentIdentityInfo, mIvUserVip)

        //小班
        val studentSmallCount = StudentIdentityOperateU.gotSmallCourseCountNoCache(studentIdentityInfo)
        // Builds text around the count, shown in one color when 3 or more lessons are left and in
        // another below 3, with 0.58f as the size factor passed to SpannableU; the next three
        // counts use the same threshold.
        mTvSmallCount.text = SpannableU.spannableTextBetweenColor("余", Color.parseColor("#353535"), false, studentSmallCount.toString(), Color.parseColor(if (studentSmallCount >= 3) "#484848" else "#F13D3C"), true, "节", Color.parseColor("#353535"), false, 0.58f)

        //中外教
        val studentNCourseCount = StudentIdentityOperateU.gotCNTeacherCourseCountNoCache(studentIdentityInfo) + StudentIdentityOperateU.gotFNTeacherCourseCountNoCache(studentIdentityInfo)
        mTvCNFNCount.text = SpannableU.spannableTextBetweenColor("余", Color.parseColor("#353535"), false, studentNCourseCount.toString(), Color.parseColor(if (studentNCourseCount >= 3) "#000000" else "#ff0000"), true, "节", Color.parseColor("#4D4D4D"), false, 0.58f)

        //微课
        val studentMicroCount = StudentIdentityOperateU.studentIdentityHasMicroCountNoCache(studentIdentityInfo)
        mTvMircoCount.text = SpannableU.spannableTextBetweenColor("余", Color.parseColor("#353535"), false, studentMicroCount.toString(), Color.parseColor(if (studentMicroCount >= 3) "#484848" else "#F13D3C"), true, "节", Color.parseColor("#353535"), false, 0.58f)

        //阅读
        val studentReadingCount = StudentIdentityOperateU.gotReadingMicroCountNoCache(studentIdentityInfo)
        mTvReadingCount.text = SpannableU.spannableTextBetweenColor("余", Color.parseColor("#353535"), false, studentReadingCount.toString(), Color.parseColor(if (studentReadingCount >= 3) "#484848" else "#F13D3C"), true, "节", Color.parseColor("#353535"), false, 0.58f)
    }

    @SuppressLint("CheckResult")
    override fun relieveSuccess() {
        // Posts the event so other screens reload their child lists, then keeps a loading dialog
        // up for 500 ms before closing this screen.
        showLoadingDialog("请稍后...")
        EventBus.getDefault().post(RefreshChildAccountsAfterDeleteEvent())
        // The timer fires on a new thread, but the dialog is hidden and the activity finished on
        // the main thread through observeOn.
        Observable.timer(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    hideLoadingDialog()
                    finish()
                }, {
                    it.printStackTrace()
                })
    }

    override fun showImageBuyConfig(buyConfig: List<BuyConfig>?) {
        // Only the second entry's web_url is used; a list with one entry leaves buyUrl empty.
        if (ListU.notEmpty(buyConfig)){
            if (buyConfig!!.size>1){
                buyUrl = buyConfig[1].web_url!!
            }
        }
    }

    override fun showFailed(msg: String) {
        // Stops the spinner on failure too, so a failed refresh does not stay stuck spinning.
        if (srlRoot != null && srlRoot.isRefreshing) srlRoot.isRefreshing = false
        onTip(msg)
    }

    @SuppressLint("SetTextI18n")
    override fun loadBalanceSuccess(data: Double) {
        // The value is divided by 100 and formatted with two decimals in Locale.US so the
        // separator is always a dot; for example, 12345.0 gives "123.45".
        val showMoney = String.format(Locale.US, "%.2f", data / 100)
        var showIntMoney = "0"
        var showDecimalMoney = "00"
        if (showMoney.contains(".") && showMoney.length >= 3) {
            // Takes everything before the last three characters, so "123.45" gives "123"; only
            // this whole part is displayed.
            showIntMoney = showMoney.substring(0, showMoney.length - 3)
            showDecimalMoney = showMoney.substring(showMoney.length - 3, showMoney.length)
        }
        tv_total_balance.text = SpannableU.spannableTextPreSmall("￥", false, showIntMoney, true, 0.6f)
    }

    override fun loadBalanceFailed() {
        // On failure the balance shows as zero instead of being left blank or stale.
        tv_total_balance.text = SpannableU.spannableTextPreSmall("￥", false, "0", true, 0.6f)
    }

    override fun onDestroy() {
        super.onDestroy()
        ImmersionBar.with(this).destroy()
        // Lets the presenter drop its pending subscriptions, so no callbacks reach views that have
        // already been destroyed.
        presenter.unDisposable()
    }
}
