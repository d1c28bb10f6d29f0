/*
 * Declares the HTTP endpoints of the parent app as a Retrofit interface, which create() turns into
 * a working client. Each method maps to one request. @Path arguments fill the path template,
 * @Query arguments go on the URL, @Field arguments form a form-encoded body and @Body sends a
 * prebuilt OkHttp body. Every endpoint except getVersion, login and signUp passes the caller's
 * token as access_token. Call methods run only when the caller executes or enqueues them, while
 * Observable methods start the request on subscription.
 */
package cn.alvodex.android.parent.http;

import cn.alvodex.android.parent.App;
import cn.alvodex.android.parent.model.ComboIncrease;
import cn.alvodex.android.parent.model.DateLearning;
import cn.alvodex.android.parent.model.DateLesson;
import cn.alvodex.android.parent.model.Login;
import cn.alvodex.android.parent.model.Register;
import cn.alvodex.android.parent.model.StudentInfo;
import cn.alvodex.android.parent.model.StudentLearningInfo;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

public interface HttpApi {

    /**
     * This API on the app's server set (the serverV1 setting), read at each call of create
     */
    static HttpApi create() {
        // Each call builds a fresh Retrofit instance and proxy, so clients created earlier keep
        // the base URL they were built with. Retrofit rejects a base URL whose path does not end
        // in '/'. Converters are tried in the order they are added: StringConverterFactory gets
        // the first chance at each body type, and Gson, which accepts any type, handles the rest.
        // The RxJava2 adapter is what allows the Observable return types.
        return new Retrofit.Builder()
                .baseUrl(App.getInstance().getServerConfig().getApiServer())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(new StringConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(HttpApi.class);
    }

    /**
     * The path has no leading slash, so it resolves under the base URL's path rather than
     * replacing it.
     */
    @GET("android-channel/parent/version.json")
    Call<String> getVersion();

    @FormUrlEncoded
    @Headers("x-be-product: com.boxfishedu.parent:{1.0.1}.{release}")
    @POST("login")
    Observable<Login> login(@Field("username") String username);

    @FormUrlEncoded
    @Headers("x-be-product: com.boxfishedu.parent:{1.0.1}.{release}")
    @POST("signup")
    Observable<Register> signUp(@Field("type") String type);

    /**
     * The token travels in the URL as a query parameter, while deviceMark, type and token go in
     * the form body.
     */
    @FormUrlEncoded
    @Headers("x-be-product: com.boxfishedu.parent:{1.0.1}.{release}")
    @POST("token/addtoken")
    Call<String> jPushAddToken(@Field("deviceMark") String deviceMark, @Field("type") String type, @Field("token") String token, @Query("access_token") String accessToken);

    @FormUrlEncoded
    @Headers("x-be-product: com.boxfishedu.parent:{1.0.1}.{release}")
    @POST("device/add_device")
    Call<String> jPushAddDevice(@Field("deviceMark") String deviceMark, @Query("access_token") String accessToken);

    /**
     * The Java parameter is named deviceId, but it is sent under the form name deviceMark, as in
     * jPushAddDevice.
     */
    @FormUrlEncoded
    @Headers("x-be-product: com.boxfishedu.parent:{1.0.1}.{release}")
    @POST("relationship/bind")
    Call<String> jPushBind(@Field("deviceMark") String deviceId, @Field("userId") String userId, @Query("access_token") String accessToken);

    @FormUrlEncoded
    @Headers("x-be-product: com.boxfishedu.parent:{1.0.1}.{release}")
    @POST("relationship/unbind")
    Call<String> jPushUnBind(@Field("deviceMark") String deviceId, @Field("userId") String userId, @Query("access_token") String accessToken);

    //获取支付平台配置
    @GET("payment/gateway/getPaymentConfig.do")
    Call<String> getPayPlatforms(@Query("access_token") String accessToken, @Query("student_id") long studentId);


    /**
     * Retrofit URL-encodes orderId when filling {order_id}, so a value containing '/' stays one
     * path segment.
     */
    @GET("order/app/detail/{order_id}")
    @Headers("x-be-product: com.boxfishedu.parent:{1.0.1}.{release}")
    Call<String> getOrderDetailConfirm(@Path("order_id") String orderId, @Query("access_token") String token, @Query("student_id") long studentId);

    //余额套餐查询
    @GET("member/parents/buy/{productCode}")
    Call<String> getMemberBuy(@Path("productCode") String productCode, @Query("access_token") String accessToken, @Query("student_id") long studentId);

    //余额支付成功后余额优惠完成
    @GET("member/paymentResult/{memberOrderCode}")
    Call<String> payMemberSuccess(@Path("memberOrderCode") String memberOrderCode, @Query("access_token") String accessToken, @Query("student_id") long studentId);


    //获取用户的卡包信息
    @GET("home/home2")
    @Headers("x-be-product: com.boxfishedu.parent:{1.0.1}.{release}")
    Call<String> getCardInfo(@Query("student_id") long id, @Query("access_token") String accessToken, @Query("student_id") long studentId);

    /**
     * This POST has no body: phone and code are both path segments, so the request carries only
     * the URL and the query token.
     */
    @POST("parents/family/mobile/accept/{phone}/{code}")
    @Headers("x-be-product: com.boxfishedu.parent:{1.0.1}.{release}")
    Call<String> acceptStudent(@Path("phone") String phone, @Path("code") String code, @Query("access_token") String accessToken);

    @GET("callcenter/app/calledPhoneNum")
    @Headers("x-be-product: com.boxfishedu.parent:{1.0.1}.{release}")
    Call<String> getPhoneNum(@Query("access_token") String accessToken, @Query("student_id") long id);

    @GET("order/app/byCode/{code}")
    @Headers("x-be-product: com.boxfishedu.parent:{1.0.1}.{release}")
    Call<String> showOrderInfo(@Path("code") String orderCode, @Query("access_token") String accessToken, @Query("student_id") long id);

    //课表首页
    @GET("fishcard/service/parent/schedule/page")
    @Headers("x-be-product: com.boxfishedu.parent:{1.0.1}.{release}")
    Call<String> getSchedule(@Query("page") int page, @Query("size") int size, @Query("access_token") String accessToken, @Query("student_id") long studentId);

    @POST("parents/family/mobile/invite/{phone}")
    @Headers("x-be-product: com.boxfishedu.parent:{1.0.1}.{release}")
    Call<String> inviteStudent(@Path("phone") String phone, @Query("access_token") String accessToken);

    /**
     * The converters parse the response into a typed list of StudentInfo objects, so the body must
     * be a JSON array.
     */
    @GET("parents/family/students")
    @Headers("x-be-product: com.boxfishedu.parent:{1.0.1}.{release}")
    Call<List<StudentInfo>> getStudents(@Query("access_token") String token);

    //获取上课相关内容接口
    @GET("parents/{stuId}/info")
    @Headers("x-be-product: com.boxfishedu.parent:{1.0.1}.{release}")
    Call<StudentLearningInfo> getStudentLearningInfo(@Path("stuId") long stuId, @Query("access_token") String token);

    /**
     * The student goes out twice, as studentId in the path and as id in the student_id query
     * parameter, so callers must supply both.
     */
    @GET("alvodex-wudaokou-recommend/recommend/parent/{studentId}/{combosId}")
    @Headers("x-be-product: com.boxfishedu.parent:{1.0.1}.{release}")
    Call<ComboIncrease> getSelectCombosIncrease(@Path("studentId") long studentId, @Path("combosId") int combosId,
                                                @Query("access_token") String accessToken, @Query("student_id") long id);

    //获取一天上课的详情
    @GET("parents/learning/{stuId}/{date}")
    @Headers("x-be-product: com.boxfishedu.parent:{1.0.1}.{release}")
    Call<DateLearning> getDateLearning(@Path("stuId") long stuId, @Path("date") String date, @Query("access_token") String token);

    @GET("member/parents/info")
    Call<String> getMemberInfo(@Query("access_token") String accessToken, @Query("student_id") long id);

    /**
     * The date strings fill {dateFrom} and {dateTo} unchanged, so their format is left to the
     * caller and the server.
     */
    @GET("parents/learning-between/{stuId}/{dateFrom}/{dateTo}")
    @Headers("x-be-product: com.boxfishedu.parent:{1.0.1}.{release}")
    Call<List<DateLearning>> getBetweenLearning(@Path("stuId") long stuId, @Path("dateFrom") String customStartDate, @Path("dateTo") String customEndDate, @Query("access_token") String token);

    /**
     * The caller builds the RequestBody, including its media type, and Retrofit sends it unchanged
     * without running a request converter.
     */
    @POST("order/app/experience")
    @Headers("x-be-product: com.boxfishedu.parent:{1.0.1}.{release}")
    Call<String> createExperienceOrder(@Body RequestBody oneYuanBody, @Query("access_token") String accessToken, @Query("student_id") long id);

    /**
     * Subscribing issues the request, and the body is parsed into a list of DateLesson.
     */
    @GET("parents/learning/lessons/{stuId}/{date}")
    @Headers("x-be-product: com.boxfishedu.parent:{1.0.1}.{release}")
    Observable<List<DateLesson>> getDateLessons(@Path("stuId") long stuId, @Path("date") String date,
                                         @Query("access_token") String token);


    //获取课程类目
    @GET("s-mall/app/class-types")
    @Headers("x-be-product: com.boxfishedu.parent:{1.0.1}.{release}")
    Call<String> getClassType(@Query("access_token") String accessToken, @Query("student_id") long id);

    //获取商品包
    @Streaming
    @GET("s-mall/app/combos/{classType}/{comboType}")
    @Headers("x-be-product: com.boxfishedu.parent:{1.0.1}.{release}")
    Call<String> getCombosData(@Path("classType") String classType, @Path("comboType") String comboType, @Query("access_token") String accessToken,
                               @Query("product_code") int code, @Query("student_id") long id);

    //获取赠品活动详情
    @GET("s-mall/app/gift-activity/{activityCode}")
    @Headers("x-be-product: com.boxfishedu.parent:{1.0.1}.{release}")
    Call<String> loadActivityPage(@Path("activityCode") String code, @Query("access_token") String accessToken);

    //获取点评包产品选择列表
    @Streaming
    @GET("s-mall/app/combos/CRITIQUE/FRN")
    @Headers("x-be-product: com.boxfishedu.parent:{1.0.1}.{release}")
    Call<String> getCommentCombosData(@Query("product_code") String productCode, @Query("access_token") String accessToken, @Query("student_id") long id);

    //创建订单
    @POST("order/app/create")
    @Headers("x-be-product: com.boxfishedu.parent:{1.0.1}.{release}")
    Call<String> createOrder(@Body RequestBody body, @Query("access_token") String accessToken, @Query("student_id") long id);

    @GET("member/productList.do")
    Call<String> getMemberProductList(@Query("access_token") String accessToken, @Query("student_id") long id);
}
