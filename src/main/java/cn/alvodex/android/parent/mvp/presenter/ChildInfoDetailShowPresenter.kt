/*
 * Loads a child's account balance, account info with the first member identity, and an image
 * purchase config, and unbinds a child, handing each outcome to the attached view. Each method
 * subscribes to one data source call, sends success and failure to the nullable viewInterface, and
 * adds the subscription to one shared CompositeDisposable. unDisposable clears that container.
 * Stream errors are passed through ExceptionEngine.handleException before handleHttpError.
 */
package cn.alvodex.android.parent.mvp.presenter

import cn.alvodex.android.commons.http.ExceptionEngine
import cn.alvodex.android.commons.mvp.BasePresenter
import cn.alvodex.android.parent.analytics.EventLog
import cn.alvodex.android.parent.model.ChildInfo
import cn.alvodex.android.parent.model.ChildInfoAndMember
import cn.alvodex.android.parent.model.StudentIdentityInfo
import cn.alvodex.android.parent.mvp.contract.ChildInfoDetailShowContract
import cn.alvodex.android.parent.mvp.datasource.ChildInfoDetailShowDataSource
import cn.alvodex.android.parent.utils.GsonU
import cn.alvodex.android.parent.utils.JsonU
import cn.alvodex.android.parent.utils.ListU
import com.google.gson.reflect.TypeToken
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import timber.log.Timber
import javax.inject.Inject

class ChildInfoDetailShowPresenter @Inject constructor(private val dataSource: ChildInfoDetailShowDataSource) :
    BasePresenter<ChildInfoDetailShowContract.View>(), ChildInfoDetailShowContract.Presenter {

    /**
     * Created on first use. unDisposable only clears it, so it never becomes disposed and later
     * requests can still be added.
     */
    val compositeDisposable: CompositeDisposable by lazy { CompositeDisposable() }

    override fun getTotalBalance(studentId: Long) {
        val disposable = dataSource.getTotalBalance(studentId)
            .autoDisposable()
            .subscribe({
                // The balance is read before the code is checked, but it reaches the view only
                // when returnCode is 200; any other code, such as 500, calls loadBalanceFailed.
                val balance = JsonU.getDouble(it, "data")
                val returnCode = JsonU.getInt(it, "returnCode")
                if (returnCode == 200) {
                    viewInterface?.loadBalanceSuccess(balance)
                } else {
                    viewInterface?.loadBalanceFailed()
                }
            }, {
                viewInterface?.loadBalanceFailed()
                viewInterface?.handleHttpError(ExceptionEngine.handleException(it))
            })
        // Adding is skipped once the container is disposed.
        if (!compositeDisposable.isDisposed) {
            compositeDisposable.add(disposable)
        }
    }

    override fun gotChildAccountInfoAndMember(studentId: Long) {
        // A failed account request becomes an empty ChildInfo, so zip still emits and the view is
        // shown with blank child data instead of an error.
        val childInfoFlowable = dataSource.gotChildAccountInfo(studentId)
            .onErrorResumeNext(Flowable.just(ChildInfo()))

        // The member endpoint takes a list of ids; here it holds just this student.
        val ids = ArrayList<Long>()
        ids.clear()
        ids.add(studentId)
        // A failed member request becomes an empty string, which then yields no identity.
        val strFlowable = dataSource.gotChildMemberInfo(ids)
            .onErrorResumeNext(Flowable.just(""))

        // zip pairs the first emission of each stream into one ChildInfoAndMember.
        val disposable = Flowable.zip(childInfoFlowable, strFlowable,
            BiFunction<ChildInfo, String, ChildInfoAndMember> { childInfo, memberJson -> ChildInfoAndMember(childInfo, memberJson) })
            .autoDisposable()
            .subscribe({
                val childInfo = it.childInfo
                val str = it.memberJson
                if (it != null) {
                    val memberSummaryListStr = JsonU.getString(str, "memberSummaryList")
                    // A parse failure yields null, so malformed member JSON is treated the same as
                    // an empty list.
                    val memberSummaryList = try {
                        val type = object : TypeToken<MutableList<StudentIdentityInfo>>() {}.type
                        GsonU.convert<MutableList<StudentIdentityInfo>>(memberSummaryListStr, type)
                    } catch (e: Exception) {
                        null
                    }
                    if (ListU.notEmpty(memberSummaryList)) {
                        // Only the first entry of the list is shown; if the list is null or empty,
                        // the view gets null as the identity.
                        viewInterface?.showChildInfoAndMember(childInfo, memberSummaryList!![0])
                    } else {
                        viewInterface?.showChildInfoAndMember(childInfo, null)
                    }
                } else {
                    viewInterface?.showFailed("获取孩子信息失败和身份信息失败")
                }
            }, {
                EventLog.debugMessage("获取孩子信息失败和身份信息失败 " + it.message)
                viewInterface?.showFailed("获取孩子信息失败和身份信息失败")
                it.printStackTrace()
                viewInterface?.handleHttpError(ExceptionEngine.handleException(it))
            })
        if (!compositeDisposable.isDisposed) {
            compositeDisposable.add(disposable)
        }
    }

    /**
     * On success the view is told the child was unbound; on failure it gets a retry message and
     * the mapped HTTP error.
     */
    override fun gotRelieveChild(studentId: Long) {
        val disposable = dataSource.gotRelieveChild(studentId)
            .autoDisposable(false)
            .subscribe({
                EventLog.debugMessage("家长解除当前绑定孩子成功")
                viewInterface?.relieveSuccess()
            }, {
                EventLog.debugMessage("家长解除当前绑定孩子失败 " + it.message)
                viewInterface?.showFailed("解除绑定失败，请稍后再尝试~")
                it.printStackTrace()
                viewInterface?.handleHttpError(ExceptionEngine.handleException(it))
            })
        if (!compositeDisposable.isDisposed) {
            compositeDisposable.add(disposable)
        }
    }

    override fun gotImageBuyConfig() {
        val disposable = dataSource.gotImageBuyConfig()
            .autoDisposable(false)
            .subscribe({
                Timber.d("gotImageBuyConfig name $it")
                viewInterface?.showImageBuyConfig(it)
            }, {
                it.printStackTrace()
                viewInterface?.handleHttpError(ExceptionEngine.handleException(it))
            })
        if (!compositeDisposable.isDisposed) {
            compositeDisposable.add(disposable)
        }
    }

    /**
     * Cancels every tracked request while leaving the container usable for later calls.
     */
    override fun unDisposable() {
        compositeDisposable.clear()
    }
}
