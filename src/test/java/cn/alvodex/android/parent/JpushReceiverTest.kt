package cn.alvodex.android.parent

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

    private fun opened() = Bundle().apply {
        putString(JPushInterface.EXTRA_NOTIFICATION_TITLE, "title")
        putString(JPushInterface.EXTRA_EXTRA, "{\"type\":\"report\"}")
    }

    @Test
    fun openedNotificationWithNoScreenOpenStartsTheApp() {
        broadcast(JPushInterface.ACTION_NOTIFICATION_OPENED, opened())
        val loading = next(LoadingActivity::class.java)
        assertEquals("title", loading.intent.getStringExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE))
        next(LoginActivity::class.java)
    }

    @Test
    fun openedNotificationWhileAScreenIsOpenStartsNothing() {
        launch(LoginActivity::class.java)
        shadowOf(app).clearNextStartedActivities()
        broadcast(JPushInterface.ACTION_NOTIFICATION_OPENED, opened())
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun registrationIdIsKept() {
        broadcast(JPushInterface.ACTION_REGISTRATION_ID, Bundle().apply { putString(JPushInterface.EXTRA_REGISTRATION_ID, "reg-42") })
        assertEquals("reg-42", BfCache.get("registration_id"))
    }
}
