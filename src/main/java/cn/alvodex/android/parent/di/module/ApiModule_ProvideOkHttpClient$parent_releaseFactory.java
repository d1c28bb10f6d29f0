/*
 * Builds the OkHttpClient by calling ApiModule's release-named provider method with three
 * dependencies: a logging interceptor, a Cache and a CustomInterceptor. The factory holds a
 * Provider for each. Every get resolves all three providers first, then passes the results to the
 * module method. Nothing is cached in this class, so each get calls the module method again.
 */
package cn.alvodex.android.parent.di.module;

import cn.alvodex.android.parent.http.CustomInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class ApiModule_ProvideOkHttpClient$parent_releaseFactory implements Factory<OkHttpClient> {
    private final ApiModule module;

    /**
     * Providers are stored rather than values, so the dependencies are resolved at each get
     * instead of at construction.
     */
    private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

    private final Provider<Cache> cacheProvider;

    private final Provider<CustomInterceptor> interceptorProvider;

    public ApiModule_ProvideOkHttpClient$parent_releaseFactory(ApiModule module,
                                                               Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
                                                               Provider<Cache> cacheProvider,
                                                               Provider<CustomInterceptor> interceptorProvider) {
        this.module = module;
        this.loggingInterceptorProvider = loggingInterceptorProvider;
        this.cacheProvider = cacheProvider;
        this.interceptorProvider = interceptorProvider;
    }

    @Override
    public OkHttpClient get() {
        return provideInstance(module, loggingInterceptorProvider, cacheProvider, interceptorProvider);
    }

    public static OkHttpClient provideInstance(ApiModule module,
                                               Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
                                               Provider<Cache> cacheProvider,
                                               Provider<CustomInterceptor> interceptorProvider) {
        // Arguments are evaluated left to right: logging interceptor, then cache, then custom
        // interceptor; an exception from any provider stops the client from being built.
        return proxyProvideOkHttpClient$parent_release(module, loggingInterceptorProvider.get(), cacheProvider.get(), interceptorProvider.get());
    }

    /**
     * Static creation entry, equivalent to the constructor and taking the same four arguments in
     * the same order.
     */
    public static ApiModule_ProvideOkHttpClient$parent_releaseFactory create(ApiModule module,
                                                                             Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
                                                                             Provider<Cache> cacheProvider,
                                                                             Provider<CustomInterceptor> interceptorProvider) {
        return new ApiModule_ProvideOkHttpClient$parent_releaseFactory(module, loggingInterceptorProvider, cacheProvider, interceptorProvider);
    }

    public static OkHttpClient proxyProvideOkHttpClient$parent_release(ApiModule instance, HttpLoggingInterceptor loggingInterceptor, Cache cache, CustomInterceptor interceptor) {
        // A null client from the module method throws a NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideOkHttpClient$parent_release(loggingInterceptor, cache, interceptor), "Cannot return null from a non-@Nullable @Provides method");
    }
}
