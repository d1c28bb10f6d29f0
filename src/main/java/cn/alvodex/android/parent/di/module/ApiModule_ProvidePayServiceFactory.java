/*
 * Supplies a PayService by passing a Retrofit instance from its provider to
 * ApiModule.providePayService. Each get call pulls a value from the Retrofit provider and calls
 * the module again, and nothing is cached in this factory.
 */
package cn.alvodex.android.parent.di.module;

import cn.alvodex.android.parent.http.PayService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvidePayServiceFactory implements Factory<PayService> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvidePayServiceFactory(
      ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PayService get() {
    return provideInstance(module, retrofitProvider);
  }

  public static PayService provideInstance(
      ApiModule module, Provider<Retrofit> retrofitProvider) {
    // The Retrofit provider is resolved here, at call time, not when the factory is created.
    return proxyProvidePayService(module, retrofitProvider.get());
  }

  public static ApiModule_ProvidePayServiceFactory create(
      ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvidePayServiceFactory(module, retrofitProvider);
  }

  public static PayService proxyProvidePayService(ApiModule instance, Retrofit retrofit) {
    // A null service from the module is rejected with a NullPointerException carrying the message
    // below.
    return Preconditions.checkNotNull(
        instance.providePayService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
