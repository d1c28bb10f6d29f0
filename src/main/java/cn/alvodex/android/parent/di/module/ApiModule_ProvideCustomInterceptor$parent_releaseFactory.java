/*
 * Provides the CustomInterceptor built by ApiModule's release-named provider method. create wraps
 * a module instance, and get routes to the static provideInstance and on to the proxy, so every
 * get makes a new call into the module.
 */
package cn.alvodex.android.parent.di.module;

import cn.alvodex.android.parent.http.CustomInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvideCustomInterceptor$parent_releaseFactory implements Factory<CustomInterceptor> {
    private final ApiModule module;

    public ApiModule_ProvideCustomInterceptor$parent_releaseFactory(ApiModule module) {
        this.module = module;
    }

    @Override
    public CustomInterceptor get() {
        return provideInstance(module);
    }

    public static CustomInterceptor provideInstance(ApiModule module) {
        return proxyProvideCustomInterceptor$parent_release(module);
    }

    public static ApiModule_ProvideCustomInterceptor$parent_releaseFactory create(
            ApiModule module) {
        return new ApiModule_ProvideCustomInterceptor$parent_releaseFactory(module);
    }

    public static CustomInterceptor proxyProvideCustomInterceptor$parent_release(ApiModule instance) {
        // Rejects a null result with a NullPointerException carrying this message, since the
        // provider method is not marked @Nullable and a null would otherwise reach injection
        // points.
        return Preconditions.checkNotNull(instance.provideCustomInterceptor$parent_release(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
