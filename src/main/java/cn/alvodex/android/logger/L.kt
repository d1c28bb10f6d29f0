/*
 * Writes debug and error lines to Logcat under strategy's tag; a null message logs as "null".
 */
package cn.alvodex.android.logger

import android.util.Log

/**
 * 日志入口，按 FormatStrategy 的 tag 输出
 */
object L {
    var strategy: FormatStrategy = FormatStrategy.newBuilder().build()

    fun d(msg: String?) {
        Log.d(strategy.tag, msg.toString())
    }

    fun e(msg: String?) {
        Log.e(strategy.tag, msg.toString())
    }
}
