/*
 * Presenter for the parent home screen that turns the view's requests into data-source calls. Each
 * method passes the student id to the matching ParentHomeDataSource call and subscribes with
 * autoDisposable. On success it logs the value with Timber and hands it to one View callback. On
 * error it calls showFailed with a fixed tag and Chinese message and prints the stack trace. The
 * methods share no state beyond the data source and the view reference, and the class imposes no
 * call order.
 */
package cn.alvodex.android.parent.mvp.presenter

import androidx.lifecycle.Lifecycle
import cn.alvodex.android.commons.mvp.BasePresenter
import cn.alvodex.android.parent.model.ChildInfo
import cn.alvodex.android.parent.mvp.contract.ParentHomeContract
import cn.alvodex.android.parent.mvp.datasource.ParentHomeDataSource
import timber.log.Timber
import javax.inject.Inject

/**
 * Function:家长端任务页面
 */
class ParentHomePresenter @Inject constructor(private val parentHomeDataSource: ParentHomeDataSource) : BasePresenter<ParentHomeContract.View>(), ParentHomeContract.Presenter {
    /**
     * Only the emitted value is logged here; changeChildNameSuccess takes no argument, so the view
     * has to hold the new alias itself if it needs it.
     */
    override fun changeChildName(studentId: Long, alias: String) {
        // Like the loading calls below, this subscription is disposed when the view is destroyed.
        parentHomeDataSource.changeChildName(studentId, alias).autoDisposable(event = Lifecycle.Event.ON_DESTROY)
                .subscribe({
                    Timber.d("change name $it")
                    // Every callback goes through viewInterface?., so a result that arrives while
                    // the view is null is dropped without notice.
                    viewInterface?.changeChildNameSuccess()
                }, {
                    it.printStackTrace()
                    viewInterface?.showFailed("CHILD_NAME", "修改名字失败")
                })
    }

    override fun gotChildAccountInfo(studentId: Long) {
        parentHomeDataSource.gotChildAccountInfo(studentId)
                .autoDisposable().subscribe({
                    Timber.d("gotChildAccountInfo name $it")
                    viewInterface?.gotRealChildInfo(it)
                }, {
                    // This tag is also used by gotChildAccountSchoolSync's failure, so the view
                    // can tell the two apart only by the message text.
                    viewInterface?.showFailed("CHILD_CHILD_INFO", "获取孩子信息失败")
                    it.printStackTrace()
                })
    }

    /**
     * The caller must already hold a ChildInfo. It is returned unchanged alongside the result so
     * the view can pair the sync data with that child.
     */
    override fun gotChildAccountSchoolSync(studentId: Long, childInfo: ChildInfo) {
        // A null or non-numeric publication falls back to 0. For example, "12" sends 12L, while
        // null or "abc" sends 0L.
        parentHomeDataSource.gotChildAccountSchoolSync(studentId, childInfo.publication?.toLongOrNull() ?: 0L)
                .autoDisposable().subscribe({
                    Timber.d("gotChildAccountSchoolSync name $it")
                    viewInterface?.getKnowledge(it, childInfo)
                }, {
                    viewInterface?.showFailed("CHILD_CHILD_INFO", "获取校内同步失败")
                    it.printStackTrace()
                })
    }

    override fun gotChildAccountLearnDetail(studentId: Long) {
        parentHomeDataSource.gotChildAccountLearnDetail(studentId)
                .autoDisposable().subscribe({
                    Timber.d("gotChildAccountLearnDetail name $it")
                    viewInterface?.showLearnDetailSuccess(it)
                }, {
                    viewInterface?.showFailed("CHILD_LEARN_DETAIL", "获取用户课程信息失败")
                    it.printStackTrace()
                })
    }

    override fun gotChildAccountTodayTask(studentId: Long) {
        parentHomeDataSource.gotChildAccountTodayTask(studentId)
                .autoDisposable().subscribe({
                    Timber.d("gotChildAccountTodayTask name $it")
                    viewInterface?.showTodayTaskSuccess(it)
                }, {
                    viewInterface?.showFailed("CHILD_TODAY_TASK", "用户获取今日任务失败")
                    it.printStackTrace()
                })
    }

    override fun gotChildAccountAiTest(studentId: Long) {
        parentHomeDataSource.gotChildAccountAiTest(studentId)
                .autoDisposable().subscribe({
                    Timber.d("gotChildAccountAiTest name $it")
                    viewInterface?.showAiTestSuccess(it)
                }, {
                    viewInterface?.showFailed("CHILD_AI_TEST", "用户获取智能学习失败")
                    it.printStackTrace()
                })
    }

    override fun gotChildAccountFamous(studentId: Long) {
        parentHomeDataSource.gotChildAccountFamous(studentId)
                .autoDisposable().subscribe({
                    Timber.d("gotChildAccountFamous name $it")
                    viewInterface?.showFamousCourse(it)
                }, {
                    viewInterface?.showFailed("CHILD_FAMOUS", "用户获取名师课失败")
                    it.printStackTrace()
                })
    }

    /**
     * The Kg methods report to their own view callbacks with their own CHILD_KG_* failure tags,
     * separate from the earlier methods.
     */
    override fun gotKgChildAccountLearnDetail(studentId: Long) {
        parentHomeDataSource.gotKgChildAccountLearnDetail(studentId)
                .autoDisposable().subscribe({
                    Timber.d("gotKgChildAccountLearnDetail name $it")
                    viewInterface?.showKgLearnDetailSuccess(it)
                }, {
                    viewInterface?.showFailed("CHILD_KG_LEARN_DETAIL", "幼儿园获取学习进度失败")
                    it.printStackTrace()
                })
    }

    override fun gotKgChildTodayTask(studentId: Long) {
        parentHomeDataSource.gotKgChildTodayTask(studentId)
                .autoDisposable().subscribe({
                    Timber.d("gotKgChildTodayTask name $it")
                    viewInterface?.showKgTodayTask(it)
                }, {
                    viewInterface?.showFailed("CHILD_KG_TODAY_TASK", "幼儿园获取今日任务失败")
                    it.printStackTrace()
                })
    }

    /**
     * The result goes to showKgFamousForeignCourse, and failures are reported under
     * CHILD_KG_FAMOUS_COURSE rather than CHILD_FAMOUS.
     */
    override fun gotKgChildAccountFamous(studentId: Long) {
        parentHomeDataSource.gotChildAccountFamous(studentId)
                .autoDisposable().subscribe({
                    Timber.d("gotKgChildAccountFamous name $it")
                    viewInterface?.showKgFamousForeignCourse(it)
                }, {
                    viewInterface?.showFailed("CHILD_KG_FAMOUS_COURSE", "幼儿园获取外教名师课失败")
                    it.printStackTrace()
                })
    }
}
