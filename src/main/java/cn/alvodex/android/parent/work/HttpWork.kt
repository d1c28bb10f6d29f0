/*
 * Runs as a WorkManager background job that logs its "hello" input value and always reports
 * success.
 */
package cn.alvodex.android.parent.work

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import timber.log.Timber

class HttpWork constructor(context: Context, workerParameters: WorkerParameters): Worker(context, workerParameters) {
    override fun doWork(): Result {
        Timber.d("this is hello value ${inputData.getString("hello")}")
        return Result.success()
    }
}
