/*
 * Declares the storage the analytics code works against: a list of pending connection strings, a
 * list of Event records, single string values for device metrics and for location coordinates,
 * city, country code and IP address, and a flag for disabled location. Only the contract is here;
 * order and persistence belong to implementations.
 */
package cn.alvodex.android.analytics;

import java.util.Collection;
import java.util.List;

/**
 * 数据操作外部接口定义
 */
public interface DataStore {
    String findFirstConnection();

    void putConnection(String connection);

    void removeConnection(String connection);

    void removeConnections(Collection<String> connectionsToRemove);

    List<String> getConnectionList();

    List<Event> getEventList();

    void putEvent(Event event);

    void removeEvent(Event event);

    void removeEvents(Collection<Event> events);

    String getMetricsInfo();

    void setMetricsInfo(String metrics);

    String getLocation();

    void setLocation(String latLonCoordinates);

    String getLocationCity();

    void setLocationCity(String city);

    String getLocationCountryCode();

    void setLocationCountryCode(String countryCode);

    String getLocationIpAddress();

    void setLocationIpAddress(String ipAddress);

    boolean getLocationDisabled();

    void setLocationDisabled(boolean locationDisabled);

    void clear();
}
