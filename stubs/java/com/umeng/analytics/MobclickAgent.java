// Stand-in for Umeng analytics (com.umeng.umsdk is served, but its common SDK's bytecode lacks the
// stack map frames a JVM verifies, so it can't load here): the page-tracking and event calls the
// app makes, kept in memory; nothing is reported anywhere.
package com.umeng.analytics;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class MobclickAgent {
    private static boolean activityDurationTrack = true;
    private static Context resumed;
    private static String page;
    // the last attributes of each event
    private static final Map<String, Map<String, String>> events = new HashMap<>();

    public static void openActivityDurationTrack(boolean enable) {
        activityDurationTrack = enable;
    }

    public static void onResume(Context context) {
        resumed = context;
    }

    public static void onPause(Context context) {
        if (resumed == context) resumed = null;
    }

    public static void onPageStart(String name) {
        page = name;
    }

    public static void onPageEnd(String name) {
        if (name.equals(page)) page = null;
    }

    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
        events.put(eventId, attributes);
    }
}
