/*
 * Dagger Factory for OrderDetail2DataSource: create holds a PayService Provider, get delegates to
 * provideInstance, and newOrderDetail2DataSource takes a ready PayService.
 */
package cn.alvodex.android.parent.mvp.datasource;

import cn.alvodex.android.parent.http.PayService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderDetail2DataSource_Factory
    implements Factory<OrderDetail2DataSource> {
  private final Provider<PayService> payServiceProvider;

  public OrderDetail2DataSource_Factory(Provider<PayService> payServiceProvider) {
    this.payServiceProvider = payServiceProvider;
  }

  @Override
  public OrderDetail2DataSource get() {
    return provideInstance(payServiceProvider);
  }

  public static OrderDetail2DataSource provideInstance(
      Provider<PayService> payServiceProvider) {
    // Asks the provider for a PayService on each call and wraps it in a fresh
    // OrderDetail2DataSource; reuse, if any, comes from the provider's scope.
    return new OrderDetail2DataSource(payServiceProvider.get());
  }

  public static OrderDetail2DataSource_Factory create(
      Provider<PayService> payServiceProvider) {
    return new OrderDetail2DataSource_Factory(payServiceProvider);
  }

  public static OrderDetail2DataSource newOrderDetail2DataSource(
      PayService payService) {
    return new OrderDetail2DataSource(payService);
  }
}
