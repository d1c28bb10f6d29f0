/*
 * Shows the phone-and-password login form, prefilled from the BfCache entries "user_phone" and
 * "user_pwd". initView hands the login button and both fields to an EditTextInputHelper, and
 * onDestroy releases them. A login click rejects phone text whose length is not 11 and otherwise
 * passes both fields to the host LoginActivity. The verify-login link sends the phone text to that
 * activity.
 */
package cn.alvodex.android.parent.mvp.ui.fragment

import android.os.Bundle

import cn.alvodex.android.commons.mvp.DefaultFragment
import cn.alvodex.android.commons.utils.doOnClick
import cn.alvodex.android.parent.R
import cn.alvodex.android.parent.cache.BfCache
import cn.alvodex.android.parent.mvp.ui.activity.LoginActivity
import cn.alvodex.android.parent.utils.EditTextInputHelper
import kotlinx.android.synthetic.main.frg_login_phone_pwd.*

class LoginPhonePwdFragment : DefaultFragment() {

    companion object {
        fun newInstance(): LoginPhonePwdFragment {
            return LoginPhonePwdFragment().apply {
                arguments = Bundle()
            }
        }
    }

    private var mEditTextInputHelper: EditTextInputHelper? = null

    override var layoutId = R.layout.frg_login_phone_pwd

    override fun initView() {
        super.initView()
        mEtLoginPhone.setText(BfCache.get("user_phone"))
        mEtLoginPwd.setText(BfCache.get("user_pwd"))

        mEditTextInputHelper = EditTextInputHelper(mBtnLogin, false)
        mEditTextInputHelper!!.addViews(mEtLoginPhone, mEtLoginPwd)
    }

    override fun initListener() {
        super.initListener()
        mBtnLogin.doOnClick {
            if (mEtLoginPhone.text.toString().length != 11){
                onTip(getString(R.string.phone_input_error))
                return@doOnClick
            }
            (activity as? LoginActivity)?.loginPwd(mEtLoginPhone.text.toString(), mEtLoginPwd.text.toString())

        }

        mTvVerifyLogin.doOnClick {
            (activity as LoginActivity).forwardVerifyLogin(mEtLoginPhone.text.toString())
        }
    }


    override fun onDestroy() {
        mEditTextInputHelper?.removeViews()
        super.onDestroy()
    }
}
