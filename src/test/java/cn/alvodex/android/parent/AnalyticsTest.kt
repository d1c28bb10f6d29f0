/*
 * Checks the analytics pipeline against the stub server. It verifies that batches of debug
 * messages arrive once each, that plain events don't stall the queue, that clearing MMKVStore
 * leaves the app's own MMKV keys, and that a batch that fails to send stays stored until a later
 * send succeeds. Bodies are read from the server state under its lock, and waitUntil runs the main
 * looper until the expected body appears.
 */
package cn.alvodex.android.parent

import cn.alvodex.android.analytics.Analytics
import cn.alvodex.android.analytics.AnalyticsDataSend
import cn.alvodex.android.analytics.AnalyticsStore
import cn.alvodex.android.analytics.ConnectionProcessor
import cn.alvodex.android.analytics.SharePreferencesStore
import cn.alvodex.android.parent.analytics.EventLog
import cn.alvodex.android.parent.analytics.HttpDataSend
import cn.alvodex.android.parent.analytics.MMKVStore
import cn.alvodex.android.parent.cache.BfCache
import cn.alvodex.android.parent.http.HttpUrlManager
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment

/** Analytics is one object for the whole run, initialised by the first App: nothing here counts on its queue being empty. */
class AnalyticsTest : AppTest() {

    /**
     * Puts Api-Base back on the served base path after a test moves it elsewhere, so later tests
     * send to the right place.
     */
    @After
    fun restoreBase() {
        HttpUrlManager.update("Api-Base", server.url("base"))
    }

    /**
     * Copies the list under the state's lock, so the test never iterates it while the server is
     * adding to it.
     */
    private fun bodies() = synchronized(server.state) { server.state.analytics.toList() }

    /** Records ten debug messages (a batch leaves every ten events) and returns the body that carried the first. */
    private fun sendBatch(tag: String): String {
        repeat(10) { EventLog.debugMessage("$tag-$it") }
        waitUntil { bodies().any { "\"$tag-0\"" in it } }
        return bodies().first { "\"$tag-0\"" in it }
    }

    @Test
    fun debugMessagesReachTheServerOnceEach() {
        // Tags carry System.nanoTime, so bodies left by earlier tests or batches can't match them.
        val first = "first" + System.nanoTime()
        val body = sendBatch(first)
        assertTrue(body.startsWith("{\"identifierNewLog\":[{\"event\":\"alvodex_debug\""))
        // events sent in one batch have left the queue and don't come again in the next
        assertFalse("\"$first-0\"" in sendBatch("second" + System.nanoTime()))
    }

    @Test
    fun eventsWithoutALogLeaveTheBatchAndTheQueueGoesOn() {
        // Ten plain events fill one batch. The batch after them must still arrive, or else
        // sendBatch times out.
        repeat(10) { Analytics.recordEvent("plain") }
        sendBatch("after" + System.nanoTime())
    }

    @Test
    fun clearingTheMmkvStoreKeepsTheAppsOwnData() {
        BfCache.set("user_phone", "13800000001")
        val store = MMKVStore()
        store.putConnection("batch")
        store.clear()
        assertTrue(store.connectionList.isEmpty())
        assertEquals("13800000001", MMKV.defaultMMKV().decodeString("user_phone"))
    }

    @Test
    fun aFailedBatchStaysStoredUntilASendSucceeds() {
        val stored = SharePreferencesStore(RuntimeEnvironment.getApplication())
        val store = AnalyticsStore(stored)
        val batch = "{\"identifierNewLog\":[{\"event\":\"kept" + System.nanoTime() + "\"}]}"
        store.addConnection(batch)

        HttpUrlManager.update("Api-Base", server.url("api")) // no analytics there: 404
        var sends = 0
        val sendOnce = object : AnalyticsDataSend {
            override fun send(data: String, success: () -> Unit, failure: (e: Exception) -> Unit) {
                // Fails the test if ConnectionProcessor retries the failed batch within the same
                // run.
                check(++sends == 1) { "a failed batch is sent again at once" }
                HttpDataSend().send(data, success, failure)
            }
        }
        ConnectionProcessor(store, sendOnce).run()
        // After the 404, the batch is still stored and the server holds no copy of it.
        assertTrue(batch in stored.connectionList)
        assertFalse(batch in bodies())

        HttpUrlManager.update("Api-Base", server.url("base"))
        // A fresh processor aimed at the served path sends the batch, and the batch then leaves
        // the store.
        ConnectionProcessor(store, HttpDataSend()).run()
        assertFalse(batch in stored.connectionList)
        assertTrue(batch in bodies())
    }
}
