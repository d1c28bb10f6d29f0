/*
 * Drives the parent app's home screen by turning data-source streams about bound child accounts,
 * child details, study progress, member identity and teacher reminders into calls on the attached
 * view. Each method but unDisposable subscribes to MainDataSource streams, sends success values to
 * view callbacks, and on error prints the throwable and passes ExceptionEngine's result to
 * handleHttpError. Every subscription is added to one shared CompositeDisposable, which
 * unDisposable clears. Some results chain: a successful bind check calls bindCurrentChildAccount,
 * which then reloads the child account list, and two flows also write per-user values into
 * BfCache.
 */
package cn.alvodex.android.parent.mvp.presenter

import cn.alvodex.android.commons.http.ExceptionEngine
import cn.alvodex.android.commons.mvp.BasePresenter
import cn.alvodex.android.parent.analytics.EventLog
import cn.alvodex.android.parent.cache.BfCache
import cn.alvodex.android.parent.model.BindingChildInfo
import cn.alvodex.android.parent.model.ChildInfo
import cn.alvodex.android.parent.model.ChildInfoAndTab
import cn.alvodex.android.parent.model.StudentIdentityInfo
import cn.alvodex.android.parent.mvp.contract.MainContract
import cn.alvodex.android.parent.mvp.datasource.MainDataSource
import cn.alvodex.android.parent.utils.GsonU
import cn.alvodex.android.parent.utils.JsonU
import cn.alvodex.android.parent.utils.ListU
import cn.alvodex.android.parent.utils.StringU
import com.google.gson.reflect.TypeToken
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import retrofit2.HttpException
import timber.log.Timber
import javax.inject.Inject

class MainPresenter @Inject constructor(private val dataSource: MainDataSource) : BasePresenter<MainContract.View>(), MainContract.Presenter {

    /**
     * Created on first use and shared by every request in this presenter. Because unDisposable
     * only clears it, the container is never disposed, so the isDisposed guards below still let
     * later requests be added.
     */
    private val compositeDisposable: CompositeDisposable by lazy { CompositeDisposable() }

    override fun gotBindingChildAccount() {
        dataSource.gotBindingChildAccount()
                .autoDisposable(false)
                .subscribe({ bindingChildInfo ->
                    if (bindingChildInfo != null) {
                        if (bindingChildInfo.binding!!) {
                            // Already bound: records a per-user flag, keyed by the cached user_id
                            // appended to the name, and does not touch the view.
                            BfCache.set("params_child_account_exit" + BfCache.getLong("user_id"), true)
                        } else {
                            // Not yet bound: the returned info goes to the view so it can offer
                            // binding.
                            viewInterface?.showChildBindingPop(bindingChildInfo)
                        }
                    } else {
                        viewInterface?.showHomeDefaultBindPage()
                    }
                }, {
                    it.printStackTrace()
                    // A 404 is treated as no binding existing, so the default bind page is shown;
                    // handleHttpError still runs afterwards for every error, including this one.
                    if (it is HttpException) {
                        Timber.d(it.code().toString())
                        if (it.code() == 404) {
                            viewInterface?.showHomeDefaultBindPage()
                        }
                    }
                    viewInterface?.handleHttpError(ExceptionEngine.handleException(it))
                }).let {
                    // Holding the subscription lets unDisposable cancel it; each method below ends
                    // with the same step.
                    if (!compositeDisposable.isDisposed) compositeDisposable.add(it)
                }
    }

    override fun gotParentChildAccounts() {
        dataSource.gotParentChildAccounts()
                .autoDisposable()
                .subscribe({
                    Timber.d("data = $it")
                    // Both a null and an empty list fall back to the default bind page; any
                    // non-empty list goes to showChildPages.
                    if (it == null || it.isEmpty()) {
                        viewInterface?.showHomeDefaultBindPage()
                    } else {
                        viewInterface?.showChildPages(it)
                    }
                }, {
                    // A failed load also falls back to the default bind page before the error is
                    // reported.
                    viewInterface?.showHomeDefaultBindPage()
                    it.printStackTrace()
                    viewInterface?.handleHttpError(ExceptionEngine.handleException(it))
                }).let {
                    if (!compositeDisposable.isDisposed) compositeDisposable.add(it)
                }
    }


    override fun gotChildAccountInfo(studentId: Long) {
        dataSource.gotChildAccountInfo(studentId)
                .autoDisposable(false)
                .subscribe({
                    Timber.d("gotChildAccountInfo name $it")
                    // A null result is ignored, so the view is updated only when data arrives.
                    if (it != null) viewInterface?.gotRealChildInfo(it)
                }, {
                    EventLog.debugMessage("获取孩子信息失败 " + it.message)
                    it.printStackTrace()
                    viewInterface?.handleHttpError(ExceptionEngine.handleException(it))
                }).let {
                    if (!compositeDisposable.isDisposed) compositeDisposable.add(it)
                }
    }

    override fun gotChildAccountInfoAndTab(studentId: Long) {
        // Each source swallows its own error: a failed info request becomes an empty ChildInfo()
        // and a failed tab request an empty string. Because of this, zip still pairs one value
        // from each, and the view gets a result even when either request fails.
        var child: Flowable<ChildInfo> = dataSource.gotChildAccountInfo(studentId).onErrorResumeNext(Flowable.just(ChildInfo()))
        var tab: Flowable<String> = dataSource.gotChildAccountInfoAndTab(studentId).onErrorResumeNext(Flowable.just(""))
        // zip waits for one item from both streams and wraps the pair in ChildInfoAndTab.
        Flowable.zip(child,tab, BiFunction<ChildInfo,String,ChildInfoAndTab> { childInfo, tabJson -> ChildInfoAndTab(childInfo,tabJson)})
                .autoDisposable(false)
                .subscribe({
                    var childInfo : ChildInfo?= it.childInfo
                    var str : String?= it.tabJson
                    if (childInfo != null) {
                        var isHasTab = false
                        try {
                            // The tab JSON reports scheduleIsEmpty, so the flag is inverted:
                            // scheduleIsEmpty true gives isHasTab false, and false gives true. If
                            // the read throws, including when str is null, the empty catch leaves
                            // isHasTab false.
                            isHasTab = JsonU.getBoolean(str!!, "scheduleIsEmpty")
                            isHasTab = !isHasTab
                        } catch (e: Exception) {
                        }
                        viewInterface?.gotRealChildInfoAndTab(childInfo,isHasTab)
                    }else{
                        // Logs both halves of the pair before showing the failure message.
                        EventLog.debugMessage("获取孩子信息"+childInfo+"   tab信息"+str)
                        viewInterface?.showFailed("获取孩子信息失败")
                    }
                }, {
                    EventLog.debugMessage("获取孩子信息失败 " + it.message)
                    viewInterface?.showFailed("获取孩子信息失败")
                    it.printStackTrace()
                    viewInterface?.handleHttpError(ExceptionEngine.handleException(it))
                }).let {
                    if (!compositeDisposable.isDisposed) compositeDisposable.add(it)
                }
    }

    override fun bindCurrentChildAccount(childAccount: BindingChildInfo) {
        dataSource.bindCurrentChildAccount()
                .autoDisposable(false)
                .subscribe({
                    Timber.d("bindCurrentChildAccount = $it")
                    // After a successful bind the view is told first, then the child list is
                    // reloaded through gotParentChildAccounts so the new account appears.
                    viewInterface?.showBindChildAccount(childAccount)
                    gotParentChildAccounts()
                }, {
                    it.printStackTrace()
                    viewInterface?.handleHttpError(ExceptionEngine.handleException(it))
                }).let {
                    if (!compositeDisposable.isDisposed) compositeDisposable.add(it)
                }

    }

    /**
     * The flags choose the path. When jumpBindChildPage is true, the check result and the two
     * remaining flags go to the view unchanged; otherwise the result decides whether to bind right
     * away. childAccount is read only on that second path, when is_invite_student is true, and
     * must be non-null there.
     */
    override fun bindChildAccountCheck(jumpBindChildPage: Boolean, childAccount: BindingChildInfo?,  jumpBindSelfDialog: Boolean,defaultRefuseAfterRefresh: Boolean) {
        dataSource.bindChildAccountCheck()
                .autoDisposable(false)
                .subscribe({
                    if (jumpBindChildPage) {
                        viewInterface?.bindChildAccount(it, jumpBindSelfDialog, defaultRefuseAfterRefresh)
                    } else {
                        if (it?.is_invite_student!!) {
                            bindCurrentChildAccount(childAccount!!)
                        } else {
                            // A refused check shows the message text from the check result.
                            viewInterface?.showFailed(it.message)
                        }
                    }
                }, {
                    viewInterface?.showFailed("绑定检查是失败，请重试")
                    it.printStackTrace()
                    viewInterface?.handleHttpError(ExceptionEngine.handleException(it))
                }).let {
                    if (!compositeDisposable.isDisposed) compositeDisposable.add(it)
                }

    }

    override fun gotStatisticKnowledge(studentId: Long, grade: String) {
        dataSource.gotStatisticKnowledge(studentId, grade)
                .autoDisposable(false)
                .subscribe({
                    Timber.d("gotTodayMaster name $it")
                    viewInterface?.showStatisticKnowledge(it)
                }, {
                    EventLog.debugMessage("首页三件套进度条数据异常" + it.message)
                    it.printStackTrace()
                    viewInterface?.handleHttpError(ExceptionEngine.handleException(it))
                }).let {
                    if (!compositeDisposable.isDisposed) compositeDisposable.add(it)
                }
    }

    override fun gotStatisticCourse(studentId: Long) {
        dataSource.gotStatisticCourse(studentId)
                .autoDisposable(false)
                .subscribe({
                    // Null results are dropped without notifying the view.
                    if (it != null) {
                        viewInterface?.showStatisticCourse(it)
                    }
                }, {
                    EventLog.debugMessage("首页非三件套进度条数据异常" + it.message)
                    it.printStackTrace()
                    viewInterface?.handleHttpError(ExceptionEngine.handleException(it))
                }).let {
                    if (!compositeDisposable.isDisposed) compositeDisposable.add(it)
                }

    }


    //幼儿园获取当前登录学习资料
    override fun gotKgChildAccountLearnDetail(studentId: Long) {
        // Updates the view only for a non-null result; failures are logged with a message before
        // the shared error handling.
        dataSource.gotKgChildAccountLearnDetail(studentId)
                .autoDisposable(false)
                .subscribe({
                    Timber.d("gotKgChildAccountLearnDetail name $it")
                    if (it != null) {
                        viewInterface?.showKgLearnDetailSuccess(it)
                    }
                }, {
                    EventLog.debugMessage("首页幼儿园获取学习进度失败"+it.message)
                    it.printStackTrace()
                    viewInterface?.handleHttpError(ExceptionEngine.handleException(it))
                }).let {
                    if (!compositeDisposable.isDisposed) compositeDisposable.add(it)
                }
    }

    //获取学生的身份信息
    override fun gotChildMemberInfo(studentId: Long) {
        //首页获取当前学生信息
        var list: MutableList<Long> = ArrayList()
        // The data source takes a list of ids; here it always holds just this one student.
        list.clear()
        list.add(studentId)
        dataSource.gotChildMemberInfo(list)
                .autoDisposable(false)
                .subscribe({
                    Timber.d("gotChildMemberInfo name $it")
                    // Returns early, leaving the view unchanged, when the response string is null
                    // or empty.
                    if (it == null || !StringU.isNotEmpty(it)) return@subscribe
                    // The response is read as a JSON object, and only its memberSummaryList field
                    // is parsed, as a list of StudentIdentityInfo.
                    var memberSummaryListStr = JsonU.getString(it, "memberSummaryList")

                    // Any parse failure becomes null, which the emptiness check below turns into
                    // an early return.
                    val mutableList: MutableList<StudentIdentityInfo>? = try {
                        val collectionType = object : TypeToken<MutableList<StudentIdentityInfo>>() {}
                        GsonU.convert(memberSummaryListStr, collectionType.type)
                    } catch (e: Exception) {
                        null
                    }
                    if (!ListU.notEmpty(mutableList)) return@subscribe
                    // Only the first entry is used: it is cached as JSON under a key ending in the
                    // cached user_id, then shown as the member logo.
                    val identityInfo = mutableList!![0]
                    BfCache.set("PARAMS_STUDENT_IDENTITY_CONFIG" + BfCache.getLong("user_id"), GsonU.string(identityInfo))
                    viewInterface?.showMemberLogo(identityInfo)
                }, {
                    EventLog.debugMessage("首页当前用户的信息 "+it.message)
                    it.printStackTrace()
                    viewInterface?.handleHttpError(ExceptionEngine.handleException(it))
                }).let {
                    if (!compositeDisposable.isDisposed) compositeDisposable.add(it)
                }
    }


    //上报老师是否打电话
    override fun postUploadTeacherRemindStage(remind: Boolean) {
        // Report only: success just logs, with remind in the message, and the view is touched only
        // on error.
        dataSource.postUploadTeacherRemindStage(remind)
                .autoDisposable()
                .subscribe({
                    Timber.d("postUploadTeacherRemindStage name $it")
                    EventLog.debugMessage("上报老师是否  " + remind + "  需要打电话成功")
                }, {
                    EventLog.debugMessage("上报老师是否  " + remind + "  需要打电话失败 "+it.message)
                    it.printStackTrace()
                    viewInterface?.handleHttpError(ExceptionEngine.handleException(it))
                }).let {
                    if (!compositeDisposable.isDisposed) compositeDisposable.add(it)
                }
    }

    override fun gotTeacherRemindStage() {

        //获取当前老师环节状态
        dataSource.gotTeacherRemindStage()
                .autoDisposable(false)
                .subscribe({
                    // Success only logs; the view reacts only to the 404 case below.
                    Timber.d("gotTeacherRemindStage name $it")
                }, {
                    it.printStackTrace()
                    if (it is HttpException) {
                        Timber.d(it.code().toString())
                        // A 404 for the stage shows the teacher tips prompt; the generic error
                        // handling still follows.
                        if (it.code() == 404) {
                            viewInterface?.showTipsTeacher()
                        }
                    }
                    viewInterface?.handleHttpError(ExceptionEngine.handleException(it))
                }).let {
                    if (!compositeDisposable.isDisposed) compositeDisposable.add(it)
                }

    }

    override fun unDisposable() {
        // clear rather than dispose cancels the pending requests but keeps the container open, so
        // the presenter can start new requests after this call.
        compositeDisposable.clear()
    }
}
