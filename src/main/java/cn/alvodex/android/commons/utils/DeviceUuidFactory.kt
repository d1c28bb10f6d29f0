/*
 * Computes the device UUID once and saves its text in private SharedPreferences; later
 * constructions parse the saved value instead.
 */
package cn.alvodex.android.commons.utils

import android.content.Context
import android.provider.Settings
import java.util.UUID

/**
 * 设备唯一标识：由 ANDROID_ID 生成，首次生成后保存，之后读取保存的值
 */
class DeviceUuidFactory(context: Context) {
    val deviceUuid: UUID

    init {
        val prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE)
        val saved = prefs.getString(PREFS_DEVICE_ID, null)
        deviceUuid = if (saved != null) UUID.fromString(saved) else {
            val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            // nameUUIDFromBytes derives a name-based UUID, so the same ANDROID_ID always gives the
            // same UUID; with no ID a random one is used, kept only by the saved preference.
            val uuid = if (androidId.isNullOrEmpty()) UUID.randomUUID() else UUID.nameUUIDFromBytes(androidId.toByteArray())
            prefs.edit().putString(PREFS_DEVICE_ID, uuid.toString()).apply()
            uuid
        }
    }

    companion object {
        private const val PREFS_FILE = "device_id"
        private const val PREFS_DEVICE_ID = "device_id"
    }
}
