package cn.alvodex.android.parent.Event

/**
 * 刷新孩子列表
 */
class RefreshChildAccountsEvent
