/*
 * Dagger Factory for MainDataSource: create keeps a UserService Provider, get delegates to
 * provideInstance, and newMainDataSource builds from a given UserService.
 */
package cn.alvodex.android.parent.mvp.datasource;

import cn.alvodex.android.parent.http.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainDataSource_Factory implements Factory<MainDataSource> {
  private final Provider<UserService> userServiceProvider;

  public MainDataSource_Factory(Provider<UserService> userServiceProvider) {
    this.userServiceProvider = userServiceProvider;
  }

  @Override
  public MainDataSource get() {
    return provideInstance(userServiceProvider);
  }

  public static MainDataSource provideInstance(
      Provider<UserService> userServiceProvider) {
    // Each call asks the provider for a UserService and wraps it in a new MainDataSource, so two
    // get calls yield two distinct objects.
    return new MainDataSource(userServiceProvider.get());
  }

  public static MainDataSource_Factory create(
      Provider<UserService> userServiceProvider) {
    return new MainDataSource_Factory(userServiceProvider);
  }

  public static MainDataSource newMainDataSource(UserService userService) {
    return new MainDataSource(userService);
  }
}
