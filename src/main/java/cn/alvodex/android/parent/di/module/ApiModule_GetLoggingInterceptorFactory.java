/*
 * Supplies the HttpLoggingInterceptor that ApiModule.getLoggingInterceptor returns, adding a null
 * check. get forwards through provideInstance to the static proxy, which calls the module method
 * on each request; nothing is cached here.
 */
package cn.alvodex.android.parent.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public final class ApiModule_GetLoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
    private final ApiModule module;

    public ApiModule_GetLoggingInterceptorFactory(ApiModule module) {
        this.module = module;
    }

    @Override
    public HttpLoggingInterceptor get() {
        return provideInstance(module);
    }

    public static HttpLoggingInterceptor provideInstance(ApiModule module) {
        return proxyGetLoggingInterceptor(module);
    }

    public static ApiModule_GetLoggingInterceptorFactory create(ApiModule module) {
        return new ApiModule_GetLoggingInterceptorFactory(module);
    }

    public static HttpLoggingInterceptor proxyGetLoggingInterceptor(ApiModule instance) {
        // A null return from the module method throws a NullPointerException carrying this message
        // instead of being injected.
        return Preconditions.checkNotNull(instance.getLoggingInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
