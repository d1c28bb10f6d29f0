/*
 * Dagger Factory for ChildInfoDetailShowDataSource: create stores a UserService Provider, get
 * routes through the static provideInstance, and newChildInfoDetailShowDataSource skips the
 * provider for a UserService already in hand.
 */
package cn.alvodex.android.parent.mvp.datasource;

import cn.alvodex.android.parent.http.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChildInfoDetailShowDataSource_Factory
    implements Factory<ChildInfoDetailShowDataSource> {
  private final Provider<UserService> userServiceProvider;

  public ChildInfoDetailShowDataSource_Factory(
      Provider<UserService> userServiceProvider) {
    this.userServiceProvider = userServiceProvider;
  }

  @Override
  public ChildInfoDetailShowDataSource get() {
    return provideInstance(userServiceProvider);
  }

  public static ChildInfoDetailShowDataSource provideInstance(
      Provider<UserService> userServiceProvider) {
    // The UserService is fetched from the provider only when an instance is requested, and each
    // call constructs a fresh data source rather than returning a cached one.
    return new ChildInfoDetailShowDataSource(userServiceProvider.get());
  }

  public static ChildInfoDetailShowDataSource_Factory create(
      Provider<UserService> userServiceProvider) {
    return new ChildInfoDetailShowDataSource_Factory(userServiceProvider);
  }

  public static ChildInfoDetailShowDataSource newChildInfoDetailShowDataSource(
      UserService userService) {
    return new ChildInfoDetailShowDataSource(userService);
  }
}
