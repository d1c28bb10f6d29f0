/*
 * Base activity that runs a fixed order of subclass hooks inside onCreate. beforeOnCreate runs
 * first. Then super.onCreate runs, getArgs receives the intent extras, and initSetting runs. The
 * layout from layoutId is then set as the content view, followed by initView, initListener and
 * start. On API level 26 exactly, when the theme reads as translucent or floating, it first uses
 * reflection to set the activity's screen orientation to unspecified. Subclasses must supply
 * layoutId; every other hook is empty by default.
 */
package cn.alvodex.android.framework

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.TypedArray
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate

abstract class CommActivity : AppCompatActivity(), ICommContract.ICommV {

    /**
     * Runs at construction, before onCreate, so it is already in effect when the content view is
     * inflated.
     */
    init {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // On Android 8.0, clear the fixed orientation of translucent or floating activities
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            if (isTranslucentOrFloating()) {
                val result = fixOrientation()
                Log.d("CommActivity", "onCreate fixOrientation when Oreo, result = $result")
            }
        }
        // Order matters: beforeOnCreate is the only hook called before super.onCreate. initView
        // and later hooks run after setContentView, so they can look up views from layoutId.
        beforeOnCreate()
        super.onCreate(savedInstanceState)
        val intent = intent
        getArgs(intent.extras)
        initSetting()
        setContentView(layoutId)
        initView()
        initListener()
        start()
    }

    /**
     * Sets screenOrientation on Activity's private mActivityInfo field. Returns true on success,
     * or false with a printed stack trace if the field lookup, access or cast fails.
     */
    private fun fixOrientation(): Boolean {
        try {
            val field = Activity::class.java.getDeclaredField("mActivityInfo")
            field.isAccessible = true
            val o = field.get(this)
            (o as ActivityInfo).screenOrientation =
                ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED // 去掉方向的限制
            field.isAccessible = false
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false
    }

    /**
     * Reads the internal Window styleable array for this theme and passes it to the hidden static
     * ActivityInfo.isTranslucentOrFloating. Any reflection failure leaves the result false, so
     * fixOrientation is skipped.
     */
    private fun isTranslucentOrFloating(): Boolean {
        var result = false
        try {
            val styleableRes =
                Class.forName("com.android.internal.R\$styleable").getField("Window")[null] as IntArray
            val ta = this.obtainStyledAttributes(styleableRes)
            val m = ActivityInfo::class.java.getMethod(
                "isTranslucentOrFloating",
                TypedArray::class.java
            )
            m.isAccessible = true
            result = m.invoke(null, ta) as Boolean
            ta.recycle()
            m.isAccessible = false
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return result
    }

    open fun beforeOnCreate() {}

    open fun getArgs(extras: Bundle?) {}

    /**
     * Layout resource passed to setContentView, read once per onCreate.
     */
    abstract var layoutId: Int

    open fun initSetting() {}

    open fun initView() {}

    open fun initListener() {}

    open fun start() {}

}
