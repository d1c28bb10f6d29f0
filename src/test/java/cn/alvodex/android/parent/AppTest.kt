package cn.alvodex.android.parent

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.alvodex.android.parent.cache.BfCache
import cn.alvodex.android.parent.model.ServerInfo
import cn.alvodex.android.parent.utils.GsonU
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubserver.StubServer

/**
 * What the tests share: one stub server for the whole run, the app pointed at it through the
 * serverV1 setting, activities started the way the app starts them, and the main looper run while
 * background calls finish.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    val server: StubServer get() = Server.instance
    private val started = mutableListOf<ActivityController<out Activity>>()

    @Before
    fun pointAppAtStubServer() {
        RxJavaPlugins.setIoSchedulerHandler { Background.io }
        BfCache.set("serverV1", GsonU.string(Server.serverInfo()))
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /** A saved login of the seed's first parent, as LoginPresenter stores it. */
    fun savedLogin(mobile: String = "13800000001") {
        val parent = server.state.parentByMobile(mobile)
        val token = "test-token-" + parent.id
        synchronized(server.state) { server.state.tokens[token] = parent.id }
        BfCache.set("access_token", token)
        BfCache.set("user_id", parent.id)
    }

    fun <T : Activity> launch(cls: Class<T>, intent: Intent? = null): T {
        val controller = Robolectric.buildActivity(cls, intent).setup()
        started += controller
        settle()
        return controller.get()
    }

    /** Destroys what the test started, so that no activity stays subscribed to the bus in later tests. */
    @After
    fun destroyStarted() {
        started.asReversed().forEach { it.destroy() }
    }

    /** Starts the activity that the app asked to start last, as the system would. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> next(cls: Class<T>): T {
        var intent: Intent? = null
        waitUntil { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.also { intent = it } != null }
        check(intent!!.component!!.className == cls.name) { "started ${intent!!.component!!.className}, not ${cls.name}" }
        return launch(cls, intent)
    }

    /** Runs the main looper until condition holds (background calls post their results to it). */
    fun waitUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }

    /**
     * Runs the main looper and its clock (1.5 s, for animations and delays) until the app's
     * background calls are done.
     */
    fun settle() {
        val end = System.currentTimeMillis() + 10_000
        repeat(5) {
            do {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300))
                while (Background.busy.get() > 0 && System.currentTimeMillis() < end) Thread.sleep(5)
                shadowOf(Looper.getMainLooper()).idle()
            } while (Background.busy.get() > 0 && System.currentTimeMillis() < end)
        }
    }

    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString().ifEmpty { view.hint?.toString() ?: "" })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The io scheduler the app's calls run on, counting the tasks still running. */
    object Background {
        val busy = AtomicInteger()
        private val pool = Executors.newCachedThreadPool()
        val io = Schedulers.from { task ->
            busy.incrementAndGet()
            pool.execute {
                try {
                    task.run()
                } finally {
                    busy.decrementAndGet()
                }
            }
        }
    }

    object Server {
        val instance: StubServer by lazy { StubServer.start(0, "stubs/server/seed.json") }

        fun serverInfo() = instance.run { ServerInfo(url("api"), url("base"), url("online"), url("pay"), url("image"), url("res")) }
    }
}
