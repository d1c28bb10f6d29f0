/*
 * Starts the Java LoadingActivity the way the system would and follows it to MainActivity. Along
 * the way it checks device sign-up and its retry, which fragment fills fl_content, push
 * registration, member events on the Otto bus, the update download and binding a student by invite
 * code. home() chooses between a fresh device and a saved account by whether it stores a username
 * first. Tests that change sign-up or the served version do it under the state lock, and @After
 * puts both back.
 */
package cn.alvodex.android.parent.jtree

import android.app.AlertDialog
import android.content.Intent
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import cn.alvodex.android.parent.App
import cn.alvodex.android.parent.AppTest
import cn.alvodex.android.parent.R
import cn.alvodex.android.parent.cache.BfCache
import cn.alvodex.android.parent.event.MemberInfoEvent2
import cn.alvodex.android.parent.ui.activity.LoadingActivity
import cn.alvodex.android.parent.ui.activity.MainActivity
import cn.alvodex.android.parent.ui.fragment.BindStudentFragment
import cn.alvodex.android.parent.ui.fragment.StudentInfoFragment
import cn.alvodex.android.parent.ui.fragment.StudentListFragment
import cn.selvonia.common.http.BusProvider
import com.squareup.otto.Subscribe
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The older Java screens from their start: device login, the students home, binding a student, the update check. */
class StudentsHomeTest : AppTest() {

    /** MemberInfoEvent2 posts seen on the Otto bus. */
    class Posted {
        /**
         * Filled only while this object is registered with BusProvider.
         */
        val events = mutableListOf<MemberInfoEvent2>()
        /**
         * Otto calls this once for each MemberInfoEvent2 posted while the object is registered.
         */
        @Subscribe fun member(e: MemberInfoEvent2) { events += e }
    }

    @After
    fun restoreState() {
        synchronized(server.state) {
            server.state.signupClosed = false
            // addProperty overwrites the field, putting versionCode back to 8 after the update
            // test raised it.
            server.state.version.addProperty("versionCode", 8)
        }
    }

    /** The Java LoadingActivity started as the system would, with or without a saved device account, up to MainActivity. */
    private fun home(username: String?): MainActivity {
        // With null nothing is stored, so LoadingActivity finds no saved account and signs up a
        // new device account.
        if (username != null) BfCache.set("username", username)
        launch(LoadingActivity::class.java)
        // Settles after MainActivity has started so its first loads have finished before the
        // caller asserts.
        return next(MainActivity::class.java).also { settle() }
    }

    private fun shown(main: MainActivity): Fragment? = main.supportFragmentManager.findFragmentById(R.id.fl_content)

    private fun dialogTitled(title: String): AlertDialog? =
            ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { shadowOf(it).title == title && it.isShowing }

    @Test
    fun newDeviceSignsUpLogsInAndIsAskedToBindAStudent() {
        val main = home(null)
        // A fresh sign-up stores a generated name with this prefix and a non-empty token.
        assertTrue(BfCache.get("username").startsWith("device_"))
        assertTrue(BfCache.get("access_token").isNotEmpty())
        assertTrue(shown(main) is BindStudentFragment)
    }

    @Test
    fun refusedSignUpOffersRetryAndRetrySucceeds() {
        synchronized(server.state) { server.state.signupClosed = true }
        // Launched directly rather than through home(), because MainActivity is not reached until
        // the retry.
        launch(LoadingActivity::class.java)
        val dialog = dialogTitled("注册失败")!!
        // Sign-up is reopened before the retry button is tapped, so the retry can succeed.
        synchronized(server.state) { server.state.signupClosed = false }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settle()
        assertFalse(dialog.isShowing)
        next(MainActivity::class.java)
    }

    @Test
    fun savedDeviceAccountOpensItsFirstStudentAndRegistersForPush() {
        // Stored beforehand so the push registration has this id to send.
        BfCache.set("registration_id", "reg-1")
        val main = home("device_3")
        assertTrue(shown(main) is StudentInfoFragment)
        assertEquals(1001L, App.getStudentId())
        // Some registered push device must carry this token, the android type and user id 3.
        assertTrue(server.state.pushDevices.values.any {
            it["token"]?.asString == "reg-1" && it["type"]?.asString == "android" && it["userId"]?.asString == "3"
        })
        // The restored versionCode of 8 brings up no update dialog.
        assertTrue(dialogTitled("发现新版本") == null)
    }

    @Test
    fun memberInfoIsPostedAndReloadedWhenTheScreenTurnsOn() {
        val posted = Posted()
        val main = home("device_3")
        // Registered after home() so that only the posts made from here on are counted.
        BusProvider.register(posted)
        try {
            main.loadMember()
            settle()
            assertEquals("NORMAL", posted.events.single().memberInfo.type)
            // The screen-on broadcast must trigger a second member load and a second post.
            RuntimeEnvironment.getApplication().sendBroadcast(Intent(Intent.ACTION_SCREEN_ON))
            settle()
            assertEquals(2, posted.events.size)
        } finally {
            BusProvider.unregister(posted)
        }
    }

    @Test
    fun newerVersionIsDownloadedAndHandedToTheInstaller() {
        // A versionCode of 9 is what brings up the update dialog.
        synchronized(server.state) { server.state.version.addProperty("versionCode", 9) }
        home("device_3")
        dialogTitled("发现新版本")!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        var install: Intent? = null
        // (MainActivity's permission requests come first)
        waitUntil {
            // Pulls started intents until the queue returns null, keeping the first ACTION_VIEW;
            // earlier intents are consumed and discarded.
            generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
                    .firstOrNull { it.action == Intent.ACTION_VIEW }?.also { install = it } != null
        }
        assertEquals(Intent.ACTION_VIEW, install!!.action)
        assertEquals("application/vnd.android.package-archive", install!!.type)
        // The package is handed to the installer through a content URI, not as a file path.
        assertEquals("content://cn.alvodex.android.parent.provider/apk/parent.apk", install!!.data.toString())
        // The downloaded package must be present and non-empty in the cache directory.
        assertTrue(File(RuntimeEnvironment.getApplication().cacheDir, "parent.apk").length() > 0)
    }

    @Test
    fun bindingAStudentByInviteCodeShowsThatStudent() {
        val main = home(null)
        val view = shown(main)!!.view!!
        view.findViewById<EditText>(R.id.et_mobile_phone_number).setText("13900000003")
        val send = view.findViewById<Button>(R.id.btn_send_verification_code)
        send.performClick()
        settle()
        // The send button stays disabled while the countdown runs.
        assertFalse(send.isEnabled)
        // Polls until the countdown label reaches this text.
        waitUntil { send.text == "60秒后重发" }
        // The invite code is read from the server's table for that number rather than hard-coded.
        view.findViewById<EditText>(R.id.et_verification_code).setText(server.state.inviteCodes["13900000003"])
        view.findViewById<Button>(R.id.btn_bind_student).performClick()
        settle()
        assertTrue(shown(main) is StudentInfoFragment)
        assertEquals(1003L, App.getStudentId())
    }

    @Test
    fun invalidPhoneGetsNoCode() {
        val view = shown(home(null))!!.view!!
        // Seven digits, too short for a phone number.
        view.findViewById<EditText>(R.id.et_mobile_phone_number).setText("1390000")
        view.findViewById<Button>(R.id.btn_send_verification_code).performClick()
        settle()
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast())
        // A rejected number leaves the button enabled and starts no countdown.
        assertTrue(view.findViewById<Button>(R.id.btn_send_verification_code).isEnabled)
    }

    @Test
    fun studentListShows() {
        val main = home("device_3")
        // commitNow makes the swap synchronous, so shown() finds the list fragment immediately.
        main.supportFragmentManager.beginTransaction().replace(R.id.fl_content, StudentListFragment()).commitNow()
        assertTrue(shown(main)!!.view!!.findViewById<RecyclerView>(R.id.rv_student_list).isShown)
    }
}
