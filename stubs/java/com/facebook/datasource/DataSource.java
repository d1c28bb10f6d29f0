// Stand-in for Fresco (com.facebook.fresco, see drawee.interfaces.DraweeController): a result that
// arrives later, on a background thread.
package com.facebook.datasource;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class DataSource<T> {
    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool();

    private final Callable<T> fetch;
    private volatile T result;
    private volatile Throwable failureCause;

    public DataSource(Callable<T> fetch) {
        this.fetch = fetch;
    }

    public T getResult() { return result; }

    public Throwable getFailureCause() { return failureCause; }

    /** Fetches the result in the background and tells the subscriber through the executor. */
    public void subscribe(DataSubscriber<T> subscriber, Executor executor) {
        BACKGROUND.execute(() -> {
            try {
                result = fetch.call();
            } catch (Exception e) {
                failureCause = e;
            }
            executor.execute(() -> {
                if (failureCause == null) subscriber.onNewResult(this);
                else subscriber.onFailure(this);
            });
        });
    }
}
