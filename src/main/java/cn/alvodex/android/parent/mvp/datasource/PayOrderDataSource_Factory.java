/*
 * Dagger Factory for PayOrderDataSource around a PayService Provider; get goes through
 * provideInstance, and newPayOrderDataSource takes a resolved PayService.
 */
package cn.alvodex.android.parent.mvp.datasource;

import cn.alvodex.android.parent.http.PayService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PayOrderDataSource_Factory
    implements Factory<PayOrderDataSource> {
  private final Provider<PayService> payServiceProvider;

  public PayOrderDataSource_Factory(Provider<PayService> payServiceProvider) {
    this.payServiceProvider = payServiceProvider;
  }

  @Override
  public PayOrderDataSource get() {
    return provideInstance(payServiceProvider);
  }

  public static PayOrderDataSource provideInstance(
      Provider<PayService> payServiceProvider) {
    // The PayService is resolved lazily on each call, and a new PayOrderDataSource is returned
    // every time with no caching in this factory.
    return new PayOrderDataSource(payServiceProvider.get());
  }

  public static PayOrderDataSource_Factory create(
      Provider<PayService> payServiceProvider) {
    return new PayOrderDataSource_Factory(payServiceProvider);
  }

  public static PayOrderDataSource newPayOrderDataSource(PayService payService) {
    return new PayOrderDataSource(payService);
  }
}
