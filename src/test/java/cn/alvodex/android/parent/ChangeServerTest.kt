/*
 * Tests the two server-switch screens: the Kotlin one, opened from the account manager or from
 * login, and the older one in the ui.activity package. Each test opens a server list, clicks a row
 * by its position, and then reads BfCache, HttpUrlManager and the started or finishing activities
 * to see what the pick changed. The picked addresses stay in HttpUrlManager after a test, so
 * restoreUrls runs after every test and maps the six keys back to the addresses from
 * Server.serverInfo().
 */
package cn.alvodex.android.parent

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import cn.alvodex.android.commons.mvp.BaseActivity
import cn.alvodex.android.parent.cache.BfCache
import cn.alvodex.android.parent.http.HttpUrlManager
import cn.alvodex.android.parent.mvp.ui.activity.AccountManagerActivity
import cn.alvodex.android.parent.mvp.ui.activity.ChangeServerActivity
import cn.alvodex.android.parent.mvp.ui.activity.LoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class ChangeServerTest : AppTest() {

    /** HttpUrlManager is one object for the whole run: later tests need the stub server back. */
    @After
    fun restoreUrls() {
        val s = Server.serverInfo()
        HttpUrlManager.resetUrls(mapOf("Api" to s.apiServer, "Api-Base" to s.apiBaseServer, "Api-online" to s.apiOnlineServer,
                "Api-pay" to s.apiPayServer, "Api-image" to s.apiImageServer, "Api-res" to s.apiResServer))
    }

    /**
     * Starts the screen with the fromLogin flag, takes the started ChangeServerActivity from next,
     * and pairs it with its list so a test can click rows by position.
     */
    private fun open(from: BaseActivity<*, *>, fromLogin: Boolean): Pair<ChangeServerActivity, RecyclerView> {
        ChangeServerActivity.startAction(from, fromLogin)
        val screen = next(ChangeServerActivity::class.java)
        return screen to screen.findViewById(R.id.rvChangeServer)
    }

    @Test
    fun signedInPickSavesTheServerAndGoesBackToLogin() {
        savedLogin()
        val (screen, list) = open(launch(AccountManagerActivity::class.java), false)
        assertEquals(listOf("正式服务器", "测式服务器", "云测式服务器"), texts(list))

        // Row 1 is the second entry, and the next assertion expects its label in the cache.
        list.getChildAt(1).performClick()
        settle()
        assertEquals("测式服务器", BfCache.get("server_config"))
        assertEquals("https://online-api.test.parentapp.example/", HttpUrlManager.get("Api-Base"))
        // A pick made away from login ends the session: the token becomes empty and the screen
        // hands over to LoginActivity.
        assertEquals("", BfCache.get("access_token"))
        assertTrue(screen.isFinishing)
        next(LoginActivity::class.java)
        // the next start of the app reads the saved choice
        assertEquals("https://api-online.test.parentapp.example/", App().serverConfig.apiServer)
    }

    @Test
    fun pickFromLoginKeepsTheSessionAndOnlyCloses() {
        savedLogin()
        val token = BfCache.get("access_token")
        // fromLogin is true here, so unlike the first test the token must survive and no other
        // screen may start.
        val (screen, list) = open(launch(LoginActivity::class.java), true)

        list.getChildAt(2).performClick()
        settle()
        assertEquals("云测式服务器", BfCache.get("server_config"))
        assertEquals("https://api.test.parentapp.example/", HttpUrlManager.get("Api"))
        assertEquals(token, BfCache.get("access_token"))
        assertTrue(screen.isFinishing)
        // The ChangeServerActivity start was already taken by next, so null means the pick only
        // closed the screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    @Test
    fun javaScreenPickBecomesTheServerSettingAndReturnsOk() {
        BfCache.set("username", "device_3")
        val screen = launch(cn.alvodex.android.parent.ui.activity.ChangeServerActivity::class.java)
        val list = screen.findViewById<RecyclerView>(R.id.rv_change_server)
        // The older screen offers only two rows, so index 1 is its last row.
        assertEquals(listOf("正式服务器", "测试服务器"), texts(list))

        list.getChildAt(1).performClick()
        // RESULT_OK reports the pick back to the screen that started this one for a result.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertTrue(screen.isFinishing)
        assertEquals("https://api-online.test.parentapp.example/", App.getInstance().serverConfig.apiServer)
        assertEquals("https://api-online.test.parentapp.example/", HttpUrlManager.get("Api"))
        // a new server: the device account of the old one is forgotten
        assertEquals("", BfCache.get("username"))
    }
}
