/*
 * Dagger Factory producing OrderDataSource from a PayService Provider; newOrderDataSource is the
 * path for a PayService already resolved.
 */
package cn.alvodex.android.parent.mvp.datasource;

import cn.alvodex.android.parent.http.PayService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderDataSource_Factory implements Factory<OrderDataSource> {
  private final Provider<PayService> payServiceProvider;

  public OrderDataSource_Factory(Provider<PayService> payServiceProvider) {
    this.payServiceProvider = payServiceProvider;
  }

  @Override
  public OrderDataSource get() {
    return provideInstance(payServiceProvider);
  }

  public static OrderDataSource provideInstance(
      Provider<PayService> payServiceProvider) {
    // The PayService is pulled at call time, not at factory construction, and every call builds a
    // new OrderDataSource with nothing cached.
    return new OrderDataSource(payServiceProvider.get());
  }

  public static OrderDataSource_Factory create(
      Provider<PayService> payServiceProvider) {
    return new OrderDataSource_Factory(payServiceProvider);
  }

  public static OrderDataSource newOrderDataSource(PayService payService) {
    return new OrderDataSource(payService);
  }
}
