/*
 * Builds a full-screen, dimmed popup offering to call a given number and shows it during
 * construction, so creating an instance is all a caller does. Tapping cancel or the backdrop
 * dismisses it; tapping the number opens the dialer.
 */
package cn.alvodex.android.parent.widgets

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import cn.alvodex.android.commons.utils.doOnClick
import cn.alvodex.android.parent.R
import cn.alvodex.android.parent.analytics.EventLog

class CallPhonePopupWindow(context: Activity, calledPhoneNum: String) : PopupWindow(context) {
    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val customView = inflater.inflate(R.layout.popwindow_call_phone, null)
        val cancelTv = customView.findViewById(R.id.tv_cancel_call_phone) as TextView
        val callPhoneTv = customView.findViewById(R.id.tv_telephone_number) as TextView
        cancelTv.setOnClickListener {
            dismiss()
            EventLog.debugMessage("取消打电话")
        }
        customView.setOnClickListener {
            dismiss()
        }
        contentView = customView
        isFocusable = true
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        setBackgroundDrawable(ColorDrawable(context.resources.getColor(R.color.black40)))
        // The popup is shown from init, so the activity's decor view must already be attached; the
        // number text set afterwards still updates the visible view.
        showAtLocation(context.window.decorView, Gravity.CENTER_HORIZONTAL, 0, 0)
        callPhoneTv.text = "呼叫 $calledPhoneNum"
        callPhoneTv.doOnClick {
            // ACTION_DIAL only prefills the dialer and does not place the call.
            val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel: $calledPhoneNum"))
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }
}
