package cn.alvodex.android.parent

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import cn.alvodex.android.parent.cache.BfCache
import cn.alvodex.android.parent.model.ServerInfo
import cn.alvodex.android.parent.mvp.ui.activity.LoadingActivity
import cn.alvodex.android.parent.utils.GsonU
import java.io.File
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (README): runs the app with Robolectric as its host, from the launcher to the
 * screen where it settles, prints that screen's texts and writes target/screen.png. Not a test:
 * surefire runs it only when asked with -Dtest=AppStart. -Dserver=http://host:port/ points the app
 * at a running stub server.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart : AppTest() {

    @Test
    fun start() {
        System.getProperty("server")?.let { base ->
            val url = base.trimEnd('/')
            BfCache.set("serverV1", GsonU.string(ServerInfo("$url/api/", "$url/base/", "$url/online/", "$url/pay/", "$url/image/", "$url/res/")))
        }
        var activity: Activity = launch(LoadingActivity::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
        while (true) {
            settle()
            val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: break
            @Suppress("UNCHECKED_CAST")
            activity = launch(Class.forName(intent.component!!.className) as Class<Activity>, intent)
        }
        val root = activity.window.decorView
        println("Screen: ${activity.javaClass.name}")
        texts(root).filter { it.isNotBlank() }.forEach { println("  $it") }
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: target/screen.png")
    }
}
