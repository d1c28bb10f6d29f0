/*
 * Dagger Factory for PayVerifyDataSource: create holds a PayService Provider, get delegates to
 * provideInstance, and newPayVerifyDataSource constructs from a PayService directly.
 */
package cn.alvodex.android.parent.mvp.datasource;

import cn.alvodex.android.parent.http.PayService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PayVerifyDataSource_Factory
    implements Factory<PayVerifyDataSource> {
  private final Provider<PayService> payServiceProvider;

  public PayVerifyDataSource_Factory(Provider<PayService> payServiceProvider) {
    this.payServiceProvider = payServiceProvider;
  }

  @Override
  public PayVerifyDataSource get() {
    return provideInstance(payServiceProvider);
  }

  public static PayVerifyDataSource provideInstance(
      Provider<PayService> payServiceProvider) {
    // Asks the provider for a PayService when called, not when the factory is built, and returns a
    // fresh PayVerifyDataSource each time.
    return new PayVerifyDataSource(payServiceProvider.get());
  }

  public static PayVerifyDataSource_Factory create(
      Provider<PayService> payServiceProvider) {
    return new PayVerifyDataSource_Factory(payServiceProvider);
  }

  public static PayVerifyDataSource newPayVerifyDataSource(
      PayService payService) {
    return new PayVerifyDataSource(payService);
  }
}
