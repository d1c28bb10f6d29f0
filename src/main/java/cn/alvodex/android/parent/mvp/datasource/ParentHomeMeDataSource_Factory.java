/*
 * Dagger Factory for ParentHomeMeDataSource: create stores a UserService Provider, get delegates
 * to the static provideInstance, and newParentHomeMeDataSource constructs from a UserService
 * passed in.
 */
package cn.alvodex.android.parent.mvp.datasource;

import cn.alvodex.android.parent.http.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ParentHomeMeDataSource_Factory
    implements Factory<ParentHomeMeDataSource> {
  private final Provider<UserService> userServiceProvider;

  public ParentHomeMeDataSource_Factory(
      Provider<UserService> userServiceProvider) {
    this.userServiceProvider = userServiceProvider;
  }

  @Override
  public ParentHomeMeDataSource get() {
    return provideInstance(userServiceProvider);
  }

  public static ParentHomeMeDataSource provideInstance(
      Provider<UserService> userServiceProvider) {
    // Resolves UserService at call time and creates a separate ParentHomeMeDataSource for every
    // request; this factory holds no instance between calls.
    return new ParentHomeMeDataSource(userServiceProvider.get());
  }

  public static ParentHomeMeDataSource_Factory create(
      Provider<UserService> userServiceProvider) {
    return new ParentHomeMeDataSource_Factory(userServiceProvider);
  }

  public static ParentHomeMeDataSource newParentHomeMeDataSource(
      UserService userService) {
    return new ParentHomeMeDataSource(userService);
  }
}
