/*
 * Holds the fully qualified name of the app's custom message permission as a string constant.
 */
package cn.alvodex.android.parent;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "cn.alvodex.android.parent.permission.JPUSH_MESSAGE";
    }
}
