/*
 * Colors an activity's status bar from a color resource, but only once tinting has been enabled;
 * calls made while it is disabled are dropped, not deferred.
 */
package cn.alvodex.android.parent.utils;

import android.app.Activity;

import androidx.core.content.ContextCompat;

/**
 * 状态栏着色：启用后把状态栏设成给定的颜色
 */
public class StatusBarHelper {

    private final Activity activity;
    private boolean tintEnabled;

    public StatusBarHelper(Activity activity) {
        this.activity = activity;
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        tintEnabled = enabled;
    }

    public void setStatusBarTintResource(int colorRes) {
        if (tintEnabled) {
            // ContextCompat.getColor turns the resource id into an ARGB color int.
            activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        }
    }
}
