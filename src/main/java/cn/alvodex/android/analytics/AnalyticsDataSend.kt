package cn.alvodex.android.analytics

interface AnalyticsDataSend {

    /**
     * ConnectionProcessor's success callback removes the stored request; its failure callback
     * prints the stack trace and ends the processor's run. send must finish before it returns.
     */
    fun send(data:String, success:()->Unit, failure:(e: Exception)->Unit)
}
