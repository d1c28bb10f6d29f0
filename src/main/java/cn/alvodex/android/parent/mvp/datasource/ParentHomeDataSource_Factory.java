/*
 * Dagger Factory for ParentHomeDataSource built around a UserService Provider; get goes through
 * provideInstance, and newParentHomeDataSource bypasses the provider.
 */
package cn.alvodex.android.parent.mvp.datasource;

import cn.alvodex.android.parent.http.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ParentHomeDataSource_Factory
    implements Factory<ParentHomeDataSource> {
  private final Provider<UserService> userServiceProvider;

  public ParentHomeDataSource_Factory(Provider<UserService> userServiceProvider) {
    this.userServiceProvider = userServiceProvider;
  }

  @Override
  public ParentHomeDataSource get() {
    return provideInstance(userServiceProvider);
  }

  public static ParentHomeDataSource provideInstance(
      Provider<UserService> userServiceProvider) {
    // The provider is read only when an instance is requested, and each call returns a newly
    // constructed ParentHomeDataSource with nothing retained here.
    return new ParentHomeDataSource(userServiceProvider.get());
  }

  public static ParentHomeDataSource_Factory create(
      Provider<UserService> userServiceProvider) {
    return new ParentHomeDataSource_Factory(userServiceProvider);
  }

  public static ParentHomeDataSource newParentHomeDataSource(
      UserService userService) {
    return new ParentHomeDataSource(userService);
  }
}
