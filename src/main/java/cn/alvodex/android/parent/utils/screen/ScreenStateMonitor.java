/*
 * Dynamically registered receiver that turns screen-on, screen-off and user-present broadcasts
 * into three listener calls. register stores the listener and subscribes on the stored context.
 * unregister uses that same context and must follow a register, or Android throws
 * IllegalArgumentException.
 */
package cn.alvodex.android.parent.utils.screen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 监听亮屏、熄屏与解锁
 */
public class ScreenStateMonitor extends BroadcastReceiver {

    public interface ScreenStateListener {
        void reloadMemberIfLoaded();

        void logScreenOff();

        void logUnlock();
    }

    private final Context context;
    private ScreenStateListener listener;

    public ScreenStateMonitor(Context context) {
        this.context = context;
    }

    public void register(ScreenStateListener listener) {
        this.listener = listener;
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        context.registerReceiver(this, filter);
    }

    public void unregister() {
        context.unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
            listener.reloadMemberIfLoaded();
        } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            listener.logScreenOff();
        } else {
            // Any action other than the two screen actions lands here as an unlock; the filter
            // admits only USER_PRESENT besides them.
            listener.logUnlock();
        }
    }
}
