/*
 * Fills one row per BindingChildInfo in the base adapter's dataList with a child's avatar, name,
 * membership badge, course name, membership expiry and three lesson counts. onCreateViewHolder
 * inflates the row layout and wraps it in a bare ViewHolder. onBindViewHolder then reaches the
 * row's views through synthetic accessors on itemView. Every identity-derived value comes from the
 * child's studentIdentityInfo, which is passed on each bind to the NoCache helpers of
 * StudentIdentityOperateU.
 */
package cn.alvodex.android.parent.mvp.ui.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cn.alvodex.android.parent.R
import cn.alvodex.android.parent.common.BaseRecyclerViewAdapter
import cn.alvodex.android.parent.ext.loadUrl
import cn.alvodex.android.parent.ext.loadUrlRes
import cn.alvodex.android.parent.model.BindingChildInfo
import cn.alvodex.android.parent.utils.ChildInfoU
import cn.alvodex.android.parent.utils.SpannableU
import cn.alvodex.android.parent.utils.StringU
import cn.alvodex.android.parent.utils.StudentIdentityOperateU

import kotlinx.android.synthetic.main.item_child_account_detail_adapter.view.*

class ChildAccountDetailAdapter(
    context: Context
) : BaseRecyclerViewAdapter<BindingChildInfo, ChildAccountDetailAdapter.ViewHolder>(context) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        // Inflating with attachToRoot false lets RecyclerView attach the row itself while still
        // applying the parent's layout params.
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_child_account_detail_adapter, parent, false)
        return ViewHolder(view)
    }

    // Holds no view references, so every bind looks its views up again through itemView.
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val bindingChildInfo = dataList[position]
        /**
         * Both branches load an image, so a recycled row is always given one: either the child's
         * figure URL or the bundled default avatar.
         */
        if (StringU.isNotEmpty(bindingChildInfo.figure_url)) {
            // The non-null assertion assumes the emptiness check above has excluded null; if it
            // has not, this throws.
            holder.itemView.mIvChildAvatar.loadUrl(bindingChildInfo.figure_url!!)
        } else {
            holder.itemView.mIvChildAvatar.loadUrlRes(R.drawable.icon_default_avatar)
        }
        holder.itemView.mTvChildName.text = ChildInfoU.getBindChildName(bindingChildInfo)
        val studentIdentityInfo = bindingChildInfo.studentIdentityInfo
        StudentIdentityOperateU.studentIdentityShowLogoNoCache(studentIdentityInfo, holder.itemView.mIvUserVip)
        holder.itemView.mTvChildClass.text =
            StudentIdentityOperateU.gotSmallCourseNameNoCache(studentIdentityInfo)
        holder.itemView.mTvChildMemberTime.text =
            StudentIdentityOperateU.studentOldMemberExpireNoCache(studentIdentityInfo)
        /**
         * The count is followed by the unit 节 in #4D4D4D. Counts of 3 or more are drawn in #000000
         * and lower ones in #FF2500, so 2 shows in #FF2500 and 3 in #000000.
         */
        val smallCount = StudentIdentityOperateU.gotSmallCourseCountNoCache(studentIdentityInfo)
        holder.itemView.mTvChildSmallCount.text = SpannableU.spannableTextColor(
            smallCount.toString(),
            Color.parseColor(
                if (smallCount >= 3) "#000000" else
                    "#FF2500"
            ), true, "节", Color.parseColor("#4D4D4D"),
            false, 0.41f
        )
        // 知识点阅读
        val knowledgeCount = StudentIdentityOperateU.studentIdentityHasMicroCountNoCache(studentIdentityInfo)
        /**
         * Uses the same threshold of 3 and the same unit styling as the count above, applied to
         * studentIdentityHasMicroCountNoCache.
         */
        holder.itemView.mTvChildKnowledgeCount.text = SpannableU.spannableTextColor(
            knowledgeCount.toString(),
            Color.parseColor(
                if (knowledgeCount >= 3) "#000000" else
                    "#FF2500"
            ), true, "节", Color.parseColor("#4D4D4D"),
            false, 0.41f
        )

        /**
         * The third count, from gotReadingMicroCountNoCache, again with the threshold of 3 and the
         * same unit styling.
         */
        val eClassCount = StudentIdentityOperateU.gotReadingMicroCountNoCache(studentIdentityInfo)
        holder.itemView.mTvChildMicroCount.text = SpannableU.spannableTextColor(
            eClassCount.toString(),
            Color.parseColor(
                if (eClassCount >= 3) "#000000" else
                    "#FF2500"
            ), true, "节", Color.parseColor("#4D4D4D"),
            false, 0.41f
        )
    }
}
