/*
 * Dagger Factory that builds a BindChildAccountSource from a UserDataSource Provider: create wraps
 * the provider, get delegates to provideInstance, and newBindChildAccountSource takes a
 * UserDataSource that is already resolved.
 */
package cn.alvodex.android.parent.mvp.datasource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BindChildAccountSource_Factory
    implements Factory<BindChildAccountSource> {
  private final Provider<UserDataSource> userDataSourceProvider;

  public BindChildAccountSource_Factory(
      Provider<UserDataSource> userDataSourceProvider) {
    this.userDataSourceProvider = userDataSourceProvider;
  }

  @Override
  public BindChildAccountSource get() {
    return provideInstance(userDataSourceProvider);
  }

  public static BindChildAccountSource provideInstance(
      Provider<UserDataSource> userDataSourceProvider) {
    // The provider is queried at each call, not in the constructor, and a new
    // BindChildAccountSource is built every time; any sharing depends on the provider's scope.
    return new BindChildAccountSource(userDataSourceProvider.get());
  }

  public static BindChildAccountSource_Factory create(
      Provider<UserDataSource> userDataSourceProvider) {
    return new BindChildAccountSource_Factory(userDataSourceProvider);
  }

  public static BindChildAccountSource newBindChildAccountSource(
      UserDataSource userDataSource) {
    return new BindChildAccountSource(userDataSource);
  }
}
