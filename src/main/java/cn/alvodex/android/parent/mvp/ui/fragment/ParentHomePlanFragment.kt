/*
 * Shows a child's course-plan schedule in a pull-to-refresh list, driven by the presenter through
 * the ParentHomePlanContract view callbacks. The host passes the child and student id through the
 * public loadData overload, which can also start a fetch. start and a pull both call the private
 * loadData, which asks the presenter for the plan of the stored studentId. The presenter answers
 * with showCoursePlan, which replaces the adapter rows, or with showFailed, which shows a tip.
 * initView must run before showCoursePlan, since the adapter is lateinit.
 */
package cn.alvodex.android.parent.mvp.ui.fragment

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.alvodex.android.parent.R
import cn.alvodex.android.parent.analytics.EventLog
import cn.alvodex.android.parent.common.UIFragment
import cn.alvodex.android.parent.model.ChildInfo
import cn.alvodex.android.parent.model.CoursePlan
import cn.alvodex.android.parent.model.ScheduleCoursePlan
import cn.alvodex.android.parent.mvp.contract.ParentHomePlanContract
import cn.alvodex.android.parent.mvp.ui.viewholder.ScheduleCourseViewHolder
import cn.alvodex.android.parent.utils.DensityU
import cn.alvodex.android.parent.utils.ListU
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.decoration.DividerDecoration
import kotlinx.android.synthetic.main.frg_home_plan.*

class ParentHomePlanFragment : UIFragment<ParentHomePlanContract.Presenter, ParentHomePlanContract.View>(),
        ParentHomePlanContract.View, SwipeRefreshLayout.OnRefreshListener {

    override var layoutId: Int = R.layout.frg_home_plan

    override fun isStatusBarEnabled(): Boolean {
        // Returns the opposite of the base class's setting for this fragment.
        return super.isStatusBarEnabled().not()
    }

    companion object {
        fun newInstance(): ParentHomePlanFragment {
            return ParentHomePlanFragment()
        }
    }

    // Stays -1 until the public loadData sets it, so a fetch before then requests the plan for
    // student -1.
    private var studentId: Long = -1L // 学生ID
    private var childInfo: ChildInfo? = null // 孩子信息
    private lateinit var childPlanCourseAdapter: RecyclerArrayAdapter<ScheduleCoursePlan>
    override var useLazyLoad: Boolean = true

    override fun initView() {
        mRvPlan.layoutManager = LinearLayoutManager(context)
        // Builds every row with ScheduleCourseViewHolder, whatever the viewType.
        childPlanCourseAdapter = object : RecyclerArrayAdapter<ScheduleCoursePlan>(context) {
            override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*>? {
                return ScheduleCourseViewHolder(parent)
            }
        }
        // 添加分割线
        val divider = DividerDecoration(resources.getColor(R.color.c_f2f2f2), DensityU.dip2px(context!!, 5F), 0, 0)
        divider.setDrawLastItem(false) // 去掉最后一个item的下划线
        mRvPlan.addItemDecoration(divider)
        mRvPlan.adapter = childPlanCourseAdapter
    }

    override fun start() {
        loadData()
    }

    override fun initListener() {
        // A pull on mRvPlan calls onRefresh on this fragment, which reloads with the stored
        // studentId.
        mRvPlan.setRefreshListener(this)
    }

    /**
     * 设置孩子信息和学生ID，isLoad 为 true 时立即加载数据
     */
    fun loadData(childInfo: ChildInfo, studentId: Long, isLoad: Boolean) {
        this.childInfo = childInfo
        this.studentId = studentId
        // With isLoad false, only the values are stored, and the next start or refresh uses them.
        if (isLoad) loadData()
    }

    private fun loadData() {
        presenter.gotCoursePlan(studentId)
    }

    override fun onRefresh() {
        loadData()
    }

    override fun showCoursePlan(coursePlan: CoursePlan?) {
        // A null plan or empty schedule clears the rows already shown and a tip appears.
        if (coursePlan != null && ListU.notEmpty(coursePlan.scheduleList)) {
            // The adapter is cleared before addAll, so a refresh replaces the rows instead of
            // adding to them.
            childPlanCourseAdapter.clear()
            childPlanCourseAdapter.addAll(coursePlan.scheduleList)
        } else {
            childPlanCourseAdapter.clear()
            EventLog.debugMessage("学习规划，没有数据~")
            onTip("学习规划，没有数据~")
        }
    }

    // Every failure shows its msg as a tip and leaves the rows already shown in place.
    override fun showFailed(type: String, msg: String) {
        onTip(msg)
        when (type) {
            "CHILD_COURSE_PLAN" -> {}
        }
    }
}
