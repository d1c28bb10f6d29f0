package cn.alvodex.android.parent.model;

import java.io.Serializable;

/**
 * 会员订单的支付验证通过（member/paymentResult/{memberOrderCode} 的应答）；界面只看验证是否通过
 */
public class PayVerifySuccess implements Serializable {
}
