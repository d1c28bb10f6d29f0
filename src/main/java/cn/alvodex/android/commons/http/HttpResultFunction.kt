/*
 * Error-resume function for RxJava: prints the throwable's stack trace, then re-emits it as a
 * Flowable error converted by ExceptionEngine.handleException.
 */
package cn.alvodex.android.commons.http

import io.reactivex.Flowable
import io.reactivex.functions.Function
import org.reactivestreams.Publisher

/**
 * http error catch function
 */
class HttpResultFunction<T> : Function<Throwable, Publisher<T>> {

    override fun apply(throwable: Throwable): Publisher<T> {
        throwable.printStackTrace()
        return Flowable.error(ExceptionEngine
                .handleException(throwable))
    }

}
