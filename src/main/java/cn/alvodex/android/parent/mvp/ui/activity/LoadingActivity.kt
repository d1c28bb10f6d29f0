/*
 * Splash screen shown at app start. The background image fades from 0.8 to full opacity over 200
 * ms, and only when that animation ends is storage permission requested. A grant opens the box
 * store on external storage, caches screen size, device id and a default server entry in BfCache,
 * then routes to login or main depending on the stored access token. A denial only shows a tip, so
 * the app stays on this screen.
 */
package cn.alvodex.android.parent.mvp.ui.activity

import android.content.Intent
import android.os.Environment
import android.util.DisplayMetrics
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView

import cn.alvodex.android.commons.utils.DeviceUuidFactory
import cn.alvodex.android.parent.App
import cn.alvodex.android.parent.R
import cn.alvodex.android.parent.cache.BfCache
import cn.alvodex.android.parent.common.DefaultUIActivity
import cn.alvodex.android.parent.ext.loadUrlRes
import cn.alvodex.android.parent.utils.StringU

import com.gyf.barlibrary.BarHide
import com.umeng.analytics.MobclickAgent
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.Permission

import java.io.File

/**
 * 功能: 进入app加载的该页面
 */
class LoadingActivity : DefaultUIActivity() {
    override var layoutId: Int = R.layout.aty_loading

    override fun initView() {
        super.initView()
        // A launcher start on top of an existing task just closes this screen
        if (!isTaskRoot && intent.hasCategory(Intent.CATEGORY_LAUNCHER)) {
            if (Intent.ACTION_MAIN == intent.action) {
                finish()
                return
            }
        }

        // Turns off Umeng's automatic activity duration tracking.
        MobclickAgent.openActivityDurationTrack(false)
        initStartAnim()
        findViewById<ImageView>(R.id.ivLoadingBg).loadUrlRes(R.drawable.bg_loading)
        // Hides the status bar and makes the navigation bar transparent so the splash image fills
        // the screen.
        getStatusBarConfig()!!.fullScreen(true).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).transparentNavigationBar()
                .init()

    }


    private fun initStartAnim(){
        val alphaAnimation = AlphaAnimation(0.8f, 1.0f)
        alphaAnimation.duration = 200
        alphaAnimation.setAnimationListener(object : Animation.AnimationListener{
            override fun onAnimationRepeat(animation: Animation?) {

            }

            override fun onAnimationEnd(animation: Animation?) {
                // Permission is requested here, not in initView, so the splash is visible for at
                // least the 200 ms of the fade.
                requestFilePermission()
            }

            override fun onAnimationStart(animation: Animation?) {
            }

        })
        findViewById<ImageView>(R.id.ivLoadingBg).startAnimation(alphaAnimation)
    }

    override fun start() {
        super.start()
    }

    private fun requestFilePermission() {
        AndPermission.with(this)
                .runtime()
                .permission(Permission.Group.STORAGE)
                .onGranted { permissions ->
                    val dir = File(Environment.getExternalStorageDirectory(), "cn.alvodex.android.parent")
                    // The store directory is on external storage, which is why this runs only
                    // inside the storage grant callback.
                    App.instance.initBoxStore(dir)
                    val display = windowManager.defaultDisplay
                    val dm = DisplayMetrics()
                    display.getMetrics(dm)
                    // Pixel sizes of the default display; for example, a 1080 by 1920 screen
                    // stores 1080 and 1920.
                    BfCache.set("screen_width", dm.widthPixels)
                    BfCache.set("screen_height", dm.heightPixels)

                    BfCache.set("udid", DeviceUuidFactory(applicationContext).deviceUuid)

                    // Written only when empty, so a server value stored on an earlier run is kept.
                    val serverName = BfCache.get("server_config")
                    if (StringU.isEmpty(serverName)) {
                        BfCache.set("server_config", "正式服务器")
                    }
                    val accessToken = BfCache.get("access_token")
                    // Any non-empty token goes to the main screen; the token is not validated
                    // here.
                    if (accessToken.isEmpty()) {
                        LoginActivity.startAction(this)
                    } else {
                        MainActivity.startAction(this)
                    }
                }
                .onDenied {
                    // No navigation happens on denial; the splash stays open.
                    onTip("$it Permission Denied")
                }
                .start()
    }

    override fun isSupportSwipeBack(): Boolean {
        // Inverts the parent's setting for swipe-back on this screen.
        return !super.isSupportSwipeBack()
    }

}
