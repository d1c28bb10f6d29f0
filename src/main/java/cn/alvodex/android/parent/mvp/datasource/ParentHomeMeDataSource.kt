/*
 * Backs the parent profile page with child accounts, contact number, invite image config, the
 * teacher-reminder stage and child membership info. Each call goes straight to UserService and
 * returns its Flowable. Nothing is cached in this class, so every call reaches the service again.
 */
package cn.alvodex.android.parent.mvp.datasource

import cn.alvodex.android.commons.mvp.BaseModel
import cn.alvodex.android.parent.http.UserService
import cn.alvodex.android.parent.model.BindingChildInfo
import cn.alvodex.android.parent.model.BuyConfig
import cn.alvodex.android.parent.model.SubmitChildIdList
import cn.alvodex.android.parent.model.TeacherRemind
import cn.alvodex.android.parent.mvp.contract.ParentHomeMeContract
import cn.alvodex.android.parent.utils.GsonU

import io.reactivex.Flowable

import javax.inject.Inject

import okhttp3.MediaType
import okhttp3.RequestBody

class ParentHomeMeDataSource @Inject constructor(private val userService: UserService) :
    BaseModel(), ParentHomeMeContract.Model {
    fun gotParentChildAccounts(): Flowable<MutableList<BindingChildInfo>> {
        return userService.gotParentChildAccounts()
    }

    fun gotContactPhoneNum(): Flowable<String> {
        return userService.gotContactPhoneNum()
    }

    /**
     * Returns a single BuyConfig, unlike gotImageBuyConfig in the other data sources, which
     * returns a list.
     */
    fun gotImageInviteConfig(): Flowable<BuyConfig> {
        return userService.gotImageInviteConfig()
    }

    fun gotTeacherRemindStage(): Flowable<TeacherRemind> {
        return userService.gotTeacherRemindStage()
    }

    fun postUploadTeacherRemindStage(remind: Boolean): Flowable<String> {
        return userService.postUploadTeacherRemindStage(remind)
    }

    /**
     * Builds the body the same way as MainDataSource does: the ids go into SubmitChildIdList, are
     * converted by GsonU.string and are sent as application/json.
     */
    fun gotChildMemberInfo(studentIdList: MutableList<Long>): Flowable<String> {
        val list = SubmitChildIdList(studentIdList)
        val body = RequestBody.create(
            MediaType.parse("application/json"), GsonU.string(list)
        )
        return userService.gotChildMemberInfo(body)
    }
}
