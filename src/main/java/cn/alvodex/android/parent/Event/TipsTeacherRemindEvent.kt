package cn.alvodex.android.parent.Event

/**
 * 提醒老师来电设置
 */
class TipsTeacherRemindEvent
