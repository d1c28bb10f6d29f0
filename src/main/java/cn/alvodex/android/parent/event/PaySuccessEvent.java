package cn.alvodex.android.parent.event;

/**
 * 会员支付成功
 */
public class PaySuccessEvent {
}
