// Stand-in for Umeng analytics (com.umeng.umsdk is served, but its common SDK's bytecode lacks the
// stack map frames a JVM verifies, so it can't load here): the page-tracking calls the app makes,
// kept in memory; nothing is reported anywhere.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    private static boolean activityDurationTrack = true;
    private static Context resumed;

    public static void openActivityDurationTrack(boolean enable) {
        activityDurationTrack = enable;
    }

    public static void onResume(Context context) {
        resumed = context;
    }

    public static void onPause(Context context) {
        if (resumed == context) resumed = null;
    }
}
