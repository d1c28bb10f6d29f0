/*
 * Loads the data for the parent's own page and pushes it to the view: child accounts, the contact
 * phone number, the invite image config and the teacher-remind setting. It also uploads a changed
 * remind setting. Each method subscribes to one data-source stream and forwards the result through
 * the nullable viewInterface, so nothing reaches the view while that is null. Child accounts are
 * the one chained flow: gotParentChildAccounts collects ids and hands them, with the same list, to
 * gotChildMemberInfo, which ends in showChildPages. Every error handler passes the throwable
 * through ExceptionEngine.handleException to handleHttpError.
 */
package cn.alvodex.android.parent.mvp.presenter

import cn.alvodex.android.commons.http.ExceptionEngine
import cn.alvodex.android.commons.mvp.BasePresenter
import cn.alvodex.android.parent.analytics.EventLog
import cn.alvodex.android.parent.model.BindingChildInfo
import cn.alvodex.android.parent.model.BuyConfig
import cn.alvodex.android.parent.model.StudentIdentityInfo
import cn.alvodex.android.parent.model.TeacherRemind
import cn.alvodex.android.parent.mvp.contract.ParentHomeMeContract
import cn.alvodex.android.parent.mvp.datasource.ParentHomeMeDataSource
import cn.alvodex.android.parent.utils.GsonU
import cn.alvodex.android.parent.utils.JsonU
import cn.alvodex.android.parent.utils.ListU
import cn.alvodex.android.parent.utils.StringU
import com.google.gson.reflect.TypeToken
import javax.inject.Inject
import timber.log.Timber

class ParentHomeMePresenter @Inject
constructor(private val parentHomeMeSource: ParentHomeMeDataSource) : BasePresenter<ParentHomeMeContract.View>(), ParentHomeMeContract.Presenter {

    override fun gotParentChildAccounts() {
        parentHomeMeSource.gotParentChildAccounts()
                .autoDisposable()
                .subscribe({
                    Timber.d("data = $it")
                    // A null or empty account list ends here with no view callback, so neither
                    // showChildPages nor showFailed is called.
                    if (!it.isNullOrEmpty()) {
                        // Ids keep the list order, so for accounts with ids 3 and 7 the member
                        // request gets [3, 7].
                        val ids = mutableListOf<Long>()
                        it.forEach {
                            ids.add(it.id)
                        }
                        gotChildMemberInfo(ids, it)
                    }

                }, {
                    viewInterface?.showFailed("获取学生列表失败")
                    it.printStackTrace()
                    viewInterface?.handleHttpError(ExceptionEngine.handleException(it))

                })
    }

    override fun gotContactPhoneNum() {
        parentHomeMeSource.gotContactPhoneNum()
                .autoDisposable(false)
                .subscribe({
                    EventLog.debugMessage("获取电话成功，$it")
                    Timber.d("data = $it")
                    if (!it.isNullOrEmpty()) {
                        // Only the telephone field of the JSON body is forwarded. An empty body or
                        // a failed request falls back to the same fixed number.
                        val data = JsonU.getString(it, "telephone")
                        viewInterface?.showCallNum(data)
                    } else {
                        viewInterface?.showCallNum("010-55501234")
                    }
                }, {
                    EventLog.debugMessage("获取电话失败，用默认 $it")
                    // The fallback number is shown before handleHttpError runs, so the view still
                    // gets a number when the request fails.
                    viewInterface?.showCallNum("010-55501234")
                    it.printStackTrace()
                    viewInterface?.handleHttpError(ExceptionEngine.handleException(it))

                })
    }

    override fun gotImageInviteConfig() {
        parentHomeMeSource.gotImageInviteConfig().autoDisposable(false)
                .subscribe({
                    Timber.d("gotImageBuyConfig name $it")
                    // The config is forwarded unchanged. On failure the view gets no
                    // showImageInviteConfig call at all.
                    viewInterface?.showImageInviteConfig(it)
                }, {
                    it.printStackTrace()
                    viewInterface?.handleHttpError(ExceptionEngine.handleException(it))
                })
    }

    // Fills studentIdentityInfo on the given list in place and passes that same list to the view
    // on every path.
    fun gotChildMemberInfo(submitIds: MutableList<Long>, bindingChildInfoList: MutableList<BindingChildInfo>) {
        parentHomeMeSource.gotChildMemberInfo(submitIds).autoDisposable(false)
                .subscribe({
                    Timber.d("gotChildMemberInfo name $it")
                    // A null or empty body shows the children without identity info, as a failed
                    // request does.
                    if (it != null && StringU.isNotEmpty(it)) {
                        // The summaries sit under memberSummaryList as a JSON string, which is
                        // parsed on its own below.
                        val data = JsonU.getString(it, "memberSummaryList")
                        var infoList: MutableList<StudentIdentityInfo>? = null
                        try {
                            // A parse exception is swallowed and leaves infoList null, which sends
                            // the flow to the else branch that shows the children without identity
                            // info.
                            infoList = GsonU.convert<MutableList<StudentIdentityInfo>>(data, object : TypeToken<MutableList<StudentIdentityInfo>>() {}.type)

                        } catch (e: Exception) {
                        }

                        if (ListU.notEmpty(infoList)) {
                            // Matching compares each child's id with each summary's userId. With
                            // children 3 and 7 and one summary for user 7, only child 7 gets info
                            // and child 3 keeps its previous value. If two summaries share a
                            // userId, the later one wins.
                            bindingChildInfoList.forEach { eachInfo ->
                                infoList!!.forEach { info ->
                                    if (eachInfo.id == info.userId) {
                                        eachInfo.studentIdentityInfo = info
                                    }
                                }
                            }
                            Timber.d("bindingChildInfoList  $bindingChildInfoList")
                            viewInterface?.showChildPages(bindingChildInfoList)
                        } else {
                            EventLog.debugMessage("我的页面获取孩子的学员信息有问题")
                            viewInterface?.showChildPages(bindingChildInfoList)
                        }
                    } else {
                        viewInterface?.showChildPages(bindingChildInfoList)
                    }

                }, {
                    EventLog.debugMessage("我的页面获取孩子的学员信息有问题，当前不显示孩子对应的学员信息 ${it.message}")
                    // The children are still shown before the error is reported, so a failure here
                    // does not leave the page without its child list.
                    viewInterface?.showChildPages(bindingChildInfoList)
                    it.printStackTrace()
                    viewInterface?.handleHttpError(ExceptionEngine.handleException(it))
                })
    }

    override fun gotTeacherRemindStage() {

        parentHomeMeSource.gotTeacherRemindStage().autoDisposable(false)
                .subscribe({
                    Timber.d("gotTeacherRemindStage name $it")
                    viewInterface?.showSwitchStage(it)
                }, {
                    // On failure the view gets null, so showSwitchStage must accept a missing
                    // stage.
                    viewInterface?.showSwitchStage(null)
                    it.printStackTrace()
                    EventLog.debugMessage("获取老师打电话失败 ${it.message}")
                    viewInterface?.handleHttpError(ExceptionEngine.handleException(it))
                })
    }

    override fun postUploadTeacherRemindStage(remind: Boolean) {

        parentHomeMeSource.postUploadTeacherRemindStage(remind).autoDisposable(false)
                .subscribe({
                    Timber.d("postUploadTeacherRemindStage name $it")
                    EventLog.debugMessage("上报老师是否  ${remind}  需要打电话成功")
                }, {
                    EventLog.debugMessage("上报老师是否  ${remind}  需要打电话失败 ${it.message}")
                    it.printStackTrace()
                    viewInterface?.handleHttpError(ExceptionEngine.handleException(it))
                })
    }
}
