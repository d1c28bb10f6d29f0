/*
 * Holds the app's single Otto Bus. getInstance and getBus return the same instance, and register
 * and unregister forward to it, so every path reaches the same subscribers.
 */
package cn.selvonia.common.http;

import com.squareup.otto.Bus;

/**
 * 全局唯一的 Otto 总线；注册、注销与发送都在主线程
 */
public final class BusProvider {

    private static final Bus BUS = new Bus();

    private BusProvider() {
    }

    public static Bus getInstance() {
        return BUS;
    }

    public static Bus getBus() {
        return BUS;
    }

    public static void register(Object object) {
        BUS.register(object);
    }

    public static void unregister(Object object) {
        BUS.unregister(object);
    }
}
