package cn.alvodex.android.analytics

/**
 * 数据操作外部接口定义
 */
interface DataStore {
    fun findFirstConnection(): String

    fun putConnection(connection: String)

    fun removeConnection(connection: String)

    fun removeConnections(connectionsToRemove: Collection<String>)

    val connectionList: List<String>

    val eventList: List<Event>

    fun putEvent(event: Event)

    fun removeEvent(event: Event)

    fun removeEvents(events: Collection<Event>)

    var metricsInfo: String

    var location: String

    var locationCity: String

    var locationCountryCode: String

    var locationIpAddress: String

    var locationDisabled: Boolean

    fun clear()
}
