package cn.alvodex.android.parent.event;

/**
 * 支付流程结束：关闭选课购买界面，课表回到第一页
 */
public class FinishPageEvent {
}
