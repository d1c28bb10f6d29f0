/*
 * Handles JPush broadcasts and dispatches on the intent action. It stores the registration id,
 * remembers custom-message extras addressed to the logged-in user, and decides whether arriving
 * notifications are handled, kept or cleared. It also reacts to opened notifications according to
 * the mode from NotificationMode. A push counts as the current user's when the user_id in its JSON
 * extras equals the cached user_id. The static fields carry state between broadcasts, and the
 * handlers take their type from the extras of the last matching custom message.
 */
package cn.alvodex.android.parent.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.alvodex.android.logger.L;
import cn.alvodex.android.parent.cache.BfCache;
import cn.alvodex.android.parent.mvp.ui.activity.LoadingActivity;
import cn.alvodex.android.parent.utils.JsonU;
import cn.alvodex.android.parent.utils.notification.NotificationMode;
import cn.jpush.android.api.JPushInterface;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JpushReceiver extends BroadcastReceiver {
    /**
     * Static so the values survive across broadcasts even if the receiver object is recreated for
     * each one. It is overwritten by every message or notification, whoever it is for.
     */
    private static String receivedUserId = "";
    /**
     * Set only by a custom message addressed to the current user, and read by both handlers when a
     * notification is later handled; until then it stays empty.
     */
    private static String extraMessage = "";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();

        L.INSTANCE.d(bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE) + "");

        Log.d("STUDENT", "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + bundleToString(bundle));

        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            BfCache.INSTANCE.set("registration_id", regId);

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            receivedUserId = JsonU.INSTANCE.getString(bundle.getString(JPushInterface.EXTRA_EXTRA), "user_id");
            // The cached numeric id is turned into text for the comparison: a cached 12345 becomes
            // "12345" and matches only "12345". With nothing cached, the default 0 gives "0", and
            // a null user_id never matches.
            if (("" + BfCache.INSTANCE.getLong("user_id", 0)).equals(receivedUserId)) {
                extraMessage = bundle.getString(JPushInterface.EXTRA_EXTRA);
            }
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            int notificationId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            Log.d("STUDENT", "[MyReceiver] 接收到推送下来的通知的ID: " + notificationId);
            receivedUserId = JsonU.INSTANCE.getString(bundle.getString(JPushInterface.EXTRA_EXTRA, ""), "user_id");
            if (("" + BfCache.INSTANCE.getLong("user_id", 0)).equals(receivedUserId)) {
                // Only mode 0 handles a matching notification and then clears it; in any other
                // mode it stays in the notification bar.
                switch (NotificationMode.getMode(context)) {
                    case 0:
                        handleNotification(context, bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE));
                        // 清除通知栏
                        JPushInterface.clearNotificationById(context, notificationId);
                        break;
                    default:
                        break;
                }
            } else {
                JPushInterface.clearNotificationById(context, notificationId);
            }
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            // Opening a notification does not check the user id. Mode 0 runs the standard handler,
            // mode 1 the alternate one and mode 3 opens LoadingActivity; any other mode does
            // nothing.
            switch (NotificationMode.getMode(context)) {
                case 0:
                    handleNotification(context, bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE));
                    break;
                case 1:
                    handleAlternateNotification(context, bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE));
                    break;
                case 3:
                    // NEW_TASK is needed because a receiver's context is not an activity.
                    // CLEAR_TOP finishes the activities above an existing LoadingActivity, and all
                    // push extras are copied so the activity can read them.
                    Intent loadingIntent = new Intent(context, LoadingActivity.class);
                    loadingIntent.putExtras(bundle);
                    loadingIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(loadingIntent);
                    break;
                default:
                    break;
            }
        }
    }

    private void handleAlternateNotification(final Context context, String message) {
        // The type comes from the stored custom-message extras, not from this notification, with
        // "unknown" passed as the fallback.
        String type = JsonU.INSTANCE.getString(extraMessage, "type", "unknown");
        switch (type) {
        }
    }

    private void handleNotification(final Context context, String message) {
        String type = JsonU.INSTANCE.getString(extraMessage, "type", "unknown");

        if (type != null) {
            switch (type) {
            }
        }
    }

    // 将所有的 intent extra 数据拼成字符串
    private static String bundleToString(Bundle bundle) {
        // Assigned only after the whole loop finishes, so any exception inside the try returns ""
        // rather than partial text.
        String string = "";

        try {
            StringBuilder sb = new StringBuilder();
            for (String key : bundle.keySet()) {
                if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                    sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
                } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                    sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
                } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                    if (bundle.getString(JPushInterface.EXTRA_EXTRA).isEmpty()) {
                        Log.i("STUDENT", "This message has no Extra data");
                        continue;
                    }

                    try {
                        // Each top-level JSON field becomes its own line labelled with the extras
                        // key. For example, {"type":"a","user_id":"7"} gives "[type - a]" and
                        // "[user_id - 7]". Malformed JSON is logged and skipped while the other
                        // keys continue.
                        JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                        Iterator<String> it = json.keys();

                        while (it.hasNext()) {
                            String myKey = it.next();
                            sb.append("\nkey:").append(key).append(", value: [").append(myKey).append(" - ")
                                    .append(json.optString(myKey)).append("]");
                        }
                    } catch (JSONException e) {
                        Log.e("STUDENT", "Get message extra JSON error!");
                    }

                } else {
                    // Bundle.getString returns null for a non-string value, so such entries show
                    // as "value:null".
                    sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
                }
            }

            string = sb.toString();
        } catch (Exception e) {
        }

        return string;
    }
}
