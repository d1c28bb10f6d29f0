package cn.alvodex.android.commons.event

/**
 * 被踢
 */
class KickOut
