/*
 * Keeps one analytics session per app process and batches recorded events until they are sent.
 * init builds a single AnalyticsStore that a ConnectionQueue and an EventQueue share. recordEvent
 * queues an event and hands the batch to the ConnectionQueue once the queue holds at least 10
 * events. onStart and onStop count open activities: the first start begins a session, and the last
 * stop ends it and flushes any events left in the queue. While activities are open, a background
 * timer sends session-duration updates every 60 seconds and flushes any queued events.
 */
package cn.alvodex.android.analytics

import android.app.Activity
import android.content.Context
import android.util.Log
import java.util.Calendar
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

object Analytics {
    internal var isBeginSessionSent = false
    const val TAG = "AlvodexAnalytics"
    private var prevSessionDurationStartTime: Long = 0
    private var disableUpdateSessionRequests = false
    private const val TIMER_DELAY_IN_SECONDS = 60L
    private const val EVENT_QUEUE_SIZE_THRESHOLD = 10
    private var activityCount = 0
    private var eventQueue: EventQueue? = null
    private var lastTsMs: Long = 0
    private lateinit var connectionQueue: ConnectionQueue
    private var enableLogging = false

    /**
     * Having a single thread means onTimer runs never overlap each other, and the synchronized
     * methods order them against the lifecycle calls.
     */
    private val timerService_: ScheduledExecutorService by lazy { Executors.newSingleThreadScheduledExecutor() }
    fun init(context: Context,
             dataStore: DataStore = SharePreferencesStore(context),
             dataSend: AnalyticsDataSend,
             isDebug: Boolean = false) {
        // This flag is updated on every init call, even when the rest of init is skipped because
        // the queues already exist.
        enableLogging = isDebug
        // A repeated init call leaves the existing store and queues in place, so the dataStore and
        // dataSend passed later are ignored until halt clears eventQueue.
        if (eventQueue == null) {
            val analyticsStore = AnalyticsStore(dataStore)
            analyticsStore.metricsInfo = DeviceInfo.getMetrics(context)
            connectionQueue = ConnectionQueue(analyticsStore, dataSend)
            eventQueue = EventQueue(analyticsStore)
        }
    }


    fun recordEvent(key: String,
                    segmentation: Map<String, String> = LinkedHashMap(),
                    count: Int = 1,
                    sum: Double = 0.0,
                    dur: Double = 0.0) {
        // The check throws before anything is queued, so an uninitialized call never touches
        // connectionQueue.
        if (eventQueue == null) {
            throw NullPointerException("analytics not initialized")
        }

        eventQueue?.recordEvent(key, segmentation, count, sum, dur)

        sendEventsIfNeeded()
    }

    private fun sendEventsIfNeeded() {
        // The check is ">=", so with a threshold of 10 the tenth queued event triggers a flush of
        // the whole batch.
        if (eventQueue!!.size() >= EVENT_QUEUE_SIZE_THRESHOLD) {
            connectionQueue.recordEvents(eventQueue!!.events())
        }
    }


    @Synchronized fun halt() {
        if (isLoggingEnabled) {
            Log.d(TAG, "Halting Analytics!")
        }
        // With eventQueue null, onStart and onStop throw and a later init builds a fresh store and
        // queues.
        eventQueue = null
        // The stored events and pending requests are wiped through DataStore.clear, so anything
        // not yet sent is lost.
        connectionQueue.analyticsStore.clear()
        activityCount = 0
    }

    @Synchronized fun onStart(activity: Activity) {
        if (isLoggingEnabled) {
            Log.d(TAG, "Analytics onStart called, [" + activityCount + "] -> [" + (activityCount + 1) + "] activities now open")
        }
        if (eventQueue == null) {
            throw IllegalStateException("init must be called before onStart")
        }
        ++activityCount

        // Only the transition from 0 to 1 begins a session, so opening a second activity keeps the
        // current one.
        if (activityCount == 1) {
            onStartHelper()
        }
    }

    private fun onStartHelper() {
        prevSessionDurationStartTime = System.nanoTime()
        connectionQueue.beginSession()
    }

    @Synchronized fun onStop() {
        if (isLoggingEnabled) {
            Log.d(TAG, "Analytics onStop called, [" + activityCount + "] -> [" + (activityCount - 1) + "] activities now open")
        }
        if (eventQueue == null) {
            throw IllegalStateException("init must be called before onStop")
        }
        // This keeps the counter from going negative when onStop is called more often than
        // onStart.
        if (activityCount == 0) {
            throw IllegalStateException("must call onStart before onStop")
        }
        --activityCount
        if (activityCount == 0) {
            onStopHelper()
        }
    }

    private fun onStopHelper() {
        connectionQueue.endSession(roundedSecondsSinceLastSessionDurationUpdate())
        // A zero start time only marks that no session is open; onStartHelper sets a fresh start
        // before the next session.
        prevSessionDurationStartTime = 0
        // Events below the flush threshold are handed over when the session ends, so they do not
        // wait for the queue to reach 10.
        if (eventQueue?.size()?:0 > 0) {
            connectionQueue.recordEvents(eventQueue!!.events())
        }
    }

    @Synchronized internal fun onTimer() {
        // The counter only rises through onStart, which requires init, so connectionQueue is
        // always set before this branch uses it.
        if (activityCount > 0) {
            if(isLoggingEnabled){
               Log.d(TAG,"auto onTimer")
            }
            // The flag suppresses only these periodic updates; beginSession and endSession are
            // still sent.
            if (!disableUpdateSessionRequests) {
                connectionQueue.updateSession(roundedSecondsSinceLastSessionDurationUpdate())
            }
            if (eventQueue?.size()?:0 > 0) {
                if(isLoggingEnabled){
                    Log.d(TAG,""+eventQueue?.size())
                }
                connectionQueue.recordEvents(eventQueue!!.events())
            }
        }
    }

    /**
     * Each call measures the time since the previous call or the session start and then moves the
     * start forward, so the reports add up to the session length. For example, 1.6e9 ns gives 1.6
     * s, which rounds to 2.
     */
    private fun roundedSecondsSinceLastSessionDurationUpdate(): Int {
        val currTime = System.nanoTime()
        val timeElapsed = currTime - prevSessionDurationStartTime
        prevSessionDurationStartTime = currTime

        return Math.round((timeElapsed / 1000000000.0)).toInt()
    }

    // Returns a strictly increasing millisecond timestamp
    @Synchronized internal fun currentTimestampMs(): Long {
        var ts = System.currentTimeMillis()
        // If the clock reads 1000 and the last timestamp was 1000, the result is 1001, so two
        // calls in the same millisecond still get distinct, increasing values.
        while (lastTsMs >= ts) {
            ++ts
        }

        lastTsMs = ts

        return ts
    }

    internal fun currentHour(): Int {
        return Calendar.getInstance()[Calendar.HOUR_OF_DAY]
    }

    // Sunday maps to 0, Monday to 1 ... Saturday to 6
    internal fun currentDayOfWeek(): Int {
        when (Calendar.getInstance()[Calendar.DAY_OF_WEEK]) {
            Calendar.MONDAY -> return 1
            Calendar.TUESDAY -> return 2
            Calendar.WEDNESDAY -> return 3
            Calendar.THURSDAY -> return 4
            Calendar.FRIDAY -> return 5
            Calendar.SATURDAY -> return 6
        }
        return 0
    }

    internal val isLoggingEnabled: Boolean
        get() = enableLogging

    /**
     * The timer starts when the object is first accessed, before init runs; onTimer stays idle
     * until an activity is counted.
     */
    init {
        timerService_.scheduleWithFixedDelay({ onTimer() }, TIMER_DELAY_IN_SECONDS, TIMER_DELAY_IN_SECONDS, TimeUnit.SECONDS)
    }

    /**
     * The method returns the object so calls can be chained. The flag is only read by onTimer.
     */
    @Synchronized fun setDisableUpdateSessionRequests(disableUpdateSessionRequests: Boolean): Analytics {
        if(isLoggingEnabled){
            Log.d(TAG,"Disabling periodic session time updates")
        }
        this.disableUpdateSessionRequests = disableUpdateSessionRequests
        return this
    }

}
