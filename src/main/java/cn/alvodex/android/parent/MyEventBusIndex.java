/*
 * Gives EventBus a prebuilt table of subscriber methods, so it can find handlers without scanning
 * classes reflectively. The static block registers four activity classes into one map keyed by
 * class, each with the method names and event types it handles. getSubscriberInfo then answers
 * EventBus's lookups from that map. The map is filled once, at class load, and never changed
 * afterwards, so later calls only read it.
 */
package cn.alvodex.android.parent;

import cn.alvodex.android.commons.event.KickOut;
import cn.alvodex.android.parent.Event.CloseHtmlActivityEvent;
import cn.alvodex.android.parent.Event.RefreshChildAccountsAfterDeleteEvent;
import cn.alvodex.android.parent.Event.RefreshChildAccountsEvent;
import cn.alvodex.android.parent.Event.TipsTeacherRemindEvent;
import cn.alvodex.android.parent.Event.VipMemberWeiChatSuccess;
import cn.alvodex.android.parent.mvp.ui.activity.AccountManagerActivity;
import cn.alvodex.android.parent.mvp.ui.activity.HtmlActivity;
import cn.alvodex.android.parent.mvp.ui.activity.MainActivity;
import cn.alvodex.android.parent.mvp.ui.activity.PayOrderActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

public class MyEventBusIndex implements SubscriberInfoIndex {
    /**
     * Keyed by subscriber class; a class can have at most one entry, because putIndex overwrites
     * any earlier entry for the same key.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // The true flag asks EventBus to also check superclasses of the subscriber. refreshPage
        // appears three times, once per event type, so each event type maps to its own overload of
        // that name.
        putIndex(new SimpleSubscriberInfo(MainActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("kickOut", KickOut.class),
            new SubscriberMethodInfo("exitApp", String.class),
            new SubscriberMethodInfo("refreshPage", RefreshChildAccountsEvent.class),
            new SubscriberMethodInfo("refreshPage", RefreshChildAccountsAfterDeleteEvent.class),
            new SubscriberMethodInfo("refreshPage", TipsTeacherRemindEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(HtmlActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("closeHtmlActivity", CloseHtmlActivityEvent.class),
            new SubscriberMethodInfo("verifyWXPayOtto", VipMemberWeiChatSuccess.class),
        }));

        // AccountManagerActivity and MainActivity both subscribe to RefreshChildAccountsEvent, so
        // one post of that event reaches both when both are registered.
        putIndex(new SimpleSubscriberInfo(AccountManagerActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshPage", RefreshChildAccountsEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(PayOrderActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("verifyWXPayOtto", VipMemberWeiChatSuccess.class),
        }));

    }

    private static void putIndex(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // A class that was never registered gets null from the map, and both branches below then
        // return exactly what the map gave.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
