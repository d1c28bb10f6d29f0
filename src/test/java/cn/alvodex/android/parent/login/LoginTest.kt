/*
 * Covers each login path from the launcher intent through LoadingActivity to LoginActivity:
 * password, SMS code, sign-up of an unknown phone, an expired token and a saved login. It also
 * checks when the buttons are enabled and which server messages appear. The LoginActivity helpers
 * type text, tap then settle, and read whether a view is enabled. codeSentTo switches to the code
 * form and waits for the stub server to record a fresh code. Success is judged by the next
 * activity started and by the stored token mapping to the parent's id in the server's token table.
 */
package cn.alvodex.android.parent.login

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import cn.alvodex.android.parent.AppTest
import cn.alvodex.android.parent.R
import cn.alvodex.android.parent.cache.BfCache
import cn.alvodex.android.parent.mvp.ui.activity.LoadingActivity
import cn.alvodex.android.parent.mvp.ui.activity.LoginActivity
import cn.alvodex.android.parent.mvp.ui.activity.MainActivity
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The login jobs, each from the launcher through LoadingActivity -> LoginActivity. */
class LoginTest : AppTest() {

    private val newPhone = "13700000009"

    @After
    fun forgetSignUp() {
        synchronized(server.state) { server.state.parents.removeIf { it.mobile == newPhone } }
    }

    private fun openLogin(): LoginActivity {
        // An ACTION_MAIN intent in the launcher category, as the home screen would send.
        launch(LoadingActivity::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
        return next(LoginActivity::class.java)
    }

    private fun LoginActivity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    private fun LoginActivity.tap(id: Int) {
        findViewById<View>(id).performClick()
        settle()
    }
    private fun LoginActivity.enabled(id: Int) = findViewById<View>(id).isEnabled

    /** From the password form to the code form, with a code sent to phone. */
    private fun LoginActivity.codeSentTo(phone: String): String {
        // Clears any earlier code so the wait below can only be satisfied by a newly sent one.
        synchronized(server.state) { server.state.smsCodes.remove(phone) }
        type(R.id.mEtLoginPhone, phone)
        // The first tap switches to the code form and the second asks for a code.
        tap(R.id.mTvVerifyLogin)
        tap(R.id.mTvIdentifyCode)
        waitUntil { server.state.smsCodes[phone] != null }
        // Read under the lock the server's state is changed under.
        return synchronized(server.state) { server.state.smsCodes[phone]!! }
    }

    private fun toast(): String {
        // Waits for at least one toast and then reads the latest one.
        waitUntil { ShadowToast.shownToastCount() > 0 }
        return ShadowToast.getTextOfLatestToast()
    }

    /**
     * A null next started activity means nothing left LoginActivity.
     */
    private fun assertStayed() = assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)

    @Test
    fun passwordLoginOpensMain() {
        val login = openLogin()
        login.type(R.id.mEtLoginPhone, "13800000001")
        login.type(R.id.mEtLoginPwd, "abc12345")
        login.tap(R.id.mBtnLogin)
        next(MainActivity::class.java)
        val id = server.state.parentByMobile("13800000001").id
        // The stored token must map to this parent in the server's token table, and the cached
        // user id must match.
        assertEquals(id, server.state.tokens[BfCache.get("access_token")])
        assertEquals(id, BfCache.getLong("user_id"))
    }

    @Test
    fun codeLoginOpensMain() {
        val login = openLogin()
        login.type(R.id.mEtVerifyCode, login.codeSentTo("13800000002"))
        login.tap(R.id.mBtnVerifyLogin)
        next(MainActivity::class.java)
        assertEquals(server.state.parentByMobile("13800000002").id, server.state.tokens[BfCache.get("access_token")])
    }

    @Test
    fun unknownPhoneSignsUpAndOpensMain() {
        val login = openLogin()
        login.type(R.id.mEtVerifyCode, login.codeSentTo(newPhone))
        login.tap(R.id.mBtnVerifyLogin)
        // An unknown phone reveals the sign-up password row instead of leaving the screen.
        waitUntil { login.findViewById<View>(R.id.mLlRegisterPwd).visibility == View.VISIBLE }
        assertStayed()
        login.type(R.id.mEtRegisterPwd, "new12345")
        login.tap(R.id.mBtnRegister)
        next(MainActivity::class.java)
        val parent = server.state.parentByMobile(newPhone)
        assertEquals("new12345", parent.password)
        assertEquals(parent.id, server.state.tokens[BfCache.get("access_token")])
    }

    @Test
    fun expiredTokenGoesBackToLogin() {
        // A token set before launch so that MainActivity opens first and then meets the expiry.
        BfCache.set("access_token", "expired")
        launch(LoadingActivity::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
        next(MainActivity::class.java)
        val expired = RuntimeEnvironment.getApplication().getString(R.string.token_expired)
        // Finds a showing dialog whose views contain the token-expired text.
        fun expiredDialog() = ShadowDialog.getShownDialogs().firstOrNull { it.isShowing && texts(it.window!!.decorView).contains(expired) }
        waitUntil { expiredDialog() != null }
        (expiredDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        next(LoginActivity::class.java)
        // Confirming the dialog clears the stored token and returns to LoginActivity.
        assertEquals("", BfCache.get("access_token"))
    }

    @Test
    fun savedLoginStartsOnMain() {
        savedLogin()
        launch(LoadingActivity::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
        next(MainActivity::class.java)
    }

    @Test
    fun buttonsWaitForEveryFieldAndAWholePhone() {
        val login = openLogin()
        assertFalse(login.enabled(R.id.mBtnLogin))
        // Ten digits, one short, so the button stays disabled until a password is also typed.
        login.type(R.id.mEtLoginPhone, "1380000000")
        assertFalse(login.enabled(R.id.mBtnLogin))
        login.type(R.id.mEtLoginPwd, "abc12345")
        assertTrue(login.enabled(R.id.mBtnLogin))
        login.tap(R.id.mBtnLogin)
        // Once both fields are filled the button is enabled whatever the phone's length; the
        // length is only checked on tap, and the toast reports it.
        assertEquals(login.getString(R.string.phone_input_error), toast())
        assertStayed()

        login.type(R.id.mEtVerifyCode, login.codeSentTo("13800000002"))
        assertTrue(login.enabled(R.id.mBtnVerifyLogin))
        login.type(R.id.mEtVerifyCode, "")
        assertFalse(login.enabled(R.id.mBtnVerifyLogin))
        // With the code emptied, both the code login and the register button are disabled.
        assertFalse(login.enabled(R.id.mBtnRegister))
    }

    @Test
    fun wrongPasswordShowsServerMessageAndStays() {
        val login = openLogin()
        login.type(R.id.mEtLoginPhone, "13800000001")
        login.type(R.id.mEtLoginPwd, "wrong")
        login.tap(R.id.mBtnLogin)
        assertEquals("密码错误", toast())
        assertStayed()
        assertEquals("", BfCache.get("access_token"))
    }

    @Test
    fun wrongCodeOrRefusedSendShowsServerMessage() {
        val login = openLogin()
        val code = login.codeSentTo("13800000002")
        // Picks any code that differs from the one the server sent.
        login.type(R.id.mEtVerifyCode, if (code == "000000") "111111" else "000000")
        login.tap(R.id.mBtnVerifyLogin)
        assertEquals("验证码错误", toast())
        assertStayed()
        assertEquals("", BfCache.get("access_token"))

        // A number starting with 2, which the server refuses to send a code to.
        login.type(R.id.mEtVerifyPhone, "23800000002")
        Thread.sleep(500) // doOnClick takes one tap per 500 ms
        login.tap(R.id.mTvIdentifyCode)
        waitUntil { ShadowToast.getTextOfLatestToast() == "手机号格式不正确" }
        val resend = login.findViewById<TextView>(R.id.mTvIdentifyCode)
        assertTrue(resend.isEnabled)
        // After the refusal the send view is enabled again and offers a resend.
        assertEquals("重新发送", resend.text.toString())
    }
}
