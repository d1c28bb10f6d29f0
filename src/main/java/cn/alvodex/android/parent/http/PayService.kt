/*
 * Retrofit declarations for balance, payment and order calls under PayScope. Each Server header
 * names the HttpUrlManager base that CustomInterceptor puts in front of the relative path. Api-pay
 * and Api-online endpoints are mixed here, and because none of them sets IgnoreToken, every call
 * also carries access_token.
 */
package cn.alvodex.android.parent.http

import cn.alvodex.android.parent.di.scope.PayScope
import cn.alvodex.android.parent.model.PayPlatform

import io.reactivex.Flowable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Description:服务
 */
@PayScope
interface PayService {

    @GET("payment/balance")
    @Headers("Server:Api-pay")
    fun getBalance(@Query("orderCode") orderCode: String): Flowable<String>

    @GET("payment/gateway/getPaymentConfig.do")
    @Headers("Server:Api-pay")
    fun getPayPlatforms(): Flowable<PayPlatform>

    /**
     * orderCode fills the path segment while studentId becomes the query string, so the token is
     * joined with &.
     */
    @GET("payment/paymentWay/{orderCode}")
    @Headers("Server:Api-pay")
    fun getPaymentWay(@Path("orderCode") orderCode: String, @Query("studentId") studentId: Long): Flowable<String>

    @GET("payment/result/{orderCode}")
    @Headers("Server:Api-pay")
    fun verifyPay(@Path("orderCode") orderCode: String): Flowable<String>

    @GET("clazz/orderList/{page}")
    @Headers("Server:Api-pay")
    fun getPaidOrder(@Path("page") page: Int, @Query("studentId") studentId: Long): Flowable<String>

    @GET("order/app/list/{pageNum}")
    @Headers("Server:Api-online")
    fun getPaidOrderOld(@Path("pageNum") pageNum: Int, @Query("studentId") studentId: Long): Flowable<String>

    @GET("order/app/detail/{order_id}")
    @Headers("Server:Api-online")
    fun getOrderDetailConfirm(@Path("order_id") order_id: String): Flowable<String>

    /**
     * The body is sent as given; its content type comes from the RequestBody the caller builds.
     */
    @POST("order/app/create")
    @Headers("Server:Api-online")
    fun createOrder(@Body typedJson: RequestBody): Flowable<String>
}
