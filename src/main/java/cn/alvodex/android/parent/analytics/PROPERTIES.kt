package cn.alvodex.android.parent.analytics

object PROPERTIES {
    /**
     * The \$ escapes Kotlin string templates, so these keys literally begin with "$". The keys
     * from DISPLAY_SIZE onward have no such prefix.
     */
    val LIB = "\$lib"                           // 库的名称
    val LIB_VERSION = "\$lib_version"           // 库的版本
    val OS = "\$os"                             // 操作系统
    val OS_VERSION = "\$os_version"             // 操作系统版本
    val MODEL = "\$model"                       // 设备型号
    val SCREEN_WIDTH = "\$screen_width"         // 屏幕宽度
    val SCREEN_HEIGHT = "\$screen_height"       // 屏幕高度
    val MANUFACTURER = "\$manufacturer"         // 设备生产厂商
    val APP_VERSION = "\$app_version"           // 应用版本
    val APP_RELEASE = "\$app_release"           // 应用版本号
    val NETWORK = "\$network"                   // 网络状态
    val CARRIER = "\$carrier"                   // 运营商
    val IP = "\$ip"                             // IP 地址
    val DISPLAY_SIZE = "display_size"           // 屏幕尺寸
    val USER_LOGIN_TYPE = "user_login_type"     // 用户登陆方式
    val SESSION_ID = "session_id"               // 一次行为的 id
    val EVENT_COUNTER = "event_counter"         // 事件计数器
    val APP_CHANNEL = "app_channel"             // 渠道名
    val TIME_ZONE = "time_zone"                 // 时区
    val TOTAL_MEM = "total_mem"                 // 总内存
    val AVAIL_MEM = "avail_mem"                 // 可用内存
}
