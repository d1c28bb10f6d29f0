/*
 * Supplies DefaultPresenter objects through their no-argument constructor. The factory itself is
 * one shared INSTANCE, but every get, provideInstance or newDefaultPresenter call builds a fresh
 * presenter.
 */
package cn.alvodex.android.commons.mvp;

import dagger.internal.Factory;

public final class DefaultPresenter_Factory implements Factory<DefaultPresenter> {
  private static final DefaultPresenter_Factory INSTANCE = new DefaultPresenter_Factory();

  @Override
  public DefaultPresenter get() {
    return provideInstance();
  }

  public static DefaultPresenter provideInstance() {
    return new DefaultPresenter();
  }

  public static DefaultPresenter_Factory create() {
  return INSTANCE;
  }

  public static DefaultPresenter newDefaultPresenter() {
    return new DefaultPresenter();
  }
}
