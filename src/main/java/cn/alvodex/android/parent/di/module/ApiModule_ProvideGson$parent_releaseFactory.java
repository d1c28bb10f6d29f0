/*
 * Supplies the Gson instance from ApiModule's provideGson method. get, provideInstance and the
 * proxy form a chain that ends in one module call and a null check.
 */
package cn.alvodex.android.parent.di.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvideGson$parent_releaseFactory implements Factory<Gson> {
    private final ApiModule module;

    public ApiModule_ProvideGson$parent_releaseFactory(ApiModule module) {
        this.module = module;
    }

    @Override
    public Gson get() {
        return provideInstance(module);
    }

    /**
     * Static, so callers holding only a module can obtain an instance without constructing this
     * factory.
     */
    public static Gson provideInstance(ApiModule module) {
        return proxyProvideGson$parent_release(module);
    }

    public static ApiModule_ProvideGson$parent_releaseFactory create(
            ApiModule module) {
        return new ApiModule_ProvideGson$parent_releaseFactory(module);
    }

    public static Gson proxyProvideGson$parent_release(ApiModule instance) {
        return Preconditions.checkNotNull(instance.provideGson$parent_release(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
