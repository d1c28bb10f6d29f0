/*
 * Shows a student's list of stage reports and opens the chosen report's page. The student id comes
 * from the launch bundle and goes to the presenter both on start and on every pull-to-refresh. The
 * presenter replies through showReportSummary or showFailed, and each of them stops the refresh
 * spinner. The adapter is created in initView and read in initListener and showReportSummary, so
 * those must run after initView. Tapping an item opens its reportUrl in HtmlActivity, or logs the
 * problem and shows a tip when the URL is empty.
 */
package cn.alvodex.android.parent.mvp.ui.activity

import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.alvodex.android.commons.mvp.BaseActivity
import cn.alvodex.android.commons.utils.doOnClick
import cn.alvodex.android.extensions.startActivity
import cn.alvodex.android.parent.R
import cn.alvodex.android.parent.analytics.EventLog
import cn.alvodex.android.parent.common.UIActivity
import cn.alvodex.android.parent.model.StageReportList
import cn.alvodex.android.parent.model.StageReportListReport
import cn.alvodex.android.parent.mvp.contract.TabAiTestContract
import cn.alvodex.android.parent.mvp.ui.viewholder.StageReportListViewHolder
import cn.alvodex.android.parent.utils.DensityU
import cn.alvodex.android.parent.utils.ListU
import cn.alvodex.android.parent.utils.StringU
import com.gyf.barlibrary.ImmersionBar
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.decoration.DividerDecoration
import kotlinx.android.synthetic.main.activity_tab_ai_test.*

class TabAiTestActivity : UIActivity<TabAiTestContract.Presenter, TabAiTestContract.View>(),
        TabAiTestContract.View, SwipeRefreshLayout.OnRefreshListener {
    // Stays -1 when the bundle or its key is missing, and is sent to the presenter as-is.
    private var studentId: Long = -1
    // Assigned in initView; reading it before then throws UninitializedPropertyAccessException.
    private lateinit var adapterStageListReport: RecyclerArrayAdapter<StageReportListReport>

    override var layoutId: Int = R.layout.activity_tab_ai_test

    override fun getArgs(bundle: Bundle?) {
        if (bundle != null) {
            studentId = bundle.getLong("PARAMS_REAL_CHILD_INFO_ID", -1)
        }
    }

    override fun initView() {
        super.initView()
        // Fits the header under the status bar; the ImmersionBar instance is destroyed in
        // onDestroy.
        ImmersionBar.setTitleBar(this, mRlheader)
        tv_header_title.text = "学习报告"
        mTabAiERV.layoutManager = LinearLayoutManager(this)
        adapterStageListReport = object : RecyclerArrayAdapter<StageReportListReport>(this) {
            override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*>? {
                return StageReportListViewHolder(parent)
            }
        }
        // The divider is 0.5 dp high with 17 dp insets on both sides, each converted to pixels for
        // this screen.
        mTabAiERV.addItemDecoration(DividerDecoration(resources.getColor(R.color.c_4D979797), DensityU.dip2px(this, 0.5f), DensityU.dip2px(this, 17f), DensityU.dip2px(this, 17f)))
        mTabAiERV.adapter = adapterStageListReport
    }

    // Both the first load and a refresh make this same request.
    override fun start() {
        presenter.gotReportSummaryList(studentId)
    }

    override fun initListener() {
        ib_header_back.doOnClick { onBackPressed() }
        mTabAiERV.setRefreshListener(this)
        // The click position indexes into the adapter's current items, which showReportSummary
        // replaces.
        adapterStageListReport.setOnItemClickListener { position ->
            val stageReport = adapterStageListReport.getItem(position)
            if (StringU.isNotEmpty(stageReport.reportUrl)) {
                HtmlActivity.startAction(40, stageReport.reportUrl, this@TabAiTestActivity)
            } else {
                EventLog.debugMessage("报告URl为空")
                onTip("报告异常")
            }
        }

    }

    override fun onRefresh() {
        presenter.gotReportSummaryList(studentId)
    }

    override fun showReportSummary(stageReportList: StageReportList?) {
        mTabAiERV.setRefreshing(false)
        if (stageReportList != null) {
            // A null or empty reportList leaves the items already shown in place, so a refresh
            // that returns nothing does not empty the screen; a non-empty list replaces every item
            // via clear and then addAll.
            if (ListU.notEmpty(stageReportList.reportList)) {
                adapterStageListReport.clear()
                adapterStageListReport.addAll(stageReportList.reportList)
            }
        }
    }

    override fun showFailed(msg: String) {
        // Failure also ends the refresh, so the spinner does not stay on after an error.
        mTabAiERV.setRefreshing(false)
        onTip(msg)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.unDisposable()
        ImmersionBar.with(this).destroy()
    }

    companion object {
        /**
         * The key must match the one read in getArgs, or the screen falls back to a student id of
         * -1.
         */
        fun startAction(activity: BaseActivity<*, *>, studentId: Long) {
            val bundle = Bundle()
            bundle.putLong("PARAMS_REAL_CHILD_INFO_ID", studentId)
            activity.startActivity(TabAiTestActivity::class.java, bundle)
        }
    }
}
