/*
 * Sends broadcasts as the JPush client sends them and checks what the app's receiver does with
 * each: an opened notification, a received one, and a registration id. broadcast tags every intent
 * with the package name as its category and then calls settle, so the receiver's work is finished
 * before the assertions read started activities, the notification manager or BfCache.
 */
package cn.alvodex.android.parent

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import cn.alvodex.android.commons.ActivityHelper
import cn.alvodex.android.parent.cache.BfCache
import cn.alvodex.android.parent.mvp.ui.activity.LoadingActivity
import cn.alvodex.android.parent.mvp.ui.activity.LoginActivity
import cn.jpush.android.api.JPushInterface
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Broadcasts as the JPush client sends them, to the receiver the manifest registers. */
class JpushReceiverTest : AppTest() {

    private val app get() = RuntimeEnvironment.getApplication()

    private fun broadcast(action: String, extras: Bundle) {
        app.sendBroadcast(Intent(action).addCategory(app.packageName).putExtras(extras))
        settle()
    }

    /**
     * Extras of an opened notification: a title, and an extra JSON object with a type field.
     */
    private fun opened() = Bundle().apply {
        putString(JPushInterface.EXTRA_NOTIFICATION_TITLE, "title")
        putString(JPushInterface.EXTRA_EXTRA, "{\"type\":\"report\"}")
    }

    @Test
    fun openedNotificationWithNoScreenOpenStartsTheApp() {
        broadcast(JPushInterface.ACTION_NOTIFICATION_OPENED, opened())
        val loading = next(LoadingActivity::class.java)
        assertEquals("title", loading.intent.getStringExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE))
        // No login is saved in this test, so the loading screen goes on to LoginActivity.
        next(LoginActivity::class.java)
    }

    @Test
    fun openedNotificationWhileAScreenIsOpenStartsNothing() {
        launch(LoginActivity::class.java)
        // Clears the record of LoginActivity's own start, so the null check below reflects only
        // the broadcast.
        shadowOf(app).clearNextStartedActivities()
        broadcast(JPushInterface.ACTION_NOTIFICATION_OPENED, opened())
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun aNotificationForTheSignedInUserStaysAndAnotherUsersGoes() {
        savedLogin()
        val manager = app.getSystemService(NotificationManager::class.java)
        // Entry 0 carries the signed-in user's id and entry 1 carries 99, and each index is also
        // used as the notification id, so notification 0 belongs to the signed-in user.
        listOf(BfCache.getLong("user_id"), 99L).forEachIndexed { id, userId ->
            manager.notify(id, Notification())
            broadcast(JPushInterface.ACTION_NOTIFICATION_RECEIVED, Bundle().apply {
                putInt(JPushInterface.EXTRA_NOTIFICATION_ID, id)
                putString(JPushInterface.EXTRA_EXTRA, "{\"user_id\":$userId}")
            })
        }
        // Only notification 0 is left: a received notification whose user_id differs from the
        // signed-in user is cancelled.
        assertEquals(listOf(true, false), listOf(0, 1).map { shadowOf(manager).getNotification(it) != null })
    }

    @Test
    fun registrationIdIsKept() {
        broadcast(JPushInterface.ACTION_REGISTRATION_ID, Bundle().apply { putString(JPushInterface.EXTRA_REGISTRATION_ID, "reg-42") })
        assertEquals("reg-42", BfCache.get("registration_id"))
    }
}
