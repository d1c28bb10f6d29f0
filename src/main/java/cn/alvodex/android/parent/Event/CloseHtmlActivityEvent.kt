package cn.alvodex.android.parent.Event

/**
 * 关闭网页
 */
class CloseHtmlActivityEvent
