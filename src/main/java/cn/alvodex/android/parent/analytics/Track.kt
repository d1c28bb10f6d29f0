/*
 * Holds event-name string constants for analytics tracking.
 */
package cn.alvodex.android.parent.analytics

object Track {
    const val OPEN_ALVODEX = "open_alvodex"

    const val DEBUG_MESSAGE = "debug_message"
    const val ALVODEX_DEBUG = "alvodex_debug"
}
