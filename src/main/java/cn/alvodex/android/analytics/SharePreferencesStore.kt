/*
 * Keeps analytics data in one private SharedPreferences file. Events and connection strings are
 * each stored as a single string of entries joined by ":::", and location, device info and the
 * location-disabled flag are stored as single values. Every put or remove on a list reads the
 * whole list, changes it in memory and writes the whole string back with apply. Events are decoded
 * from JSON and returned newest first by timestamp.
 */
package cn.alvodex.android.analytics

import android.content.Context
import org.json.JSONObject

class SharePreferencesStore(private val context: Context) : DataStore {
    companion object {
        private const val DELIMITER = ":::"
        private const val PREFERENCES = "ANALYTICS_STORE"
        private const val EVENTS_PREFERENCE = "EVENTS"
        private const val CONNECTIONS_PREFERENCE = "CONNECTIONS"
        private const val DEVICE_INFO_PREFERENCE = "DEVICE_INFO"
        private const val LOCATION_PREFERENCE = "LOCATION"
        private const val LOCATION_CITY_PREFERENCE = "LOCATION_CITY"
        private const val LOCATION_COUNTRY_CODE_PREFERENCE = "LOCATION_COUNTRY_CODE"
        private const val LOCATION_IP_ADDRESS_PREFERENCE = "LOCATION_IP_ADDRESS"
        private const val LOCATION_DISABLED_PREFERENCE = "LOCATION_DISABLED"
    }

    /**
     * Lazy, so the preferences file is opened on first use rather than when the object is
     * constructed.
     */
    private val preferences by lazy {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
    }

    /**
     * The new event is added to the sorted list and written back unsorted; the next read sorts it
     * into place again.
     */
    override fun putEvent(event: Event) {
        val list = getEventList()
        list.add(event)

        saveEvent(list)
    }

    /**
     * List.remove drops only the first entry equal to event, so the result depends on how Event
     * defines equality.
     */
    override fun removeEvent(event: Event) {
        val list = getEventList()
        list.remove(event)

        saveEvent(list)
    }

    /**
     * removeAll drops every stored entry equal to any element of events, including duplicates.
     */
    override fun removeEvents(events: Collection<Event>) {
        val list = getEventList()
        list.removeAll(events)

        saveEvent(list)
    }

    override fun putConnection(connection: String) {
        val list = getConnectionList()
        list.add(connection)

        saveConnection(list)
    }

    override fun removeConnection(connection: String) {
        val list = getConnectionList()
        list.remove(connection)

        saveConnection(list)
    }

    override fun removeConnections(connectionsToRemove: Collection<String>) {
        val list = getConnectionList()
        list.removeAll(connectionsToRemove)

        saveConnection(list)
    }

    /**
     * clear() wipes every key in the file, so location, device info and the disabled flag are lost
     * along with the two lists.
     */
    override fun clear() {
        val editor = preferences.edit()
        editor.remove(EVENTS_PREFERENCE)
        editor.remove(CONNECTIONS_PREFERENCE)
        editor.clear()
        editor.apply()
    }

    /**
     * Returns an empty string when nothing is stored. Connections keep insertion order, so the
     * first one is the oldest still stored.
     */
    override fun findFirstConnection(): String {
        val list = getConnectionList()
        return if (list.isEmpty()) "" else list[0]
    }


    override fun getEventList(): MutableList<Event> {
        val joinedEventsStr = preferences.getString(EVENTS_PREFERENCE, "")

        val events = ArrayList<Event>()
        // Example: "{a}:::{b}:::" splits into ["{a}", "{b}", ""], and the trailing empty piece is
        // dropped. JSONObject throws on malformed text, and entries for which fromJSON returns
        // null are skipped.
        val serializedEvents = if (joinedEventsStr.isEmpty()) emptyList<String>() else joinedEventsStr.split(
            DELIMITER.toRegex()).dropLastWhile { it.isEmpty() }
        serializedEvents.forEach {
            Event.fromJSON(JSONObject(it))?.let(events::add)
        }

        //降序
        if (events.size > 1){
            // Each event mutation saves this sorted list, so after any write the stored order
            // follows descending timestamp.
            events.sortByDescending { it.timestamp }
        }
        return events
    }


    override fun getConnectionList(): MutableList<String> {
        val joinedConnStr = preferences.getString(CONNECTIONS_PREFERENCE, "")

        // Uses the same split rule as events, but connections are not sorted.
        return if (joinedConnStr.isEmpty()) {
            ArrayList()
        } else joinedConnStr.split(DELIMITER.toRegex()).dropLastWhile { it.isEmpty() }.toMutableList()
    }


    /**
     * Writes each event's JSON followed by the delimiter. An empty list stores an empty string,
     * which getEventList reads back as an empty list.
     */
    private fun saveEvent(list: List<Event>) {
        val max = list.size
        val builder = StringBuilder()
        list.forEachIndexed { index, event ->
            builder.append(event.toJSON())
            if (index < max) {
                builder.append(DELIMITER)
            }
        }
        preferences.edit().putString(EVENTS_PREFERENCE, builder.toString()).apply()
    }


    private fun saveConnection(list: List<String>) {
        val max = list.size
        val builder = StringBuilder()
        list.forEachIndexed { index, connection ->
            builder.append(connection)
            if (index < max) {
                builder.append(DELIMITER)
            }
        }
        preferences.edit().putString(CONNECTIONS_PREFERENCE, builder.toString()).apply()
    }

    override fun setLocation(latLonCoordinates: String) {
        preferences.edit().putString(LOCATION_PREFERENCE, latLonCoordinates).apply()
    }

    override fun setLocationCity(city: String) {
        preferences.edit().putString(LOCATION_CITY_PREFERENCE, city).apply()
    }

    override fun setLocationCountryCode(countryCode: String) {
        preferences.edit().putString(LOCATION_COUNTRY_CODE_PREFERENCE, countryCode).apply()
    }

    override fun setLocationIpAddress(ipAddress: String) {
        preferences.edit().putString(LOCATION_IP_ADDRESS_PREFERENCE, ipAddress).apply()
    }

    /**
     * getLocationDisabled reads this flag back and returns false until it has been set.
     */
    override fun setLocationDisabled(locationDisabled: Boolean) {
        preferences.edit().putBoolean(LOCATION_DISABLED_PREFERENCE, locationDisabled).apply()
    }

    override fun setMetricsInfo(metrics: String) {
        preferences.edit().putString(DEVICE_INFO_PREFERENCE, metrics).apply()
    }

    /**
     * This getter and the location getters return an empty string when the key has never been
     * written.
     */
    override fun getMetricsInfo(): String {
        return preferences.getString(DEVICE_INFO_PREFERENCE, "")
    }

    override fun getLocation(): String {
        return preferences.getString(LOCATION_PREFERENCE, "")
    }

    override fun getLocationCity(): String {
        return preferences.getString(LOCATION_CITY_PREFERENCE, "")
    }

    override fun getLocationCountryCode(): String {
        return preferences.getString(LOCATION_COUNTRY_CODE_PREFERENCE, "")
    }

    override fun getLocationIpAddress(): String {
        return preferences.getString(LOCATION_IP_ADDRESS_PREFERENCE, "")
    }

    override fun getLocationDisabled(): Boolean {
        return preferences.getBoolean(LOCATION_DISABLED_PREFERENCE, false)
    }
}
