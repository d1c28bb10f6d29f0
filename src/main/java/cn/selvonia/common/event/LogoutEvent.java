package cn.selvonia.common.event;

/**
 * 登录失效（401）时在总线上发出，由订阅者退出登录
 */
public class LogoutEvent {
}
