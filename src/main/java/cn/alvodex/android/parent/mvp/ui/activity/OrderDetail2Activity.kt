/*
 * Shows the details of one purchased order package and the payment method used for it. startAction
 * packs the child id, the order, the package details and a micro-course flag into a Bundle under
 * string keys, and getArgs reads them back under the same keys. initView fills in prices, order
 * code, time, the package name, validity and a nested list of package contents. start asks the
 * presenter for the payment method, and the presenter hands the result back through
 * getPaymentWaySuccess, which shows a payment row that is otherwise left alone.
 */
package cn.alvodex.android.parent.mvp.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import cn.alvodex.android.commons.mvp.BaseActivity
import cn.alvodex.android.commons.utils.doOnClick
import cn.alvodex.android.extensions.startActivity
import cn.alvodex.android.parent.R
import cn.alvodex.android.parent.common.UIActivity
import cn.alvodex.android.parent.model.OrderComboDetail
import cn.alvodex.android.parent.model.OrderData
import cn.alvodex.android.parent.mvp.contract.OrderDetail2Contract
import cn.alvodex.android.parent.utils.StringU
import cn.alvodex.android.parent.utils.ListU

import com.gyf.barlibrary.ImmersionBar

class OrderDetail2Activity : UIActivity<OrderDetail2Contract.Presenter, OrderDetail2Contract.View>(), OrderDetail2Contract.View {
    private var studentId = 0L   //真实孩子信息的id
    private var orderData : OrderData?=null
    private var comboDetail : OrderComboDetail?=null
    private var isMicroCourse = false

    companion object {
        /**
         * The keys written here must match the ones getArgs reads. The flag is stored as a
         * serializable Boolean but read back with getBoolean, which also gives false when the key
         * is absent.
         */
        fun startAction(activity: BaseActivity<*, *>, studentId: Long, orderData : OrderData,comboDetail : OrderComboDetail,isMicroCourse : Boolean) {
            val bundle = Bundle()
            bundle.putLong("PARAMS_REAL_CHILD_INFO_ID",studentId)
            bundle.putSerializable("orderdata",orderData)
            bundle.putSerializable("order_detail",comboDetail)
            bundle.putSerializable("is_micro_order",isMicroCourse)
            activity.startActivity(OrderDetail2Activity::class.java, bundle)
        }
    }

    /**
     * Makes the payment row visible before it fills in the text, so the row shows only once a
     * result arrives.
     */
    override fun getPaymentWaySuccess(data: String) {
        val ll_payment_way = findViewById<LinearLayout>(R.id.ll_payment_way)
        ll_payment_way.visibility = View.VISIBLE
        val tv_payment_way = findViewById<TextView>(R.id.tv_payment_way)
        tv_payment_way.text = data
    }

    override var layoutId: Int = R.layout.aty_order_detail2


    /**
     * With a null bundle every field keeps its initial value, so orderData and comboDetail stay
     * null and initView closes the screen.
     */
    override fun getArgs(bundle: Bundle?) {
        if (bundle != null){
            // A missing id comes back as -1 rather than the field's initial 0, and that value is
            // still passed to getPaymentWay in start().
            studentId = bundle.getLong("PARAMS_REAL_CHILD_INFO_ID",-1L)
            orderData = bundle.getSerializable("orderdata") as OrderData?
            comboDetail = bundle.getSerializable("order_detail") as OrderComboDetail?
            isMicroCourse = bundle.getBoolean("is_micro_order")
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        super.initView()
        ImmersionBar.setTitleBar(this, findViewById<RelativeLayout>(R.id.mRlheader))

        val tv_header_title = findViewById<TextView>(R.id.tv_header_title)
        tv_header_title.text = "订单详情"
        // Leaves the screen before any of the later non-null assertions on these fields can be
        // reached.
        if (orderData == null ||comboDetail == null){
            finish()
            return
        }
        val tv_micro_limit_price = findViewById<TextView>(R.id.tv_micro_limit_price)
        // Amounts are divided by 100.0 and shown with two decimals, so a payFee of 1990 is shown
        // as ￥19.90.
        tv_micro_limit_price.text = String.format("￥%.2f",(orderData!!.payFee) / 100.0)

        // Micro-course orders show payAmount as the total. Other orders show payFee in both price
        // fields.
        if (isMicroCourse){
            val tv_micro_total_price = findViewById<TextView>(R.id.tv_micro_total_price)
            tv_micro_total_price.text = String.format("￥%.2f",(orderData!!.payAmount) / 100.0)
        }else{
            val tv_micro_total_price = findViewById<TextView>(R.id.tv_micro_total_price)
            tv_micro_total_price.text = String.format("￥%.2f",(orderData!!.payFee) / 100.0)
        }
        val tv_order_bianhao = findViewById<TextView>(R.id.tv_order_bianhao)
        tv_order_bianhao.text = orderData!!.orderCode
        val tv_order_time = findViewById<TextView>(R.id.tv_order_time)
        tv_order_time.text = orderData!!.createTime

        if (isMicroCourse){
            val tv_menu_title = findViewById<TextView>(R.id.tv_menu_title)
            tv_menu_title.setTextColor(resources.getColor(R.color.c_0c97fc))
        }

        val line_below = findViewById<View>(R.id.line_below)
        line_below.visibility = View.GONE
        val tv_pay_device = findViewById<TextView>(R.id.tv_pay_device)
        tv_pay_device.visibility = View.VISIBLE

        // Builds a two-level list in ll_group_2. Each content item adds a row with its title and
        // count, followed by one text line for each of its second titles. Views are appended in
        // order, so the list follows the order of combo_content.
        val comboContent = comboDetail!!.combo_content
        if (ListU.notEmpty(comboContent)){
            for(item in comboContent){
                // Inflates against the group without attaching, so that the row takes its layout
                // params from that parent; addView below then attaches it.
                val view = layoutInflater.inflate(R.layout.order_combo_detail_item,findViewById<LinearLayout>(R.id.ll_group_2),false) as RelativeLayout
                val tv_1 = view.findViewById<TextView>(R.id.tv_1)
                val tv_2 = view.findViewById<TextView>(R.id.tv_2)
                tv_1.text = item.first_title
                tv_2.text = item.first_title_count
                findViewById<LinearLayout>(R.id.ll_group_2).addView(view)

                val two_list = item.second_title
                if (ListU.notEmpty(two_list)){
                    for (title in two_list){
                        val textView = layoutInflater.inflate(R.layout.item_micro,null) as TextView
                        textView.text = title
                        findViewById<LinearLayout>(R.id.ll_group_2).addView(textView)
                    }
                }
            }
        }
        if (StringU.isNotEmpty(comboDetail!!.combo_name)){
            val tv_menu_title = findViewById<TextView>(R.id.tv_menu_title)
            tv_menu_title.text = comboDetail!!.combo_name
        }
        // A validity of "30" is shown as "30天有效期". An empty value hides the label instead.
        if (StringU.isNotEmpty(comboDetail!!.combo_validity)){
            val tv_you_xiao_qi = findViewById<TextView>(R.id.tv_you_xiao_qi)
            tv_you_xiao_qi.text = comboDetail!!.combo_validity + "天有效期"

        }else{
            val tv_you_xiao_qi = findViewById<TextView>(R.id.tv_you_xiao_qi)
            tv_you_xiao_qi.visibility = View.GONE
        }
        // The header image depends on the micro-course flag, just as the title colour and total
        // price do above.
        if (this.isMicroCourse) {
            val iv_bg = findViewById<ImageView>(R.id.iv_bg)
            iv_bg.setImageResource(R.drawable.teacher_and_student)
        } else {
            val iv_bg = findViewById<ImageView>(R.id.iv_bg)
            iv_bg.setImageResource(R.drawable.iv_crown)
        }
    }
    /**
     * Uses orderData without a null check, and sends studentId even when it is the -1 default from
     * getArgs.
     */
    override fun start() {
        //订单支付方式查询
        val orderCode = orderData!!.orderCode
        presenter.getPaymentWay(orderCode,studentId)
    }

    override fun initListener() {
        super.initListener()
        val ib_header_back = findViewById<ImageButton>(R.id.ib_header_back)
        ib_header_back.doOnClick {
            onBackPressed()
        }
    }


    /**
     * Releases the ImmersionBar state that is tied to this activity, after the base class has
     * finished its own teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        ImmersionBar.with(this).destroy()
    }

}
