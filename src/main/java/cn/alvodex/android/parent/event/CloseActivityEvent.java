package cn.alvodex.android.parent.event;

/**
 * 关闭购买相关的界面
 */
public class CloseActivityEvent {
}
