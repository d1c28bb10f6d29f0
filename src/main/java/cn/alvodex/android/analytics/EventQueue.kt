/*
 * Records events in an AnalyticsStore, stamped with the current timestamp, hour and day of week.
 * events() copies the store's current list and then removes exactly those entries, so each event
 * it returns is handed out once.
 */
package cn.alvodex.android.analytics

/**
 * Internal Queue that stores all events
 */
class EventQueue(private val analyticsStore: AnalyticsStore) {

    internal fun size(): Int {
        return analyticsStore.events().size
    }

    internal fun recordEvent(key: String, segmentation: Map<String, String>, count: Int, sum: Double, dur: Double) {
        analyticsStore.addEvent(key, segmentation, Analytics.currentTimestampMs(), Analytics.currentHour(), Analytics.currentDayOfWeek(), count, sum, dur)
    }


    fun events(): List<Event> {
        var events = analyticsStore.eventsList()
        var result = ArrayList<Event>()
        result.addAll(events)
        analyticsStore.removeEvents(events)
        return result;
    }
}
