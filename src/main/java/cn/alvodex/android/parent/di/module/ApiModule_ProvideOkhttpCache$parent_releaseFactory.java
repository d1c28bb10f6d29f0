/*
 * Supplies an okhttp3 Cache to the Dagger graph by asking ApiModule to build one from the
 * Application. Each get call fetches the Application from its provider and passes it to the
 * module, so this factory holds no Cache itself; whether one Cache is reused depends on how the
 * graph scopes it.
 */
package cn.alvodex.android.parent.di.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;

public final class ApiModule_ProvideOkhttpCache$parent_releaseFactory
    implements Factory<Cache> {
  private final ApiModule module;

  private final Provider<Application> applicationProvider;

  public ApiModule_ProvideOkhttpCache$parent_releaseFactory(
      ApiModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Cache get() {
    // Goes through the static path so that injected and direct callers share the same null check.
    return provideInstance(module, applicationProvider);
  }

  public static Cache provideInstance(
      ApiModule module, Provider<Application> applicationProvider) {
    return proxyProvideOkhttpCache$parent_release(module, applicationProvider.get());
  }

  public static ApiModule_ProvideOkhttpCache$parent_releaseFactory create(
      ApiModule module, Provider<Application> applicationProvider) {
    return new ApiModule_ProvideOkhttpCache$parent_releaseFactory(module, applicationProvider);
  }

  public static Cache proxyProvideOkhttpCache$parent_release(
      ApiModule instance, Application application) {
    // A null from the module method becomes a NullPointerException with this message here, instead
    // of reaching whoever needs the Cache.
    return Preconditions.checkNotNull(
        instance.provideOkhttpCache$parent_release(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
