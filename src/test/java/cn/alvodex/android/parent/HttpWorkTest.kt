/*
 * Runs HttpWork directly, without WorkManager, and checks that it logs its "hello" input and
 * succeeds, using a Timber tree planted for the test. The parameters helper builds by hand the
 * WorkerParameters a worker receives, with an executor that runs each task on the calling thread,
 * so startWork().get() returns without waiting on another thread.
 */
package cn.alvodex.android.parent

import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import cn.alvodex.android.parent.work.HttpWork
import java.util.UUID
import java.util.concurrent.Executor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import timber.log.Timber

class HttpWorkTest : AppTest() {

    /** WorkManager builds these when it runs a request; work-testing is not served, so they are built here. */
    private fun parameters(input: Data): WorkerParameters {
        val direct = Executor { it.run() }
        return WorkerParameters(UUID.randomUUID(), input, emptyList(), WorkerParameters.RuntimeExtras(), 0, direct,
                WorkManagerTaskExecutor(direct), WorkerFactory.getDefaultWorkerFactory(),
                { _, _, _ -> SettableFuture.create<Void>() }, { _, _, _ -> SettableFuture.create<Void>() })
    }

    @Test
    fun workerLogsItsHelloInputAndSucceeds() {
        val logs = mutableListOf<String>()
        val tree = object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                logs += message
            }
        }
        // Timber trees are global, so the tree is uprooted in finally; a tree left behind would
        // collect the log lines of later tests.
        Timber.plant(tree)
        try {
            val work = HttpWork(RuntimeEnvironment.getApplication(), parameters(Data.Builder().putString("hello", "world").build()))
            assertEquals(ListenableWorker.Result.success(), work.startWork().get())
            // The list must hold exactly this one message, so any other log call from the worker
            // fails the test.
            assertEquals(listOf("this is hello value world"), logs)
        } finally {
            Timber.uproot(tree)
        }
    }
}
