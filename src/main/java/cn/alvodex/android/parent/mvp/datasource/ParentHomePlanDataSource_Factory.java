/*
 * Dagger Factory for ParentHomePlanDataSource: create keeps a UserService Provider, get routes
 * through provideInstance, and newParentHomePlanDataSource accepts an already obtained
 * UserService.
 */
package cn.alvodex.android.parent.mvp.datasource;

import cn.alvodex.android.parent.http.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ParentHomePlanDataSource_Factory
    implements Factory<ParentHomePlanDataSource> {
  private final Provider<UserService> userServiceProvider;

  public ParentHomePlanDataSource_Factory(
      Provider<UserService> userServiceProvider) {
    this.userServiceProvider = userServiceProvider;
  }

  @Override
  public ParentHomePlanDataSource get() {
    return provideInstance(userServiceProvider);
  }

  public static ParentHomePlanDataSource provideInstance(
      Provider<UserService> userServiceProvider) {
    // The UserService is looked up from the provider on each call rather than once in the
    // constructor, and each call yields a new ParentHomePlanDataSource.
    return new ParentHomePlanDataSource(userServiceProvider.get());
  }

  public static ParentHomePlanDataSource_Factory create(
      Provider<UserService> userServiceProvider) {
    return new ParentHomePlanDataSource_Factory(userServiceProvider);
  }

  public static ParentHomePlanDataSource newParentHomePlanDataSource(
      UserService userService) {
    return new ParentHomePlanDataSource(userService);
  }
}
