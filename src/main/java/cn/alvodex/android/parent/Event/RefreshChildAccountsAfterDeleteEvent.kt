package cn.alvodex.android.parent.Event

/**
 * 解绑后刷新孩子列表
 */
class RefreshChildAccountsAfterDeleteEvent
