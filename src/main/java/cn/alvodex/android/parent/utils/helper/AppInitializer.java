/*
 * Eagerly created singleton that returns the path of the application's private files directory,
 * read from App on each call.
 */
package cn.alvodex.android.parent.utils.helper;

import cn.alvodex.android.parent.App;

/**
 * 应用的本地目录：下载的静态资源（staticres/...）放在根目录下
 */
public class AppInitializer {

    private static final AppInitializer INSTANCE = new AppInitializer();

    public static AppInitializer getInstance() {
        return INSTANCE;
    }

    public String getRootPath() {
        return App.getInstance().getFilesDir().getPath();
    }
}
