/*
 * Reports whether the device has no usable connection, from the active network info that
 * ConnectivityManager gives through the App context.
 */
package cn.alvodex.android.parent.utils.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.alvodex.android.parent.App;

/**
 * 网络检查
 */
public class NetworkChecker {

    /**
     * true 表示没有可用的网络
     */
    public static boolean check() {
        ConnectivityManager manager = (ConnectivityManager) App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A missing active network and one that is not connected both return true.
        return info == null || !info.isConnected();
    }
}
