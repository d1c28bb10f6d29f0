/*
 * Shows the details of one purchased combo order: the order, the student id and one of two
 * combo-detail shapes arrive through the launch Bundle. getArgs picks the shape by a type string
 * and stores it. initView then fills prices, address, order code and time, and the combo contents,
 * which it builds as inflated rows. The presenter is asked for the payment method and answers
 * through getPaymentWaySuccess. The two startAction overloads write the Bundle keys that getArgs
 * reads, so the keys must stay in step.
 */
package cn.alvodex.android.parent.mvp.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import cn.alvodex.android.commons.mvp.BaseActivity
import cn.alvodex.android.commons.utils.doOnClick
import cn.alvodex.android.extensions.startActivity
import cn.alvodex.android.parent.R
import cn.alvodex.android.parent.common.UIActivity
import cn.alvodex.android.parent.model.AddressInfo
import cn.alvodex.android.parent.model.OrderComboDetail
import cn.alvodex.android.parent.model.OrderComboDetailNew
import cn.alvodex.android.parent.model.OrderData
import cn.alvodex.android.parent.mvp.contract.OrderDetail2Contract
import cn.alvodex.android.parent.utils.StringU
import cn.alvodex.android.parent.utils.ListU

import com.gyf.barlibrary.ImmersionBar

import kotlinx.android.synthetic.main.aty_order_detail3.*

class OrderDetail3Activity : UIActivity<OrderDetail2Contract.Presenter, OrderDetail2Contract.View>(), OrderDetail2Contract.View {
    // Presenter callback for getPaymentWay: makes the payment-way row visible and puts the
    // returned text in it.
    override fun getPaymentWaySuccess(data: String) {
        ll_payment_way.visibility = View.VISIBLE
        tv_payment_way.text = data
    }

    override var layoutId: Int = R.layout.aty_order_detail3
    // getArgs sets only one of comboDetail and comboDetailNew, chosen by comboType; initView reads
    // the one that matches the same test.
    private var comboDetail: OrderComboDetail? = null
    private var comboDetailNew: OrderComboDetailNew? = null
    private var orderData: OrderData? = null
    private var comboType: String? = null
    // Stays 0 if no Bundle arrives; if the Bundle lacks the key, getArgs sets it to -1.
    private var studentId = 0L
    override fun getArgs(bundle: Bundle?) {
        if (bundle != null) {
            studentId = bundle.getLong("PARAMS_REAL_CHILD_INFO_ID", -1)
            // The cast is to a nullable type, so a missing entry becomes null and initView then
            // closes the screen.
            orderData = bundle.getSerializable("orderdata") as OrderData?
            comboType = bundle.getString("SMALL_V1")
            // The same "order_detail" key can hold either class, so the cast here must match what
            // the caller stored; a mismatch throws ClassCastException.
            if (StringU.equals(comboType, "SMALL_V1")) {
                comboDetailNew = bundle.getSerializable("order_detail") as OrderComboDetailNew?
            } else {
                comboDetail = bundle.getSerializable("order_detail") as OrderComboDetail?
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        super.initView()
        ImmersionBar.setTitleBar(this, mRlheader)
        tv_header_title.text = "订单详情"
        // && binds tighter than ||, so the screen closes when orderData is null or when both
        // detail objects are null; the return keeps the !! reads below from running.
        if (orderData == null || comboDetail == null && comboDetailNew == null) {
            finish()
            return
        }
        // start() sends the same request with the same order code and student id.
        presenter.getPaymentWay(orderData!!.orderCode, studentId)
        // Amounts are divided by 100.0 and shown with two decimals, so a payFee of 1990 displays
        // as ￥19.90.
        tv_micro_limit_price.text = String.format("￥%.2f", orderData!!.payFee.div(100.0))
        tv_micro_total_price.text = String.format("￥%.2f", orderData!!.payAmount.div(100.0))
        //配送信息
        rl_address_empty.visibility = View.GONE
        // The address is shown read-only: the row is disabled and its arrow hidden, so it can't be
        // tapped.
        if (orderData!!.orderAddressInfo != null) {
            rl_address.visibility = View.VISIBLE
            img_arrow_right.visibility = View.GONE
            rl_address.isEnabled = false
            img_arrow_right.visibility = View.GONE
            rl_address_empty.visibility = View.GONE//空的
            setAddressInfo(orderData!!.orderAddressInfo!!)
        } else {
            rl_address.visibility = View.GONE
        }
        tv_order_bianhao.text = orderData!!.orderCode
        tv_order_time.text = orderData!!.createTime
        // The new shape has no gift section, so rl_zen is hidden and only content rows are built.
        if (StringU.equals(comboType, "SMALL_V1")) {
            rl_zen.visibility = View.GONE
            //微课内容都放进集合
            val combo_content: ArrayList<OrderComboDetailNew.ComprehendContentBean> = arrayListOf()
            val study_content = comboDetailNew!!.study_content
            val test_content = comboDetailNew!!.test_content
            val practice_content = comboDetailNew!!.practice_content
            // A row built from the comprehend title and unit is always added first, then the
            // study, test and practice entries, in that order.
            run {
                //综合微课
                val comprehendContentBean = OrderComboDetailNew.ComprehendContentBean()
                comprehendContentBean.first_title = comboDetailNew!!.comprehend_title
                comprehendContentBean.first_title_count = comboDetailNew!!.comprehend_unit
                combo_content.add(comprehendContentBean)
            }
            combo_content.addAll(study_content)
            combo_content.addAll(test_content)
            combo_content.addAll(practice_content)
            if (ListU.notEmpty(combo_content)) {
                for (contentBean in combo_content) {
                    // The parent is passed only for layout params; attachToRoot is false because
                    // addView attaches the row below.
                    val ll_group_content = layoutInflater.inflate(R.layout.order_combo_detail_item, ll_group_2, false) as RelativeLayout
                    val tv_1 = ll_group_content.findViewById<TextView>(R.id.tv_1)
                    val tv_2 = ll_group_content.findViewById<TextView>(R.id.tv_2)
                    tv_1.text = contentBean.first_title
                    tv_2.text = contentBean.first_title_count
                    ll_group_2.addView(ll_group_content)
                }
            }
            if (StringU.isNotEmpty(comboDetailNew!!.combo_name_detail)) {
                tv_menu_title.text = comboDetailNew!!.combo_name_detail
            }
            // Grade and validity are joined with ";": grade "G3" and validity "1y" give "G3;1y",
            // validity alone gives "1y", and if both are empty the text view is left as it was.
            var content = ""
            val validityTime = comboDetailNew!!.combo_validity
            val grade = comboDetailNew!!.grade_info
            if (StringU.isNotEmpty(grade)) {
                content = grade
            }
            if (StringU.isNotEmpty(validityTime)) {
                if (StringU.equals(content, "")) {
                    content += validityTime
                } else {
                    content += ";$validityTime"
                }
            }
            if (StringU.isNotEmpty(content)) {
                tv_you_xiao_qi.text = content
            }
        } else {
            var content = ""
            // Old shape: each non-null gift entry becomes one line, with "(count)" added when the
            // count is not empty. Titles A with count 2 and B give "A(2)\nB".
            if (ListU.notEmpty(comboDetail!!.combo_sec_content)) {
                rl_zen.visibility = View.VISIBLE
                for (i in 0 until comboDetail!!.combo_sec_content!!.size) {
                    val sec_comboContent = comboDetail!!.combo_sec_content!![i]
                    if (sec_comboContent != null) {
                        if (content == "") {
                            content += sec_comboContent.first_present_title
                        } else {
                            content += "\n" + sec_comboContent.first_present_title
                        }
                        if (StringU.isNotEmpty(sec_comboContent.first_present_title_count)) {
                            content += "(" + sec_comboContent.first_present_title_count + ")"
                        }
                    }
                }
                tv_zeng_text.text = content
            } else {
                rl_zen.visibility = View.GONE
            }
            val combo_content = comboDetail!!.combo_content
            if (ListU.notEmpty(combo_content)) {
                for (contentBean in combo_content) {
                    val ll_group_content = layoutInflater.inflate(R.layout.order_combo_detail_item, ll_group_2, false) as RelativeLayout
                    val tv_1 = ll_group_content.findViewById<TextView>(R.id.tv_1)
                    val tv_2 = ll_group_content.findViewById<TextView>(R.id.tv_2)
                    tv_1.text = contentBean.first_title
                    tv_2.text = contentBean.first_title_count
                    ll_group_2.addView(ll_group_content)
                    // Each second-level title becomes its own text row, placed right after its
                    // group's row in the same container.
                    if (ListU.notEmpty(contentBean.second_title)) {
                        for (title in contentBean.second_title) {
                            val textView = layoutInflater.inflate(R.layout.item_micro, null) as TextView
                            textView.text = title
                            ll_group_2.addView(textView)
                        }
                    }
                }
            }
            if (StringU.isNotEmpty(comboDetail!!.combo_name)) {
                tv_menu_title.text = comboDetail!!.combo_name
            }
            // Same grade;validity joining rule as the new-shape branch.
            var content1 = ""
            val validityTime = comboDetail!!.combo_validity
            val grade = comboDetail!!.grade_info
            if (StringU.isNotEmpty(grade)) {
                content1 = grade
            }
            if (StringU.isNotEmpty(validityTime)) {
                if (StringU.equals(content1, "")) {
                    content1 += validityTime
                } else {
                    content1 += ";$validityTime"
                }
            }
            if (StringU.isNotEmpty(content1)) {
                tv_you_xiao_qi.text = content1
            }
        }
        // These two settings apply to both combo shapes.
        line_below.visibility = View.GONE
        tv_pay_device.visibility = View.VISIBLE
    }

    // The !! requires orderData to be set, as getArgs does when the launch Bundle carries it.
    override fun start() {
        presenter.getPaymentWay(orderData!!.orderCode, studentId)
    }

    override fun initListener() {
        super.initListener()
        ib_header_back.doOnClick {
            onBackPressed()
        }
    }

    // Fills the three address views; only called from initView when the order carries an address.
    private fun setAddressInfo(addressInfo: AddressInfo) {
        val userName = addressInfo.userName//收货人姓名
        val phone = addressInfo.phone//电话
        // The three level names are joined with no separator and then three spaces and the detail:
        // levels "A", "B", "C" with detail "D" give "ABC   D".
        val address = addressInfo.level1Name + addressInfo.level2Name + addressInfo.level3Name + "   " + addressInfo.detail
        this.tv_user_name.text = userName
        this.tv_phone.text = phone
        this.tv_address.text = address
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the ImmersionBar state held for this activity, whose title bar initView set up.
        ImmersionBar.with(this).destroy()
    }

    companion object {
        //旧表框架
        fun startAction(activity: BaseActivity<*, *>, studentId: Long, orderData: OrderData, comboDetail: OrderComboDetail, comboType: String) {
            // Launches the screen with the old detail shape; comboType must not be "SMALL_V1", or
            // getArgs will cast this object to the new class.
            val bundle = Bundle()
            bundle.putLong("PARAMS_REAL_CHILD_INFO_ID", studentId)
            bundle.putSerializable("orderdata", orderData)
            bundle.putSerializable("order_detail", comboDetail)
            // The String is written with putSerializable but read back with getString in getArgs;
            // this works because the stored value is a String.
            bundle.putSerializable("SMALL_V1", comboType)
            activity.startActivity(OrderDetail3Activity::class.java, bundle)
        }

        //微课升级 新表框架
        fun startAction(activity: BaseActivity<*, *>, studentId: Long, orderData: OrderData, comboDetail: OrderComboDetailNew, comboType: String) {
            // Launches with the new detail shape; comboType must be "SMALL_V1" so that getArgs
            // casts to OrderComboDetailNew.
            val bundle = Bundle()
            bundle.putLong("PARAMS_REAL_CHILD_INFO_ID", studentId)
            bundle.putSerializable("orderdata", orderData)
            bundle.putSerializable("order_detail", comboDetail)
            // Same keys as the other overload, so getArgs handles both overloads in one place.
            bundle.putSerializable("SMALL_V1", comboType)
            activity.startActivity(OrderDetail3Activity::class.java, bundle)
        }
    }
}
