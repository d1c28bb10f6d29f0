package cn.alvodex.android.parent

import android.app.Activity
import android.app.Application

import cn.alvodex.android.analytics.Analytics
import cn.alvodex.android.commons.ActivityHelper
import cn.alvodex.android.parent.analytics.HttpDataSend
import cn.alvodex.android.parent.bean.MyObjectBox
import cn.alvodex.android.parent.cache.BfCache
import cn.alvodex.android.parent.di.component.DaggerAppComponent
import cn.alvodex.android.parent.http.HttpUrlManager
import cn.alvodex.android.parent.model.ServerInfo
import cn.alvodex.android.parent.model.StudentInfo
import cn.alvodex.android.parent.mvp.ui.activity.ChangeServerActivity
import cn.alvodex.android.parent.utils.GsonU

import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasActivityInjector

import io.objectbox.BoxStore

import java.io.File

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus

/**
 * 功能: Application，启动缓存、页面收集、EventBus、统计和依赖注入
 */
class App : Application(), HasActivityInjector {

    @Inject
    lateinit var activityInjector: DispatchingAndroidInjector<Activity>

    lateinit var boxStore: BoxStore

    private var server: ServerInfo? = null

    /**
     * 当前服务器：上次选择保存的 serverV1，没有时为正式服务器
     */
    val serverConfig: ServerInfo
        get() = server ?: BfCache.get("serverV1").let {
            if (it.isEmpty()) ChangeServerActivity.setCurrentServer("正式服务器")
            else GsonU.convert(it, ServerInfo::class.java)
        }.also { server = it }

    override fun onCreate() {
        super.onCreate()
        instance = this
        BfCache.init(this)
        registerActivityLifecycleCallbacks(ActivityHelper())
        Analytics.init(this, dataSend = HttpDataSend())
        DaggerAppComponent.builder().application(this).build().inject(this)
    }

    fun resetServerInfo(serverInfo: ServerInfo) {
        server = serverInfo
    }

    fun initBoxStore(dir: File) {
        boxStore = MyObjectBox.builder().directory(dir).build()
    }

    override fun activityInjector(): AndroidInjector<Activity> = activityInjector

    companion object {
        // The getter is renamed so that getInstance() can be a function for callers of both languages
        @get:JvmName("instance")
        lateinit var instance: App
            private set

        @JvmStatic
        fun getInstance(): App = instance

        /** The device account that the Java LoadingActivity signs up and logs in with */
        @JvmStatic
        fun getUsername(): String = BfCache.get("username")

        /** The student the Java screens show, kept for later runs */
        @JvmStatic
        fun getStudentInfo(): StudentInfo? = BfCache.get("student_info").let {
            if (it.isEmpty()) null else GsonU.convert(it, StudentInfo::class.java)
        }

        @JvmStatic
        fun setStudentInfo(studentInfo: StudentInfo) = BfCache.set("student_info", GsonU.string(studentInfo))

        @JvmStatic
        fun getStudentId(): Long = getStudentInfo()?.stuId ?: 0

        @JvmStatic
        fun getScreenWidth(): Int = instance.resources.displayMetrics.widthPixels

        /** Forgets the device account, its token and its student (before the server changes) */
        @JvmStatic
        fun clean() = listOf("username", "access_token", "student_info").forEach { BfCache.remove(it) }

        /** A server set picked in the Java ChangeServerActivity becomes the serverV1 setting of every call */
        @JvmStatic
        fun setServerInfo(serverInfo: cn.alvodex.android.parent.http.ServerInfo) {
            val s = instance.serverConfig.copy(apiServer = serverInfo.api, apiBaseServer = serverInfo.base,
                    apiOnlineServer = serverInfo.onlineApi, apiPayServer = serverInfo.pay)
            BfCache.set("serverV1", GsonU.string(s))
            instance.resetServerInfo(s)
            HttpUrlManager.resetUrls(mapOf("Api" to s.apiServer, "Api-Base" to s.apiBaseServer, "Api-online" to s.apiOnlineServer,
                    "Api-pay" to s.apiPayServer, "Api-image" to s.apiImageServer, "Api-res" to s.apiResServer))
        }

        init {
            // The default bus is one per process, installed once
            EventBus.builder().addIndex(MyEventBusIndex()).installDefaultEventBus()
        }
    }
}
