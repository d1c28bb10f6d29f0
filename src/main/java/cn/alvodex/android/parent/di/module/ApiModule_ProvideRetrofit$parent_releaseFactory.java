/*
 * Builds the Retrofit instance by taking a Gson and an OkHttpClient from two providers and passing
 * both to ApiModule. The PayService and UserService factories in this package take a
 * Provider<Retrofit>, so this factory can sit upstream of both. Each get call resolves both
 * providers and calls the module again; the factory keeps only the module and the two providers.
 */
package cn.alvodex.android.parent.di.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ApiModule_ProvideRetrofit$parent_releaseFactory
    implements Factory<Retrofit> {
  private final ApiModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public ApiModule_ProvideRetrofit$parent_releaseFactory(
      ApiModule module,
      Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    return provideInstance(module, gsonProvider, okHttpClientProvider);
  }

  public static Retrofit provideInstance(
      ApiModule module,
      Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    // Gson is resolved before the OkHttpClient because Java evaluates arguments left to right, so
    // if the Gson provider throws, the client provider is never called.
    return proxyProvideRetrofit$parent_release(
        module, gsonProvider.get(), okHttpClientProvider.get());
  }

  public static ApiModule_ProvideRetrofit$parent_releaseFactory create(
      ApiModule module,
      Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new ApiModule_ProvideRetrofit$parent_releaseFactory(
        module, gsonProvider, okHttpClientProvider);
  }

  public static Retrofit proxyProvideRetrofit$parent_release(
      ApiModule instance, Gson gson, OkHttpClient okHttpClient) {
    // A null Retrofit from the module throws NullPointerException here, before any service factory
    // can use it.
    return Preconditions.checkNotNull(
        instance.provideRetrofit$parent_release(gson, okHttpClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
