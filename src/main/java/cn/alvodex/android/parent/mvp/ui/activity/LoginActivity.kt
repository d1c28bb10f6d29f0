/*
 * Login screen that hosts two fragments in the same container: the password login first, and the
 * verification-code login swapped in by forwardVerifyLogin. The back arrow and the system back key
 * both return from the code screen to the password screen, and currentFragment records which one
 * is showing. Public methods called by the fragments forward to the presenter with fixed type
 * strings, and the presenter's view callbacks are routed to the code fragment, a tip, or the main
 * screen. The companion startAction requires storage permission before this activity is opened.
 */
package cn.alvodex.android.parent.mvp.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout

import cn.alvodex.android.commons.mvp.BaseActivity
import cn.alvodex.android.commons.mvp.DefaultFragment
import cn.alvodex.android.commons.utils.doOnClick
import cn.alvodex.android.extensions.startActivity
import cn.alvodex.android.parent.R
import cn.alvodex.android.parent.common.UIActivity
import cn.alvodex.android.parent.ext.loadUrlRes
import cn.alvodex.android.parent.mvp.contract.LoginContract
import cn.alvodex.android.parent.mvp.ui.fragment.LoginPhonePwdFragment
import cn.alvodex.android.parent.mvp.ui.fragment.LoginPhoneVerifyFragment

import com.gyf.barlibrary.ImmersionBar
import com.hjq.toast.ToastUtils
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.Permission

import timber.log.Timber

/**
 * 功能: 登录页面
 */

class LoginActivity : UIActivity<LoginContract.Presenter, LoginContract.View>(), LoginContract.View {
    override var layoutId: Int = R.layout.aty_login
    /**
     * Tracks the visible fragment; onBackPressed relies on it to decide between switching
     * fragments and leaving.
     */
    private var currentFragment : DefaultFragment? = null
    private var loginPhoneFragment: LoginPhonePwdFragment?= null
    private var loginPhoneVerifyFragment: LoginPhoneVerifyFragment?=null

    override fun initView() {
        super.initView()
        getStatusBarConfig()!!.fullScreen(true).transparentStatusBar()
                .statusBarColor(R.color.c_ffd857).navigationBarColor(R.color.white).transparentNavigationBar()
                .init()
        ImmersionBar.setTitleBar(this, findViewById<RelativeLayout>(R.id.mIvLogin))
        findViewById<ImageView>(R.id.mLoginImage).loadUrlRes(R.drawable.image_login_page)

        loginPhoneFragment = LoginPhonePwdFragment.newInstance()
        currentFragment = loginPhoneFragment

        // The first fragment is added; every later switch uses replace on the same container.
        supportFragmentManager.beginTransaction().add(findViewById<FrameLayout>(R.id.mFlContent).id, loginPhoneFragment!!).commitAllowingStateLoss()
    }

    override fun initListener() {
        findViewById<ImageView>(R.id.mIvBack).doOnClick {
            backToLoginMenu()
        }
    }

    override fun isSupportSwipeBack(): Boolean {
        return !super.isSupportSwipeBack()
    }
    private fun backToLoginMenu(){
        // The password fragment is built once and reused on each return.
        if (loginPhoneFragment == null) {
            loginPhoneFragment = LoginPhonePwdFragment.newInstance()
        }

            currentFragment = loginPhoneFragment
            supportFragmentManager.beginTransaction().setCustomAnimations(R.anim
                    .slide_left_in, R.anim.slide_right_out).replace(findViewById<FrameLayout>(R.id.mFlContent).id, loginPhoneFragment!!).commitAllowingStateLoss()
        // The back arrow is shown only while the code fragment is visible, see forwardVerifyLogin.
        findViewById<ImageView>(R.id.mIvBack).visibility = View.GONE
    }

    fun forwardVerifyLogin(mobile:String){
        // The first call creates the fragment with the number; later calls reuse it and overwrite
        // its arguments under "params_mobile", so entering a second number replaces the first.
        if (loginPhoneVerifyFragment==null){
            loginPhoneVerifyFragment = LoginPhoneVerifyFragment.newInstance(mobile)
        }else{
            val bundle = Bundle()
            bundle.putString("params_mobile", mobile)
            loginPhoneVerifyFragment?.arguments = bundle
        }
        currentFragment = loginPhoneVerifyFragment

        supportFragmentManager.beginTransaction().setCustomAnimations(R.anim.slide_right_in, R.anim
                .slide_left_out).replace(findViewById<FrameLayout>(R.id.mFlContent).id, loginPhoneVerifyFragment!!).commitAllowingStateLoss()
        findViewById<ImageView>(R.id.mIvBack).visibility = View.VISIBLE
    }

    fun loginPwd(loginMobile:String,pwd:String){
        // Login calls pass the type "family_login", while setPwdForRegister passes "family".
        presenter.loginPwd(loginMobile, pwd, "family_login")
    }

    fun validateCode(phoneNum : String){
        presenter.verifyCodeSend(phoneNum, "family_login")
    }

    fun loginVerifyCode(loginMobile:String,verifyCode:String){
        presenter.loginVerifyCode(loginMobile, verifyCode, "family_login")
    }


    fun setPwdForRegister(pwd:String,loginMobile:String,verifyCode:String){
        presenter.setPwd(pwd, loginMobile, verifyCode, "family")
    }


    /**
     * These callbacks use safe calls, so they are ignored if the code fragment was never created.
     */
    override fun requestVerificationCodeError(errorStr:String) {
        loginPhoneVerifyFragment?.requestVerificationCodeError(errorStr)
    }

    override fun requestVerificationCodeSuccess() {
        loginPhoneVerifyFragment?.requestVerificationCodeSuccess()
    }

    override fun loginSuccess() {
        Timber.d("loginSuccess")
        // Opens the main screen; this activity is not finished here.
        MainActivity.startAction(this)
    }

    override fun loginFail(msg: String) {
        // Shows the presenter's failure message as a tip.
        onTip(msg)
    }

    override fun showRegisterPwd() {
        // Tells the code fragment that the code was accepted and a password can now be set.
        loginPhoneVerifyFragment?.checkCodeSuccess()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.unDisposable()
        // Releases the ImmersionBar instance bound to this activity.
        ImmersionBar.with(this).destroy()
    }

    override fun onBackPressed() {
        // On the code screen, back returns to the password fragment instead of leaving the
        // activity.
        if (currentFragment !=null && currentFragment is LoginPhoneVerifyFragment){
            backToLoginMenu()
        }else {
            super.onBackPressed()
        }
    }


    companion object {

        /**
         * Storage permission must be granted before the login screen opens; on denial only a toast
         * listing the denied permissions is shown.
         */
        fun startAction(activity: BaseActivity<*, *>){
            AndPermission.with(activity)
                    .runtime()
                    .permission(Permission.Group.STORAGE)
                    .onGranted { permissions ->
                        activity.startActivity(LoginActivity::class.java, null, true)
                    }
                    .onDenied {
                        ToastUtils.show("$it Permission Denied")
                    }
                    .start()
        }
    }

}
