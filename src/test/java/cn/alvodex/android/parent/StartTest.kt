/*
 * Covers starting the app without a saved login and the request rewriting done by
 * CustomInterceptor. The second test puts the interceptor in a plain OkHttpClient, ahead of a last
 * interceptor that records the request and answers 200 itself. No network is used, and the
 * recorded request shows exactly what CustomInterceptor passed on.
 */
package cn.alvodex.android.parent

import android.content.Intent
import android.view.View
import cn.alvodex.android.parent.http.CustomInterceptor
import cn.alvodex.android.parent.mvp.ui.activity.LoadingActivity
import cn.alvodex.android.parent.mvp.ui.activity.LoginActivity
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class StartTest : AppTest() {

    @Test
    fun launcherWithoutSavedLoginEndsOnLogin() {
        launch(LoadingActivity::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
        val login = next(LoginActivity::class.java)
        assertEquals(View.VISIBLE, login.findViewById<View>(R.id.mEtLoginPhone).visibility)
        assertEquals(View.VISIBLE, login.findViewById<View>(R.id.mEtLoginPwd).visibility)
    }

    /** Every API call passes the app's interceptor: its Server header picks the address and stays in the app. */
    @Test
    fun callsCarryEachHeaderOnceAndNotTheServerHeader() {
        var sent: Request? = null
        val client = OkHttpClient.Builder().addInterceptor(CustomInterceptor()).addInterceptor { chain ->
            sent = chain.request()
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(null, "")).build()
        }.build()
        // The Server header names a key of HttpUrlManager. The interceptor removes the header,
        // replaces the base with that key's address and adds an access_token query.
        client.newCall(Request.Builder().url("http://localhost/x").header("Server", "Api-Base").header("Accept", "application/json").build()).execute()
        assertEquals(null, sent!!.header("Server"))
        // Accept must arrive once and unchanged, not duplicated by the interceptor.
        assertEquals(listOf("application/json"), sent!!.headers("Accept"))
        assertTrue(sent!!.url().toString().startsWith(server.url("base") + "x?access_token="))
    }
}
