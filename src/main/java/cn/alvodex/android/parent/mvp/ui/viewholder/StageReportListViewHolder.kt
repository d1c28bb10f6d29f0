package cn.alvodex.android.parent.mvp.ui.viewholder

import android.view.ViewGroup
import android.widget.TextView
import cn.alvodex.android.parent.R
import cn.alvodex.android.parent.model.StageReportListReport
import cn.alvodex.android.parent.utils.JodaTimeU
import com.jude.easyrecyclerview.adapter.BaseViewHolder

/**
 * 学生 阶段报告列表
 */
class StageReportListViewHolder(parent: ViewGroup) : BaseViewHolder<StageReportListReport>(parent, R.layout.item_stage_report_list_adapter) {
    private val mTvStageReportTitle: TextView = `$`(R.id.mTvStageReportTitle)
    private val mTvStageReportTime: TextView = `$`(R.id.mTvStageReportTime)
    private val mTvStageReportScan: TextView = `$`(R.id.mTvStageReportScan)

    override fun setData(report: StageReportListReport) {

        mTvStageReportTitle.text = report.reportName
        mTvStageReportTime.text = JodaTimeU.timeStringFormat(report.reportFinishedTime, "yyyy年MM月dd")
    }
}
