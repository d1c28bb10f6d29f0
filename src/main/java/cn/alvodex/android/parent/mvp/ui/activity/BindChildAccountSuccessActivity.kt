/*
 * Shows the child that was just bound, with name, phone and a circle-cropped avatar taken from the
 * BindingChildInfo parcel. Tapping the avatar or the continue button asks the presenter to check
 * the binding. The result, delivered to bindChildAccount, either reopens the bind page or posts a
 * reminder event and closes this page. The confirm button posts that event and closes at once. The
 * hardware back key is ignored.
 */
package cn.alvodex.android.parent.mvp.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import cn.alvodex.android.commons.mvp.BaseActivity
import cn.alvodex.android.commons.utils.doOnClick
import cn.alvodex.android.extensions.startActivity
import cn.alvodex.android.parent.Event.TipsTeacherRemindEvent
import cn.alvodex.android.parent.common.UIActivity
import cn.alvodex.android.parent.config.GlideApp
import cn.alvodex.android.parent.model.BindingChildInfo
import cn.alvodex.android.parent.model.BindingChildInfoCheck
import cn.alvodex.android.parent.mvp.contract.BindChildAccountSuccessContract
import cn.alvodex.android.parent.utils.ChildInfoU
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.aty_bind_child_account_success.*
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.TimeUnit

class BindChildAccountSuccessActivity : UIActivity<BindChildAccountSuccessContract.Presenter, BindChildAccountSuccessContract.View>()
        , BindChildAccountSuccessContract.View {
    override var layoutId: Int = cn.alvodex.android.parent.R.layout.aty_bind_child_account_success
    /**
     * Set in getArgs and read in initView, so this page must be started through startAction with
     * the parcel present.
     */
    private lateinit var childInfo: BindingChildInfo
    override fun getArgs(bundle: Bundle?) {
        bundle?.apply {
            // The cast throws if the parcel is missing from the bundle.
            childInfo = bundle.getParcelable<BindingChildInfo>(PARAMS_BIND_CHILD_ACCOUNT) as BindingChildInfo
        }
    }

    override fun initView() {
        super.initView()
        mTvBindPageChildNameSuccess.text = ChildInfoU.getBindChildName(childInfo)
        mTvBindPageChildPhoneSuccess.text = ChildInfoU.getBindChildPhone(childInfo)
        GlideApp.with(this)
                .load(ChildInfoU.getBindChildAvatar(childInfo))
                .circleCrop()
                .into(mIvBindPageAvatarSuccess)
    }

    override fun initListener() {
        // The avatar and the continue button both run the same presenter check.
        mIvBindPageAvatarSuccess.doOnClick { presenter.bindChildAccountCheck() }

        mTvBindPageConfirmSuccess.doOnClick {
            EventBus.getDefault().post(TipsTeacherRemindEvent())
            finish()
        }
        mTvBindPageContinueAccount.doOnClick { presenter.bindChildAccountCheck() }
    }

    override fun isSupportSwipeBack(): Boolean {
        return !super.isSupportSwipeBack()
    }


    override fun onBackPressed() {
        // Back key is ignored on this page
    }

    @SuppressLint("CheckResult")
    override fun bindChildAccount(bindChildCheck: BindingChildInfoCheck) {
        // When is_invite_student is true, the bind page opens with its from-success flag set and
        // this page closes. The back icon there will then post the reminder event.
        if (bindChildCheck.is_invite_student)
            BindChildAccountActivity.startAction(this, true, true)
        else {
            EventBus.getDefault().post(TipsTeacherRemindEvent())
            onTip(bindChildCheck.message)
            // The tip is shown first, then the page finishes after 200 ms on the main thread. An
            // error during the wait is only printed, and the page stays open.
            Observable.timer(200, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        finish()
                    }, {
                        it.printStackTrace()
                    })
        }
    }

    override fun showFailed(msg: String) {
        onTip(msg)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Called after super.onDestroy so the presenter can release its pending requests.
        presenter.unDisposable()
    }

    companion object {
        const val PARAMS_BIND_CHILD_ACCOUNT = "params_bind_child_account"

        /**
         * closeActivity is true, so the calling page is closed when this one opens.
         */
        fun startAction(activity: BaseActivity<*, *>, childInfo: BindingChildInfo) {
            Bundle().apply {
                this.putParcelable(PARAMS_BIND_CHILD_ACCOUNT, childInfo)
                // The child info travels as a Parcelable under the key that getArgs reads.
                activity.startActivity<BindChildAccountSuccessActivity>(this, closeActivity = true)
            }
        }
    }

}
