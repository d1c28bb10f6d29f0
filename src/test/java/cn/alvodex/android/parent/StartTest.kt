package cn.alvodex.android.parent

import android.content.Intent
import android.view.View
import cn.alvodex.android.parent.mvp.ui.activity.LoadingActivity
import cn.alvodex.android.parent.mvp.ui.activity.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Test

class StartTest : AppTest() {

    @Test
    fun launcherWithoutSavedLoginEndsOnLogin() {
        launch(LoadingActivity::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
        val login = next(LoginActivity::class.java)
        assertEquals(View.VISIBLE, login.findViewById<View>(R.id.mEtLoginPhone).visibility)
        assertEquals(View.VISIBLE, login.findViewById<View>(R.id.mEtLoginPwd).visibility)
    }
}
