/*
 * Supplies a UserService by handing a Retrofit instance from its provider to
 * ApiModule.provideUserService. get runs through provideInstance, which resolves the provider, and
 * then through the proxy method, which null-checks what the module returns.
 */
package cn.alvodex.android.parent.di.module;

import cn.alvodex.android.parent.http.UserService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideUserServiceFactory
    implements Factory<UserService> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideUserServiceFactory(
      ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserService get() {
    return provideInstance(module, retrofitProvider);
  }

  public static UserService provideInstance(
      ApiModule module, Provider<Retrofit> retrofitProvider) {
    // Each call resolves the Retrofit provider again, so whether one Retrofit is shared depends on
    // that provider.
    return proxyProvideUserService(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideUserServiceFactory create(
      ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideUserServiceFactory(module, retrofitProvider);
  }

  public static UserService proxyProvideUserService(ApiModule instance, Retrofit retrofit) {
    // A null UserService from the module ends in a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideUserService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
