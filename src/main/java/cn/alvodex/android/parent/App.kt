package cn.alvodex.android.parent

import android.app.Activity
import android.app.Application

import cn.alvodex.android.analytics.Analytics
import cn.alvodex.android.commons.ActivityHelper
import cn.alvodex.android.parent.analytics.HttpDataSend
import cn.alvodex.android.parent.bean.MyObjectBox
import cn.alvodex.android.parent.cache.BfCache
import cn.alvodex.android.parent.di.component.DaggerAppComponent
import cn.alvodex.android.parent.model.ServerInfo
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

        init {
            // The default bus is one per process, installed once
            EventBus.builder().addIndex(MyEventBusIndex()).installDefaultEventBus()
        }
    }
}
