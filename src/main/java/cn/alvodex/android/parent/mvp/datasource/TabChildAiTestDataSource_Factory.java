/*
 * Dagger Factory for TabChildAiTestDataSource: create stores a UserService Provider, get routes
 * through provideInstance, and newTabChildAiTestDataSource builds from a UserService already
 * obtained.
 */
package cn.alvodex.android.parent.mvp.datasource;

import cn.alvodex.android.parent.http.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TabChildAiTestDataSource_Factory
    implements Factory<TabChildAiTestDataSource> {
  private final Provider<UserService> userServiceProvider;

  public TabChildAiTestDataSource_Factory(
      Provider<UserService> userServiceProvider) {
    this.userServiceProvider = userServiceProvider;
  }

  @Override
  public TabChildAiTestDataSource get() {
    return provideInstance(userServiceProvider);
  }

  public static TabChildAiTestDataSource provideInstance(
      Provider<UserService> userServiceProvider) {
    // The UserService is pulled from the provider on each request and wrapped in a new
    // TabChildAiTestDataSource, so successive get calls never return the same data source object.
    return new TabChildAiTestDataSource(userServiceProvider.get());
  }

  public static TabChildAiTestDataSource_Factory create(
      Provider<UserService> userServiceProvider) {
    return new TabChildAiTestDataSource_Factory(userServiceProvider);
  }

  public static TabChildAiTestDataSource newTabChildAiTestDataSource(
      UserService userService) {
    return new TabChildAiTestDataSource(userService);
  }
}
