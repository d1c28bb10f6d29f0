/*
 * Dagger Factory for HtmlDataSource backed by a PayService Provider; get calls provideInstance,
 * while newHtmlDataSource accepts a PayService directly.
 */
package cn.alvodex.android.parent.mvp.datasource;

import cn.alvodex.android.parent.http.PayService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HtmlDataSource_Factory implements Factory<HtmlDataSource> {
  private final Provider<PayService> payServiceProvider;

  public HtmlDataSource_Factory(Provider<PayService> payServiceProvider) {
    this.payServiceProvider = payServiceProvider;
  }

  @Override
  public HtmlDataSource get() {
    return provideInstance(payServiceProvider);
  }

  public static HtmlDataSource provideInstance(
      Provider<PayService> payServiceProvider) {
    // Resolves the PayService lazily at call time and returns a new HtmlDataSource on every call;
    // this factory keeps no instance.
    return new HtmlDataSource(payServiceProvider.get());
  }

  public static HtmlDataSource_Factory create(
      Provider<PayService> payServiceProvider) {
    return new HtmlDataSource_Factory(payServiceProvider);
  }

  public static HtmlDataSource newHtmlDataSource(PayService payService) {
    return new HtmlDataSource(payService);
  }
}
