package cn.alvodex.android.analytics

interface AnalyticsDataSend {

    /**
     * ConnectionProcessor's success callback removes the stored request; its failure callback only
     * prints the stack trace.
     */
    fun send(data:String, success:()->Unit, failure:(e: Exception)->Unit)
}
