/*
 * Builds the single shared HTTP stack that the API interfaces run on. The Application yields a
 * disk Cache. That cache, CustomInterceptor and the logging interceptor go into one OkHttpClient,
 * and that client plus Gson go into Retrofit, which creates UserService and PayService. Every
 * provider is @Singleton, so the component keeps one instance of each.
 */
package cn.alvodex.android.parent.di.module

import android.app.Application

import cn.alvodex.android.parent.http.CustomInterceptor
import cn.alvodex.android.parent.http.PayService
import cn.alvodex.android.parent.http.StringConverterFactory
import cn.alvodex.android.parent.http.UserService

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import dagger.Module
import dagger.Provides

import java.util.concurrent.TimeUnit

import javax.inject.Singleton

import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module
open class ApiModule {
    
    companion object {
        /**
         * 10 * 1024 * 1024L = 10,485,760 bytes (10 MiB); toLong applies only to the last 1024, but
         * that is enough to make the whole product a Long.
         */
        private const val CACHE_SIZE = 10 * 1024 * 1024.toLong()
    }
    
    @Provides
    @Singleton
    fun getLoggingInterceptor(): HttpLoggingInterceptor {
        val interceptor = HttpLoggingInterceptor()
        // Request and response bodies carry credentials and tokens, so nothing is logged
        interceptor.level = HttpLoggingInterceptor.Level.NONE
        return interceptor
    }

    @Provides
    @Singleton
    internal fun provideGson(): Gson {
        return GsonBuilder().create()
    }

    @Provides
    @Singleton
    internal fun provideOkhttpCache(application: Application): Cache {
        // Responses are cached under the app cache directory, which the system may clear, so the
        // cache only speeds things up and must not be relied on as storage.
        return Cache(application.cacheDir, CACHE_SIZE)
    }
    
    @Singleton
    @Provides
    internal fun provideCustomInterceptor(): CustomInterceptor {
        return CustomInterceptor()
    }

    @Provides
    @Singleton
    internal fun provideOkHttpClient(loggingInterceptor: HttpLoggingInterceptor,
                                     cache: Cache,
                                     interceptor: CustomInterceptor)
            : OkHttpClient {

        val builder = OkHttpClient.Builder()
                .cache(cache)
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(interceptor)
                .addInterceptor(loggingInterceptor)

        return builder.build()
    }

    @Provides
    @Singleton
    internal fun provideRetrofit(gson: Gson, okHttpClient: OkHttpClient)
            : Retrofit {

        val builder = Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(StringConverterFactory())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl(baseUrl)
                .client(okHttpClient)

        return builder.build()
    }
    
    @Provides
    @Singleton
    fun provideUserService(retrofit: Retrofit): UserService =
            retrofit.create(UserService::class.java)

    @Provides
    @Singleton
    fun providePayService(retrofit: Retrofit): PayService =
            retrofit.create(PayService::class.java)

    /**
     * Retrofit requires the base URL to end with a slash; without it, build() throws.
     */
    private val baseUrl: String
        get() = "https://api.learning.example/"
}
