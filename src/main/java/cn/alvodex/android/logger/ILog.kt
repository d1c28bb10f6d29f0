/*
 * Contract for a log back end that takes xlog entries and supports level, flush and close.
 */
package cn.alvodex.android.logger

import com.tencent.mars.xlog.Xlog

interface ILog {
    fun getLogLevel(): Int
    fun appenderFlush(isSync: Boolean)
    fun appenderClose()
    fun log(info: Xlog.XLoggerInfo)
}
