/*
 * Retrofit declarations for parent login, child binding, learning statistics, reports, schedules
 * and static config files. Each method's Server header picks the HttpUrlManager base that
 * CustomInterceptor joins to the relative path. The mobile/send, signup and login calls and the
 * Api-res config files set IgnoreToken:true and go out without access_token; every other call gets
 * the BfCache token appended. Path values are substituted into the URL, @Query values follow ?,
 * and @Field values form a form-encoded body, which decides whether the token is joined with ? or
 * &.
 */
package cn.alvodex.android.parent.http

import cn.alvodex.android.parent.di.scope.UserScope
import cn.alvodex.android.parent.model.BindingChildInfo
import cn.alvodex.android.parent.model.BindingChildInfoCheck
import cn.alvodex.android.parent.model.BuyConfig
import cn.alvodex.android.parent.model.ChildInfo
import cn.alvodex.android.parent.model.ChildTodayLearn
import cn.alvodex.android.parent.model.ChildTodayMasterCourse
import cn.alvodex.android.parent.model.ChildTodayMasterWordsAndPhrases
import cn.alvodex.android.parent.model.CourseAiTest
import cn.alvodex.android.parent.model.CourseChildKgLearn
import cn.alvodex.android.parent.model.CourseChildLearn
import cn.alvodex.android.parent.model.CoursePlan
import cn.alvodex.android.parent.model.CourseReport
import cn.alvodex.android.parent.model.FamousClassBean
import cn.alvodex.android.parent.model.Login
import cn.alvodex.android.parent.model.ParentAccountInfo
import cn.alvodex.android.parent.model.Register
import cn.alvodex.android.parent.model.StageReport
import cn.alvodex.android.parent.model.StageReportList
import cn.alvodex.android.parent.model.StatisticCourse
import cn.alvodex.android.parent.model.TeacherRemind
import cn.alvodex.android.parent.model.TeachingMaterialKnowledge
import cn.alvodex.android.parent.model.TeachingMaterialKnowledgeData
import cn.alvodex.android.parent.model.TodayTask

import io.reactivex.Flowable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Description:服务
 */
@UserScope
interface UserService {

    /**
     * mobile and type travel in the form-encoded body, not in the URL; IgnoreToken keeps
     * access_token off this request.
     */
    @FormUrlEncoded
    @POST("mobile/send")
    @Headers("Server:Api", "IgnoreToken:true")
    fun verifyCodeSend(@Field("mobile") mobile: String, @Field("type") type: String): Flowable<String>


    /**
     * All four values, the password included, are form fields in the POST body, and the reply is
     * parsed as Register.
     */
    @FormUrlEncoded
    @POST("signup")
    @Headers("Server:Api", "IgnoreToken:true")
    fun setPwd(@Field("password") password: String, @Field("mobile") mobile: String, @Field("code") code: String, @Field("type") type: String): Flowable<Register>

    /**
     * This call shares its path with loginPwd; it sends the code field where loginPwd sends
     * password.
     */
    @FormUrlEncoded
    @POST("family/login")
    @Headers("Server:Api", "IgnoreToken:true")
    fun loginVerifyCode(@Field("mobile") mobile: String, @Field("code") code: String, @Field("type") type: String): Flowable<Login>

    /**
     * Sends password in place of code; both login calls parse the reply as Login.
     */
    @FormUrlEncoded
    @POST("family/login")
    @Headers("Server:Api", "IgnoreToken:true")
    fun loginPwd(@Field("mobile") mobile: String, @Field("password") password: String, @Field("type") type: String): Flowable<Login>


    //绑定子账号时   手机验证码发送
    @POST("parents/family/mobile/invite/{mobile}")
    @Headers("Server:Api")
    fun verifyCodeChildSend(@Path("mobile") mobile: String): Flowable<String>

    //绑定子账号时   手机验证码核对并绑定

    /**
     * @param mobile 手机号
     * @param code  验证码
     */
    @POST("parents/family/mobile/accept/{mobile}/{code}")
    @Headers("Server:Api")
    fun bindChildAccount(@Path("mobile") mobile: String, @Path("code") code: String): Flowable<BindingChildInfo>


    //绑定子账号时   自动获取发现可以绑定的账号信息
    @GET("parents/family/relation/check")
    @Headers("Server:Api")
    fun bindChildAccountCheck(): Flowable<BindingChildInfoCheck>


    /**
     * POST to the same path that gotBindingChildAccount reads with GET; it has no body or
     * parameters, so the URL is only the path plus ?access_token=....
     */
    @POST("parents/family/binding/me")
    @Headers("Server:Api")
    fun bindCurrentChildAccount(): Flowable<String>

    /**
     * The child who invited this parent, read with the same path as bindCurrentChildAccount:
     * binding is false while the invitation waits, true once accepted; HTTP 404 when there is none.
     */
    @GET("parents/family/binding/me")
    @Headers("Server:Api")
    fun gotBindingChildAccount(): Flowable<BindingChildInfo>


    /**
     * All bound children come back as one list, parsed into a MutableList that the caller may
     * change.
     */
    @GET("parents/family/relation")
    @Headers("Server:Api")
    fun gotParentChildAccounts(): Flowable<MutableList<BindingChildInfo>>

    /**
     * The request carries no parameter of its own, so its URL is just
     * parents/family/me?access_token=....
     */
    @GET("parents/family/me")
    @Headers("Server:Api")
    fun getParentAccountInfo(): Flowable<ParentAccountInfo>

    /**
     * remind is form-encoded as the text true or false; gotTeacherRemindStage reads the setting
     * back with GET on the same path.
     */
    @FormUrlEncoded
    @POST("parents/family/remind")
    @Headers("Server:Api")
    fun postUploadTeacherRemindStage(@Field("remind") remind: Boolean): Flowable<String>

    /**
     * The caller builds the RequestBody and with it the content type; the report data travels only
     * in the body.
     */
    @POST("alvodex-online-service/report/stage/parent/recoverFreshReport")
    @Headers("Server:Api-Base")
    fun postReportSummary(@Body requestBody: RequestBody): Flowable<String>


    /**
     * Reads the flag that postUploadTeacherRemindStage sets, parsed as TeacherRemind.
     */
    @GET("parents/family/remind")
    @Headers("Server:Api")
    fun gotTeacherRemindStage(): Flowable<TeacherRemind>


    /**
     * studentId is the only path segment that varies, and the reply is parsed as ChildInfo.
     */
    @GET("parents/family/student/{studentId}")
    @Headers("Server:Api")
    fun gotChildAccountInfo(@Path("studentId") studentId: Long): Flowable<ChildInfo>

    /**
     * With grade 3 the URL ends in statistic?grade=3, so the interceptor adds &access_token=...
     * rather than ?.
     */
    @GET("parents/family/student/{studentId}/paper/statistic")
    @Headers("Server:Api")
    fun gotStatisticKnowledge(@Path("studentId") studentID: Long, @Query("grade") grade: String): Flowable<TeachingMaterialKnowledge>

    /**
     * Uses the same student path as gotStatisticKnowledge but with no grade filter, and the reply
     * is parsed as StatisticCourse.
     */
    @GET("parents/family/student/{studentId}/national/stage/statistic")
    @Headers("Server:Api")
    fun gotStatisticCourse(@Path("studentId") studentID: Long): Flowable<StatisticCourse>


    /**
     * A DELETE on the student id; the outcome is read only from the raw String reply.
     */
    @DELETE("parents/family/{studentId}")
    @Headers("Server:Api")
    fun gotRelieveChild(@Path("studentId") studentId: Long): Flowable<String>


    /**
     * alias goes in the query string, not in a body, so for student 7 and alias Tom the URL ends
     * parents/family/7/alias?alias=Tom&access_token=....
     */
    @PUT("parents/family/{studentId}/alias")
    @Headers("Server:Api")
    fun changeChildName(@Path("studentId") studentId: Long, @Query("alias") alias: String): Flowable<String>


    /**
     * The four date-based calls share studentId and the date query; they differ only in path
     * segment and reply type.
     */
    @GET("parents/family/learning/student/{studentId}/date")
    @Headers("Server:Api")
    fun gotTodayMaster(@Path("studentId") studentID: Long, @Query("date") date: String): Flowable<ChildTodayMasterCourse>

    /**
     * Parsed as ChildTodayLearn, the same type that gotTodayLearnKg returns from the kindergarten
     * path.
     */
    @GET("parents/family/learning/student/{studentId}/course")
    @Headers("Server:Api")
    fun gotTodayLearn(@Path("studentId") studentID: Long, @Query("date") date: String): Flowable<ChildTodayLearn>

    @GET("parents/family/learning/student/{studentId}/kindergarten")
    @Headers("Server:Api")
    fun gotTodayLearnKg(@Path("studentId") studentID: Long, @Query("date") date: String): Flowable<ChildTodayLearn>

    /**
     * Reads the content under the course path for the same date, parsed as
     * ChildTodayMasterWordsAndPhrases.
     */
    @GET("parents/family/learning/student/{studentId}/course/content")
    @Headers("Server:Api")
    fun gotTodayMasterWordsAndPhrases(@Path("studentId") studentID: Long, @Query("date") date: String): Flowable<ChildTodayMasterWordsAndPhrases>


    /**
     * The kindergarten path below has the same shape but parses into CourseChildKgLearn instead of
     * CourseChildLearn.
     */
    @GET("parents/family/student/{studentId}/learning")
    @Headers("Server:Api")
    fun gotChildAccountLearnDetail(@Path("studentId") studentId: Long): Flowable<CourseChildLearn>

    @GET("parents/family/student/{studentId}/kindergarten")
    @Headers("Server:Api")
    fun gotKgChildAccountLearnDetail(@Path("studentId") studentId: Long): Flowable<CourseChildKgLearn>

    /**
     * smart/test under the student path, parsed as CourseAiTest.
     */
    @GET("parents/family/student/{studentId}/smart/test")
    @Headers("Server:Api")
    fun gotChildAccountAiTest(@Path("studentId") studentId: Long): Flowable<CourseAiTest>

    /**
     * The leading slash makes Retrofit resolve this path from the host root, so the part the
     * interceptor keeps after the host starts directly with parents/family/.
     */
    @GET("/parents/family/student/{studentId}/stage/statistic")
    @Headers("Server:Api")
    fun gotChildAccountTodayTask(@Path("studentId") studentId: Long): Flowable<CourseReport>

    /**
     * Both ids are path segments: student 7 and catalog 12 give
     * parents/family/student/7/catalog/12/textbook.
     */
    @GET("parents/family/student/{studentId}/catalog/{catalogId}/textbook")
    @Headers("Server:Api")
    fun gotChildAccountSchoolSync(
        @Path("studentId") studentId: Long,
        @Path("catalogId") catalogId: Long
    ): Flowable<TeachingMaterialKnowledgeData>


    /**
     * As with postReportSummary, the request data lives entirely in the caller-built body, and the
     * reply stays a raw String.
     */
    @POST("alvodex-online-card/member/info/getStudentMemberInfoForParent")
    @Headers("Server:Api-Base")
    fun gotChildMemberInfo(@Body requestBody: RequestBody): Flowable<String>


    /**
     * The student's balance in cents, in the Api-pay envelope: {"returnCode":200,"data":5000}.
     */
    @GET("payment/balance/total")
    @Headers("Server:Api-pay")
    fun getTotalBalance(@Query("studentId") studentId: Long): Flowable<String>


    /**
     * The ticket name is fixed in the path; no parameter reaches the server beyond the appended
     * token.
     */
    @GET("alvodex-wudaokou-user/ticket/ALVODEX_CUSTOMER_TELEPHONE")
    @Headers("Server:Api-Base")
    fun gotContactPhoneNum(): Flowable<String>


    /**
     * studentId as a query makes the token follow &, as in
     * getStudentWeekSchedule?studentId=7&access_token=....
     */
    @GET("alvodex-online-card/classOpen/parent/getStudentWeekSchedule")
    @Headers("Server:Api-Base")
    fun gotCoursePlan(@Query("studentId") studentId: Long): Flowable<CoursePlan>


    /**
     * The summary and the list below take the same studentId query and differ only in path and
     * reply type.
     */
    @GET("alvodex-online-service/report/stage/parent/getReportSummary")
    @Headers("Server:Api-Base")
    fun gotReportSummary(@Query("studentId") studentId: Long): Flowable<StageReport>

    @GET("alvodex-online-service/report/stage/parent/getReportList")
    @Headers("Server:Api-Base")
    fun gotReportSummaryList(@Query("studentId") studentId: Long): Flowable<StageReportList>

    /**
     * Returns a raw String that the caller interprets; studentId is the only parameter.
     */
    @GET("alvodex-online-card/classOpen/parent/confirmWeekSchedule")
    @Headers("Server:Api-Base")
    fun gotShowPlanTab(@Query("studentId") studentId: Long): Flowable<String>


    @GET("alvodex-online-card/classOpen/student/getScheduleByStudentId/parents")
    @Headers("Server:Api-online")
    fun gotChildAccountFamous(@Query("student_id") studentId: Long): Flowable<FamousClassBean>

    @GET("alvodex-wudaokou-recommend/parents/getKidTaskReportHomePage")
    @Headers("Server:Api-Base")
    fun gotKgChildTodayTask(@Query("student_id") studentId: Long): Flowable<TodayTask>

    /**
     * buy.json is parsed as a list of BuyConfig, while invite.json below is parsed as a single
     * object.
     */
    @GET("family/activity/buy.json")
    @Headers("Server:Api-res", "IgnoreToken:true")
    fun gotImageBuyConfig(): Flowable<List<BuyConfig>>

    @GET("family/activity/invite.json")
    @Headers("Server:Api-res", "IgnoreToken:true")
    fun gotImageInviteConfig(): Flowable<BuyConfig>

    /**
     * With no parameters, the token starts the query: ping?access_token=....
     */
    @GET("ping")
    @Headers("Server:Api")
    fun ping(): Flowable<String>

}
