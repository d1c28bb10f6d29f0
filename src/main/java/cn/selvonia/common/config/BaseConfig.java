/*
 * Reads the screen width in pixels from the system Resources, so no Context is needed.
 */
package cn.selvonia.common.config;

import android.content.res.Resources;

/**
 * 设备的基础配置
 */
public class BaseConfig {

    /**
     * 屏幕宽度（像素）
     */
    public static int getWindowWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
