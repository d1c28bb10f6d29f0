/*
 * Dagger Factory for ParentHomeStudyDataSource: create wraps a UserService Provider, get delegates
 * to provideInstance, and newParentHomeStudyDataSource builds from a UserService given by the
 * caller.
 */
package cn.alvodex.android.parent.mvp.datasource;

import cn.alvodex.android.parent.http.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ParentHomeStudyDataSource_Factory
    implements Factory<ParentHomeStudyDataSource> {
  private final Provider<UserService> userServiceProvider;

  public ParentHomeStudyDataSource_Factory(
      Provider<UserService> userServiceProvider) {
    this.userServiceProvider = userServiceProvider;
  }

  @Override
  public ParentHomeStudyDataSource get() {
    return provideInstance(userServiceProvider);
  }

  public static ParentHomeStudyDataSource provideInstance(
      Provider<UserService> userServiceProvider) {
    // Every call fetches a UserService from the provider and constructs a distinct
    // ParentHomeStudyDataSource; whether that UserService is shared depends on the provider's
    // scope.
    return new ParentHomeStudyDataSource(userServiceProvider.get());
  }

  public static ParentHomeStudyDataSource_Factory create(
      Provider<UserService> userServiceProvider) {
    return new ParentHomeStudyDataSource_Factory(userServiceProvider);
  }

  public static ParentHomeStudyDataSource newParentHomeStudyDataSource(
      UserService userService) {
    return new ParentHomeStudyDataSource(userService);
  }
}
