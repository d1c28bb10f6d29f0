/*
 * Gives the child-detail screen its network calls. Each call is forwarded straight to UserService,
 * and that service's Flowable is returned with no threading, mapping or error handling added, so
 * callers supply schedulers and parse the String results themselves. Only gotChildMemberInfo
 * builds a request body itself.
 */
package cn.alvodex.android.parent.mvp.datasource

import cn.alvodex.android.commons.mvp.BaseModel
import cn.alvodex.android.parent.http.UserService
import cn.alvodex.android.parent.model.BuyConfig
import cn.alvodex.android.parent.model.ChildInfo
import cn.alvodex.android.parent.model.SubmitChildIdList
import cn.alvodex.android.parent.mvp.contract.ChildInfoDetailShowContract
import cn.alvodex.android.parent.utils.GsonU

import io.reactivex.Flowable

import javax.inject.Inject

import okhttp3.MediaType
import okhttp3.RequestBody

class ChildInfoDetailShowDataSource @Inject constructor(private val userService: UserService) :
    BaseModel(), ChildInfoDetailShowContract.Model {

    fun gotChildAccountInfo(studentId: Long): Flowable<ChildInfo> {
        return userService.gotChildAccountInfo(studentId)
    }

    /**
     * Wraps the ids in SubmitChildIdList and sends the GsonU.string result as an application/json
     * body; OkHttp encodes the string as UTF-8 because the media type names no charset.
     */
    fun gotChildMemberInfo(studentIdList: MutableList<Long>): Flowable<String> {
        val list = SubmitChildIdList(studentIdList)
        val body = RequestBody.create(
            MediaType.parse("application/json"), GsonU.string(list)
        )
        return userService.gotChildMemberInfo(body)
    }

    fun getTotalBalance(studentId: Long): Flowable<String> {
        return userService.getTotalBalance(studentId)
    }

    fun gotRelieveChild(studentId: Long): Flowable<String> {
        return userService.gotRelieveChild(studentId)
    }
    fun gotImageBuyConfig(): Flowable<List<BuyConfig>> {
        return userService.gotImageBuyConfig()
    }
}
