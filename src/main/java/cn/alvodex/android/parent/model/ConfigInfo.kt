/*
 * Mutable, serializable description of the library and device; OS version, model and manufacturer
 * are read from android.os.Build at construction, and screen sizes stay 0 until assigned.
 */
package cn.alvodex.android.parent.model

import android.os.Build

import java.io.Serializable

class ConfigInfo : Serializable {

    var lib: String = "Android"

    var lib_version: String = "1.0.0"

    var os: String = "Android"

    /**
     * The Elvis operator substitutes "UNKNOWN" if the platform value is null, as model and
     * manufacturer do below.
     */
    var os_version: String =Build.VERSION.RELEASE ?: "UNKNOWN"

    var model : String = Build.MODEL ?: "UNKNOWN"

    var screen_height : Int=0

    var screen_width : Int=0

    var manufacturer : String=Build.MANUFACTURER ?: "UNKNOWN"

    /**
     * Labels use camelCase rather than the field names, and width is printed before height.
     */
    override fun toString(): String {
        return "ConfigInfo = {" +
                "lib = $lib" +
                ", libVersion = $lib_version" +
                ", os = $os" +
                ", osVersion = $os_version" +
                ", model = $model"+
                ", screenWidth = $screen_width"+
                ", screenHeight = $screen_height"+
                ", manufacturer = $manufacturer"+
                "}"
    }
}
