/*
 * Wires the app's dependency graph for the parent app. App-wide singletons (Gson, an OkHttpClient
 * with its cache and interceptors, Retrofit and the UserService and PayService built from it) are
 * created lazily once and shared by everything below. Each of 16 activity classes maps to a
 * provider of a per-activity builder, and each of 7 fragment classes maps to a provider of a
 * per-fragment builder. When an activity asks to be injected, its builder is seeded and built, and
 * the resulting subcomponent hands the activity a fragment injector plus a fresh presenter over a
 * fresh data source. Fragments get only a fresh presenter. Callers must build the component
 * through builder(), with an Application set, before any inject call.
 */
package cn.alvodex.android.parent.di.component;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;

import cn.alvodex.android.commons.mvp.BaseActivity_MembersInjector;
import cn.alvodex.android.commons.mvp.BaseFragment_MembersInjector;
import cn.alvodex.android.commons.mvp.DefaultFragment;
import cn.alvodex.android.commons.mvp.DefaultPresenter;
import cn.alvodex.android.parent.App;
import cn.alvodex.android.parent.App_MembersInjector;
import cn.alvodex.android.parent.di.module.ActivityModule_BindAccountManagerActivity.AccountManagerActivitySubcomponent;
import cn.alvodex.android.parent.di.module.ActivityModule_BindBindChildAccountActivity.BindChildAccountActivitySubcomponent;
import cn.alvodex.android.parent.di.module.ActivityModule_BindBindChildAccountSuccessActivity.BindChildAccountSuccessActivitySubcomponent;
import cn.alvodex.android.parent.di.module.ActivityModule_BindChangeServerActivity.ChangeServerActivitySubcomponent;
import cn.alvodex.android.parent.di.module.ActivityModule_BindHtmlActivity.HtmlActivitySubcomponent;
import cn.alvodex.android.parent.di.module.ActivityModule_BindLoadingActivity.LoadingActivitySubcomponent;
import cn.alvodex.android.parent.di.module.ActivityModule_BindLoginActivity.LoginActivitySubcomponent;
import cn.alvodex.android.parent.di.module.ActivityModule_BindMainActivity.MainActivitySubcomponent;
import cn.alvodex.android.parent.di.module.ActivityModule_BindOrderActivity.OrderActivitySubcomponent;
import cn.alvodex.android.parent.di.module.ActivityModule_BindOrderDetail2Activity.OrderDetail2ActivitySubcomponent;
import cn.alvodex.android.parent.di.module.ActivityModule_BindOrderDetail3Activity.OrderDetail3ActivitySubcomponent;
import cn.alvodex.android.parent.di.module.ActivityModule_BindPayOrderActivity.PayOrderActivitySubcomponent;
import cn.alvodex.android.parent.di.module.ActivityModule_BindPaySuccessActivity.PaySuccessActivitySubcomponent;
import cn.alvodex.android.parent.di.module.ActivityModule_BindPayVerifyActivity.PayVerifyActivitySubcomponent;
import cn.alvodex.android.parent.di.module.ActivityModule_BindTabAiTestActivity.TabAiTestActivitySubcomponent;
import cn.alvodex.android.parent.di.module.ActivityModule_BindChildInfoDetailShowActivity.ChildInfoDetailShowActivitySubcomponent;
import cn.alvodex.android.parent.di.module.ApiModule;
import cn.alvodex.android.parent.di.module.ApiModule_GetLoggingInterceptorFactory;
import cn.alvodex.android.parent.di.module.ApiModule_ProvideCustomInterceptor$parent_releaseFactory;
import cn.alvodex.android.parent.di.module.ApiModule_ProvideGson$parent_releaseFactory;
import cn.alvodex.android.parent.di.module.ApiModule_ProvideOkHttpClient$parent_releaseFactory;
import cn.alvodex.android.parent.di.module.ApiModule_ProvideOkhttpCache$parent_releaseFactory;
import cn.alvodex.android.parent.di.module.ApiModule_ProvidePayServiceFactory;
import cn.alvodex.android.parent.di.module.ApiModule_ProvideRetrofit$parent_releaseFactory;
import cn.alvodex.android.parent.di.module.ApiModule_ProvideUserServiceFactory;
import cn.alvodex.android.parent.di.module.FragmentModule_ItemsLoginPhonePwdFragment$parent_release.LoginPhonePwdFragmentSubcomponent;
import cn.alvodex.android.parent.di.module.FragmentModule_ItemsLoginPhoneVerifyFragment$parent_release.LoginPhoneVerifyFragmentSubcomponent;
import cn.alvodex.android.parent.di.module.FragmentModule_ItemsParentHomeFragment$parent_release.ParentHomeFragmentSubcomponent;
import cn.alvodex.android.parent.di.module.FragmentModule_ItemsParentHomeStudyFragment$parent_release.ParentHomeStudyFragmentSubcomponent;
import cn.alvodex.android.parent.di.module.FragmentModule_ItemsDefaultFragment$parent_release.DefaultFragmentSubcomponent;
import cn.alvodex.android.parent.di.module.FragmentModule_ItemsParentHomeMeFragment$parent_release.ParentHomeMeFragmentSubcomponent;
import cn.alvodex.android.parent.di.module.FragmentModule_ItemsParentHomePlanFragment$parent_release.ParentHomePlanFragmentSubcomponent;
import cn.alvodex.android.parent.http.CustomInterceptor;
import cn.alvodex.android.parent.http.PayService;
import cn.alvodex.android.parent.http.UserService;
import cn.alvodex.android.parent.mvp.datasource.ChildInfoDetailShowDataSource;
import cn.alvodex.android.parent.mvp.datasource.HtmlDataSource;
import cn.alvodex.android.parent.mvp.datasource.MainDataSource;
import cn.alvodex.android.parent.mvp.datasource.OrderDataSource;
import cn.alvodex.android.parent.mvp.datasource.OrderDetail2DataSource;
import cn.alvodex.android.parent.mvp.datasource.ParentHomeDataSource;
import cn.alvodex.android.parent.mvp.datasource.ParentHomeMeDataSource;
import cn.alvodex.android.parent.mvp.datasource.ParentHomePlanDataSource;
import cn.alvodex.android.parent.mvp.datasource.ParentHomeStudyDataSource;
import cn.alvodex.android.parent.mvp.datasource.PayOrderDataSource;
import cn.alvodex.android.parent.mvp.datasource.PayVerifyDataSource;
import cn.alvodex.android.parent.mvp.datasource.TabChildAiTestDataSource;
import cn.alvodex.android.parent.mvp.datasource.UserDataSource;
import cn.alvodex.android.parent.mvp.presenter.AccountManagerPresenter;
import cn.alvodex.android.parent.mvp.presenter.BindChildAccountPresenter;
import cn.alvodex.android.parent.mvp.presenter.BindChildAccountSuccessPresenter;
import cn.alvodex.android.parent.mvp.presenter.ChildInfoDetailShowPresenter;
import cn.alvodex.android.parent.mvp.presenter.HtmlPresenter;
import cn.alvodex.android.parent.mvp.presenter.LoginPresenter;
import cn.alvodex.android.parent.mvp.presenter.MainPresenter;
import cn.alvodex.android.parent.mvp.presenter.OrderDetail2Presenter;
import cn.alvodex.android.parent.mvp.presenter.OrderPresenter;
import cn.alvodex.android.parent.mvp.presenter.ParentHomeMePresenter;
import cn.alvodex.android.parent.mvp.presenter.ParentHomePlanPresenter;
import cn.alvodex.android.parent.mvp.presenter.ParentHomePresenter;
import cn.alvodex.android.parent.mvp.presenter.ParentHomeStudyPresenter;
import cn.alvodex.android.parent.mvp.presenter.PayOrderPresenter;
import cn.alvodex.android.parent.mvp.presenter.PayVerifyPresenter;
import cn.alvodex.android.parent.mvp.presenter.TabAiTestPresenter;
import cn.alvodex.android.parent.mvp.ui.activity.AccountManagerActivity;
import cn.alvodex.android.parent.mvp.ui.activity.BindChildAccountActivity;
import cn.alvodex.android.parent.mvp.ui.activity.BindChildAccountSuccessActivity;
import cn.alvodex.android.parent.mvp.ui.activity.ChangeServerActivity;
import cn.alvodex.android.parent.mvp.ui.activity.ChildInfoDetailShowActivity;
import cn.alvodex.android.parent.mvp.ui.activity.HtmlActivity;
import cn.alvodex.android.parent.mvp.ui.activity.LoadingActivity;
import cn.alvodex.android.parent.mvp.ui.activity.LoginActivity;
import cn.alvodex.android.parent.mvp.ui.activity.MainActivity;
import cn.alvodex.android.parent.mvp.ui.activity.OrderActivity;
import cn.alvodex.android.parent.mvp.ui.activity.OrderDetail2Activity;
import cn.alvodex.android.parent.mvp.ui.activity.OrderDetail3Activity;
import cn.alvodex.android.parent.mvp.ui.activity.PayOrderActivity;
import cn.alvodex.android.parent.mvp.ui.activity.PaySuccessActivity;
import cn.alvodex.android.parent.mvp.ui.activity.PayVerifyActivity;
import cn.alvodex.android.parent.mvp.ui.activity.TabAiTestActivity;
import cn.alvodex.android.parent.mvp.ui.fragment.LoginPhonePwdFragment;
import cn.alvodex.android.parent.mvp.ui.fragment.LoginPhoneVerifyFragment;
import cn.alvodex.android.parent.mvp.ui.fragment.ParentHomeFragment;
import cn.alvodex.android.parent.mvp.ui.fragment.ParentHomeMeFragment;
import cn.alvodex.android.parent.mvp.ui.fragment.ParentHomePlanFragment;
import cn.alvodex.android.parent.mvp.ui.fragment.ParentHomeStudyFragment;

import com.google.gson.Gson;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

/**
 * Root component implementation. Every nested builder and subcomponent below is an inner
 * (non-static) class, so each reads the shared provider fields of the one DaggerAppComponent that
 * created it. That is how a presenter made inside an activity subcomponent reaches the app-wide
 * UserService or PayService singleton.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Providers of activity subcomponent builders, one per activity class and all assigned in
   * initialize(). Each get() returns a new builder, so every activity injection starts from an
   * unseeded builder and never reuses state from an earlier activity.
   */
  private Provider<MainActivitySubcomponent.Builder> mainActivitySubcomponentBuilderProvider;

  private Provider<LoadingActivitySubcomponent.Builder>
      loadingActivitySubcomponentBuilderProvider;

  private Provider<LoginActivitySubcomponent.Builder>
      loginActivitySubcomponentBuilderProvider;

  private Provider<BindChildAccountActivitySubcomponent.Builder>
      bindChildAccountActivitySubcomponentBuilderProvider;

  private Provider<BindChildAccountSuccessActivitySubcomponent.Builder>
      bindChildAccountSuccessActivitySubcomponentBuilderProvider;

  private Provider<AccountManagerActivitySubcomponent.Builder>
      accountManagerActivitySubcomponentBuilderProvider;

  private Provider<ChangeServerActivitySubcomponent.Builder>
      changeServerActivitySubcomponentBuilderProvider;

  private Provider<TabAiTestActivitySubcomponent.Builder>
      tabAiTestActivitySubcomponentBuilderProvider;

  private Provider<PayOrderActivitySubcomponent.Builder>
      payOrderActivitySubcomponentBuilderProvider;

  private Provider<PayVerifyActivitySubcomponent.Builder>
      payVerifyActivitySubcomponentBuilderProvider;

  private Provider<PaySuccessActivitySubcomponent.Builder>
      paySuccessActivitySubcomponentBuilderProvider;

  private Provider<HtmlActivitySubcomponent.Builder>
      htmlActivitySubcomponentBuilderProvider;

  private Provider<ChildInfoDetailShowActivitySubcomponent.Builder>
      childInfoDetailShowActivitySubcomponentBuilderProvider;

  private Provider<OrderActivitySubcomponent.Builder>
      orderActivitySubcomponentBuilderProvider;

  private Provider<OrderDetail2ActivitySubcomponent.Builder>
      orderDetail2ActivitySubcomponentBuilderProvider;

  private Provider<OrderDetail3ActivitySubcomponent.Builder>
      orderDetail3ActivitySubcomponentBuilderProvider;

  /**
   * Fragment builder providers live here on the root rather than on any activity subcomponent.
   * Every activity subcomponent's fragment map points back to these same seven fields, so a
   * fragment is injected the same way whichever activity hosts it.
   */
  private Provider<DefaultFragmentSubcomponent.Builder>
      defaultFragmentSubcomponentBuilderProvider;

  private Provider<LoginPhonePwdFragmentSubcomponent.Builder>
      loginPhonePwdFragmentSubcomponentBuilderProvider;

  private Provider<LoginPhoneVerifyFragmentSubcomponent.Builder>
      loginPhoneVerifyFragmentSubcomponentBuilderProvider;

  private Provider<ParentHomeStudyFragmentSubcomponent.Builder>
      parentHomeStudyFragmentSubcomponentBuilderProvider;

  private Provider<ParentHomePlanFragmentSubcomponent.Builder>
      parentHomePlanFragmentSubcomponentBuilderProvider;

  private Provider<ParentHomeMeFragmentSubcomponent.Builder>
      parentHomeMeFragmentSubcomponentBuilderProvider;

  private Provider<ParentHomeFragmentSubcomponent.Builder>
      parentHomeFragmentSubcomponentBuilderProvider;

  /**
   * Lazily created, cached Gson. It is read only when the Retrofit provider first builds, so a
   * Gson is never created if no service is requested.
   */
  private Provider<Gson> provideGson$parent_releaseProvider;

  /**
   * Cached HTTP logging interceptor, one of the three inputs of the OkHttpClient provider.
   */
  private Provider<HttpLoggingInterceptor> getLoggingInterceptorProvider;

  /**
   * Wraps the Application passed to the builder so the cache factory can take it as a Provider. It
   * is the only binding here that comes from outside the ApiModule.
   */
  private Provider<Application> applicationProvider;

  /**
   * Cached OkHttp Cache. It is the only network binding that depends on the Application, which is
   * why applicationProvider has to exist before this provider is created.
   */
  private Provider<Cache> provideOkhttpCache$parent_releaseProvider;

  /**
   * Cached custom interceptor, handed to the OkHttpClient factory alongside the logging
   * interceptor and the cache.
   */
  private Provider<CustomInterceptor> provideCustomInterceptor$parent_releaseProvider;

  /**
   * Cached OkHttpClient assembled from the logging interceptor, cache and custom interceptor
   * providers. The client is built once, so every service shares one connection setup.
   */
  private Provider<OkHttpClient> provideOkHttpClient$parent_releaseProvider;

  /**
   * Cached Retrofit built from the Gson and OkHttpClient providers. Both service providers read
   * from this same instance.
   */
  private Provider<Retrofit> provideRetrofit$parent_releaseProvider;

  /**
   * Cached UserService. It backs most data sources here: main, login, account binding, account
   * management, test tab, child detail and the four home fragments.
   */
  private Provider<UserService> provideUserServiceProvider;

  /**
   * Cached PayService. It backs the pay order, pay verify, HTML, order and both order-detail data
   * sources.
   */
  private Provider<PayService> providePayServiceProvider;

  /**
   * Reachable only through Builder.build(), which has already made sure the builder holds an
   * Application and an ApiModule before initialize reads them.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Entry point for callers. The returned builder needs application(...) before build(), or
   * build() throws IllegalStateException.
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * The raw Provider casts turn each typed builder provider into a provider of
   * AndroidInjector.Factory for the map's value type. The unchecked warning that this produces is
   * suppressed here.
   */
  @SuppressWarnings("unchecked")
  private Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>
      getMapOfClassOfAndProviderOfFactoryOf() {
    // Builds a new 16-entry map on every call, keyed by exact activity class; 16 is the expected
    // size and matches the 16 puts. A class missing from this map, for example a new activity not
    // added here, has no factory, and dispatching injection for it fails at run time.
    return MapBuilder
        .<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>
            newMapBuilder(16)
        .put(MainActivity.class, (Provider) mainActivitySubcomponentBuilderProvider)
        .put(LoadingActivity.class, (Provider) loadingActivitySubcomponentBuilderProvider)
        .put(LoginActivity.class, (Provider) loginActivitySubcomponentBuilderProvider)
        .put(
            BindChildAccountActivity.class,
            (Provider) bindChildAccountActivitySubcomponentBuilderProvider)
        .put(
            BindChildAccountSuccessActivity.class,
            (Provider) bindChildAccountSuccessActivitySubcomponentBuilderProvider)
        .put(
            AccountManagerActivity.class,
            (Provider) accountManagerActivitySubcomponentBuilderProvider)
        .put(
            ChangeServerActivity.class,
            (Provider) changeServerActivitySubcomponentBuilderProvider)
        .put(TabAiTestActivity.class, (Provider) tabAiTestActivitySubcomponentBuilderProvider)
        .put(PayOrderActivity.class, (Provider) payOrderActivitySubcomponentBuilderProvider)
        .put(PayVerifyActivity.class, (Provider) payVerifyActivitySubcomponentBuilderProvider)
        .put(PaySuccessActivity.class, (Provider) paySuccessActivitySubcomponentBuilderProvider)
        .put(HtmlActivity.class, (Provider) htmlActivitySubcomponentBuilderProvider)
        .put(
            ChildInfoDetailShowActivity.class,
            (Provider) childInfoDetailShowActivitySubcomponentBuilderProvider)
        .put(OrderActivity.class, (Provider) orderActivitySubcomponentBuilderProvider)
        .put(
            OrderDetail2Activity.class,
            (Provider) orderDetail2ActivitySubcomponentBuilderProvider)
        .put(
            OrderDetail3Activity.class,
            (Provider) orderDetail3ActivitySubcomponentBuilderProvider)
        .build();
  }

  /**
   * Creates a new dispatching injector over a new activity map on each call, so every member
   * injection of the application receives its own instance built from the same shared builder
   * providers.
   */
  private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        getMapOfClassOfAndProviderOfFactoryOf());
  }

  /**
   * No receivers are registered, so this injector's map is empty and any receiver that asks it for
   * injection finds no factory.
   */
  private DispatchingAndroidInjector<BroadcastReceiver>
      getDispatchingAndroidInjectorOfBroadcastReceiver() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        Collections.emptyMap());
  }

  /**
   * Framework (android.app) fragments get an empty map. The seven fragment bindings live on the
   * activity subcomponents and are keyed by androidx fragment classes instead.
   */
  private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        Collections.emptyMap());
  }

  /**
   * Services get an empty map too, so no service can be injected through this component.
   */
  private DispatchingAndroidInjector<Service> getDispatchingAndroidInjectorOfService() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        Collections.emptyMap());
  }

  /**
   * Content providers likewise get an empty map and no factories.
   */
  private DispatchingAndroidInjector<ContentProvider>
      getDispatchingAndroidInjectorOfContentProvider() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        Collections.emptyMap());
  }

  /**
   * Assigns every provider field once. Order matters: each factory create(...) call captures the
   * provider objects passed to it at that moment, so a provider must be assigned before any later
   * factory that takes it. If the cache line ran before applicationProvider was set, the cache
   * factory would hold null and fail on first use.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Each builder provider is an anonymous class whose get() returns a new inner builder. The
    // other fifteen activity providers and the seven fragment providers below follow the same
    // pattern.
    this.mainActivitySubcomponentBuilderProvider =
        new Provider<MainActivitySubcomponent.Builder>() {
          @Override
          public MainActivitySubcomponent.Builder get() {
            return new MainActivitySubcomponentBuilder();
          }
        };

    this.loadingActivitySubcomponentBuilderProvider =
        new Provider<LoadingActivitySubcomponent.Builder>() {
          @Override
          public LoadingActivitySubcomponent.Builder get() {
            return new LoadingActivitySubcomponentBuilder();
          }
        };

    this.loginActivitySubcomponentBuilderProvider =
        new Provider<LoginActivitySubcomponent.Builder>() {
          @Override
          public LoginActivitySubcomponent.Builder get() {
            return new LoginActivitySubcomponentBuilder();
          }
        };

    this.bindChildAccountActivitySubcomponentBuilderProvider =
        new Provider<BindChildAccountActivitySubcomponent.Builder>() {
          @Override
          public BindChildAccountActivitySubcomponent.Builder get() {
            return new BindChildAccountActivitySubcomponentBuilder();
          }
        };

    this.bindChildAccountSuccessActivitySubcomponentBuilderProvider =
        new Provider<BindChildAccountSuccessActivitySubcomponent.Builder>() {
          @Override
          public BindChildAccountSuccessActivitySubcomponent.Builder get() {
            return new BindChildAccountSuccessActivitySubcomponentBuilder();
          }
        };

    this.accountManagerActivitySubcomponentBuilderProvider =
        new Provider<AccountManagerActivitySubcomponent.Builder>() {
          @Override
          public AccountManagerActivitySubcomponent.Builder get() {
            return new AccountManagerActivitySubcomponentBuilder();
          }
        };

    this.changeServerActivitySubcomponentBuilderProvider =
        new Provider<ChangeServerActivitySubcomponent.Builder>() {
          @Override
          public ChangeServerActivitySubcomponent.Builder get() {
            return new ChangeServerActivitySubcomponentBuilder();
          }
        };

    this.tabAiTestActivitySubcomponentBuilderProvider =
        new Provider<TabAiTestActivitySubcomponent.Builder>() {
          @Override
          public TabAiTestActivitySubcomponent.Builder get() {
            return new TabAiTestActivitySubcomponentBuilder();
          }
        };

    this.payOrderActivitySubcomponentBuilderProvider =
        new Provider<PayOrderActivitySubcomponent.Builder>() {
          @Override
          public PayOrderActivitySubcomponent.Builder get() {
            return new PayOrderActivitySubcomponentBuilder();
          }
        };

    this.payVerifyActivitySubcomponentBuilderProvider =
        new Provider<PayVerifyActivitySubcomponent.Builder>() {
          @Override
          public PayVerifyActivitySubcomponent.Builder get() {
            return new PayVerifyActivitySubcomponentBuilder();
          }
        };

    this.paySuccessActivitySubcomponentBuilderProvider =
        new Provider<PaySuccessActivitySubcomponent.Builder>() {
          @Override
          public PaySuccessActivitySubcomponent.Builder get() {
            return new PaySuccessActivitySubcomponentBuilder();
          }
        };

    this.htmlActivitySubcomponentBuilderProvider =
        new Provider<HtmlActivitySubcomponent.Builder>() {
          @Override
          public HtmlActivitySubcomponent.Builder get() {
            return new HtmlActivitySubcomponentBuilder();
          }
        };

    this.childInfoDetailShowActivitySubcomponentBuilderProvider =
        new Provider<ChildInfoDetailShowActivitySubcomponent.Builder>() {
          @Override
          public ChildInfoDetailShowActivitySubcomponent.Builder get() {
            return new ChildInfoDetailShowActivitySubcomponentBuilder();
          }
        };

    this.orderActivitySubcomponentBuilderProvider =
        new Provider<OrderActivitySubcomponent.Builder>() {
          @Override
          public OrderActivitySubcomponent.Builder get() {
            return new OrderActivitySubcomponentBuilder();
          }
        };

    this.orderDetail2ActivitySubcomponentBuilderProvider =
        new Provider<OrderDetail2ActivitySubcomponent.Builder>() {
          @Override
          public OrderDetail2ActivitySubcomponent.Builder get() {
            return new OrderDetail2ActivitySubcomponentBuilder();
          }
        };

    this.orderDetail3ActivitySubcomponentBuilderProvider =
        new Provider<OrderDetail3ActivitySubcomponent.Builder>() {
          @Override
          public OrderDetail3ActivitySubcomponent.Builder get() {
            return new OrderDetail3ActivitySubcomponentBuilder();
          }
        };

    this.defaultFragmentSubcomponentBuilderProvider =
        new Provider<DefaultFragmentSubcomponent.Builder>() {
          @Override
          public DefaultFragmentSubcomponent.Builder get() {
            return new DefaultFragmentSubcomponentBuilder();
          }
        };

    this.loginPhonePwdFragmentSubcomponentBuilderProvider =
        new Provider<LoginPhonePwdFragmentSubcomponent.Builder>() {
          @Override
          public LoginPhonePwdFragmentSubcomponent.Builder get() {
            return new LoginPhonePwdFragmentSubcomponentBuilder();
          }
        };

    this.loginPhoneVerifyFragmentSubcomponentBuilderProvider =
        new Provider<LoginPhoneVerifyFragmentSubcomponent.Builder>() {
          @Override
          public LoginPhoneVerifyFragmentSubcomponent.Builder get() {
            return new LoginPhoneVerifyFragmentSubcomponentBuilder();
          }
        };

    this.parentHomeStudyFragmentSubcomponentBuilderProvider =
        new Provider<ParentHomeStudyFragmentSubcomponent.Builder>() {
          @Override
          public ParentHomeStudyFragmentSubcomponent.Builder get() {
            return new ParentHomeStudyFragmentSubcomponentBuilder();
          }
        };

    this.parentHomePlanFragmentSubcomponentBuilderProvider =
        new Provider<ParentHomePlanFragmentSubcomponent.Builder>() {
          @Override
          public ParentHomePlanFragmentSubcomponent.Builder get() {
            return new ParentHomePlanFragmentSubcomponentBuilder();
          }
        };

    this.parentHomeMeFragmentSubcomponentBuilderProvider =
        new Provider<ParentHomeMeFragmentSubcomponent.Builder>() {
          @Override
          public ParentHomeMeFragmentSubcomponent.Builder get() {
            return new ParentHomeMeFragmentSubcomponentBuilder();
          }
        };

    this.parentHomeFragmentSubcomponentBuilderProvider =
        new Provider<ParentHomeFragmentSubcomponent.Builder>() {
          @Override
          public ParentHomeFragmentSubcomponent.Builder get() {
            return new ParentHomeFragmentSubcomponentBuilder();
          }
        };

    // DoubleCheck.provider makes the wrapped factory run at most once: the first get() creates the
    // Gson, and later get() calls return that same object.
    this.provideGson$parent_releaseProvider =
        DoubleCheck.provider(
            ApiModule_ProvideGson$parent_releaseFactory.create(builder.apiModule));

    // Wrapped in DoubleCheck, like every network binding, so one logging interceptor is shared by
    // whatever requests it.
    this.getLoggingInterceptorProvider =
        DoubleCheck.provider(ApiModule_GetLoggingInterceptorFactory.create(builder.apiModule));

    // InstanceFactory hands back the very Application the builder received on every get(). No copy
    // is made and no laziness is involved.
    this.applicationProvider = InstanceFactory.create(builder.application);

    // Passes applicationProvider, not the Application itself. The cache is built only on the first
    // get(), which happens when the OkHttpClient is first needed.
    this.provideOkhttpCache$parent_releaseProvider =
        DoubleCheck.provider(
            ApiModule_ProvideOkhttpCache$parent_releaseFactory.create(
                builder.apiModule, applicationProvider));

    // Custom interceptor needs only the module, so it could be created in any order relative to
    // the logging and cache providers.
    this.provideCustomInterceptor$parent_releaseProvider =
        DoubleCheck.provider(
            ApiModule_ProvideCustomInterceptor$parent_releaseFactory.create(builder.apiModule));

    // Must come after the logging, cache and custom interceptor providers, because their current
    // values are captured here. Trace of the first UserService request: the UserService factory
    // asks Retrofit, Retrofit asks this client, and the client asks the three interceptor or cache
    // providers, each of which is built once and cached.
    this.provideOkHttpClient$parent_releaseProvider =
        DoubleCheck.provider(
            ApiModule_ProvideOkHttpClient$parent_releaseFactory.create(
                builder.apiModule,
                getLoggingInterceptorProvider,
                provideOkhttpCache$parent_releaseProvider,
                provideCustomInterceptor$parent_releaseProvider));

    // Depends on the Gson and OkHttpClient providers, so it is assigned after both.
    this.provideRetrofit$parent_releaseProvider =
        DoubleCheck.provider(
            ApiModule_ProvideRetrofit$parent_releaseFactory.create(
                builder.apiModule,
                provideGson$parent_releaseProvider,
                provideOkHttpClient$parent_releaseProvider));

    // Both service providers share the one Retrofit provider. Retrofit is therefore built at most
    // once even when both UserService and PayService are requested.
    this.provideUserServiceProvider =
        DoubleCheck.provider(
            ApiModule_ProvideUserServiceFactory.create(
                builder.apiModule, provideRetrofit$parent_releaseProvider));

    // Last assignment. Nothing in the root depends on PayService, only the subcomponents' data
    // sources read it.
    this.providePayServiceProvider =
        DoubleCheck.provider(
            ApiModule_ProvidePayServiceFactory.create(
                builder.apiModule, provideRetrofit$parent_releaseProvider));
  }

  /**
   * Injects the five dispatching injectors into the DaggerApplication and marks it as injected,
   * through injectDaggerApplication.
   */
  @Override
  public void inject(DaggerApplication application) {
    injectDaggerApplication(application);
  }

  /**
   * Injects only the activity injector into App. The other four dispatching injectors are not set
   * by this path.
   */
  @Override
  public void inject(App app) {
    injectApp(app);
  }

  /**
   * Sets each of the five dispatching injectors, receivers through content providers, on the
   * application, then marks it injected. Each getter builds a new injector, and only the activity
   * one carries any entries.
   */
  private DaggerApplication injectDaggerApplication(DaggerApplication instance) {
    // This is the only injector of the five with real bindings; it routes every activity in the
    // 16-entry map to its subcomponent builder.
    DaggerApplication_MembersInjector.injectActivityInjector(
        instance, getDispatchingAndroidInjectorOfActivity());
    DaggerApplication_MembersInjector.injectBroadcastReceiverInjector(
        instance, getDispatchingAndroidInjectorOfBroadcastReceiver());
    DaggerApplication_MembersInjector.injectFragmentInjector(
        instance, getDispatchingAndroidInjectorOfFragment());
    DaggerApplication_MembersInjector.injectServiceInjector(
        instance, getDispatchingAndroidInjectorOfService());
    DaggerApplication_MembersInjector.injectContentProviderInjector(
        instance, getDispatchingAndroidInjectorOfContentProvider());
    // Calls the application's injected marker method. As known for DaggerApplication, this lets it
    // skip repeating member injection once the fields are set.
    DaggerApplication_MembersInjector.injectSetInjected(instance);
    return instance;
  }

  /**
   * Gives App its activity injector only. If App also relies on the other DaggerApplication
   * injectors, those come from the inject(DaggerApplication) path.
   */
  private App injectApp(App instance) {
    // Builds a new activity map and injector for this App instance from the builder providers
    // already assigned in initialize().
    App_MembersInjector.injectActivityInjector(instance, getDispatchingAndroidInjectorOfActivity());
    return instance;
  }

  /**
   * Collects the component's inputs before construction. Only the Application has a setter, so
   * apiModule is always filled in by build() itself.
   */
  private static final class Builder implements AppComponent.Builder {
    /**
     * Set only inside build(). No setter exists on this builder, so the default module is what
     * every provider factory receives.
     */
    private ApiModule apiModule;

    /**
     * Required input. It stays null until application(...) is called, and build() refuses to
     * continue while it is null.
     */
    private Application application;

    /**
     * Checks inputs, then constructs the component. Building twice from one builder yields two
     * separate components with separate singleton providers, so their Gson, client, Retrofit and
     * services would differ.
     */
    @Override
    public AppComponent build() {
      // Falls back to a new default ApiModule when none was set, which here is every time.
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      // An unset Application is an error. The message is built from the canonical class name, as
      // android.app.Application must be set.
      if (application == null) {
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    /**
     * Returns this Builder, so callers can chain application(...).build().
     */
    @Override
    public Builder application(Application application) {
      // Rejects null at the call site, so the null failure points at application(...) rather than
      // later at build().
      this.application = Preconditions.checkNotNull(application);
      return this;
    }
  }

  /**
   * Per-activity builder for MainActivity. Dispatching injection seeds it with the activity and
   * then builds it; build() fails unless a seed was given.
   */
  private final class MainActivitySubcomponentBuilder
      extends MainActivitySubcomponent.Builder {
    /**
     * Holds the activity being injected. The subcomponent built from this builder never reads it
     * back, and the check in build() is its only use.
     */
    private MainActivity seedInstance;

    /**
     * Throws IllegalStateException when seedInstance was never called. Otherwise it creates a
     * subcomponent bound to the outer component.
     */
    @Override
    public MainActivitySubcomponent build() {
      // Guards against building without a seed, with the message naming MainActivity's canonical
      // class.
      if (seedInstance == null) {
        throw new IllegalStateException(MainActivity.class.getCanonicalName() + " must be set");
      }
      return new MainActivitySubcomponentImpl(this);
    }

    /**
     * Stores the activity. A null instance throws at once through Preconditions.checkNotNull,
     * before any build.
     */
    @Override
    public void seedInstance(MainActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Per-MainActivity subcomponent. It keeps no state of its own and builds the fragment injector,
   * data source and presenter anew on each inject.
   */
  private final class MainActivitySubcomponentImpl implements MainActivitySubcomponent {
    /**
     * Takes the builder only to be constructed from it; none of the builder's fields are read.
     */
    private MainActivitySubcomponentImpl(MainActivitySubcomponentBuilder builder) {}

    /**
     * Same unchecked raw casts as the root map, here for androidx fragment factories.
     */
    @SuppressWarnings("unchecked")
    private Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      // Seven entries keyed by androidx fragment class, all pointing to the root's shared fragment
      // builder providers. A fragment class outside these seven cannot be injected through this
      // activity's fragment injector.
      return MapBuilder
          .<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>
              newMapBuilder(7)
          .put(DefaultFragment.class, (Provider) defaultFragmentSubcomponentBuilderProvider)
          .put(
              LoginPhonePwdFragment.class,
              (Provider) loginPhonePwdFragmentSubcomponentBuilderProvider)
          .put(
              LoginPhoneVerifyFragment.class,
              (Provider) loginPhoneVerifyFragmentSubcomponentBuilderProvider)
          .put(
              ParentHomeStudyFragment.class,
              (Provider) parentHomeStudyFragmentSubcomponentBuilderProvider)
          .put(
              ParentHomePlanFragment.class,
              (Provider) parentHomePlanFragmentSubcomponentBuilderProvider)
          .put(ParentHomeMeFragment.class, (Provider) parentHomeMeFragmentSubcomponentBuilderProvider)
          .put(ParentHomeFragment.class, (Provider) parentHomeFragmentSubcomponentBuilderProvider)
          .build();
    }

    /**
     * New dispatching injector over a new fragment map each call. MainActivity hosts fragments
     * that use it to find their subcomponent builders.
     */
    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf());
    }

    /**
     * New data source per call over the shared UserService. The first call here may trigger the
     * whole lazy network chain from Gson up to UserService.
     */
    private MainDataSource getMainDataSource() {
      return new MainDataSource(provideUserServiceProvider.get());
    }

    /**
     * New presenter per injection, so two MainActivity instances never share a presenter or data
     * source.
     */
    private MainPresenter getMainPresenter() {
      return new MainPresenter(getMainDataSource());
    }

    /**
     * Entry used once the dispatching injector has built this subcomponent for the activity.
     */
    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }

    /**
     * Sets two base-activity members in order: the fragment injector, then the presenter.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      // Gives the activity a fragment injector, so its fragments can be injected through the
      // seven-entry map.
      BaseActivity_MembersInjector.injectInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      // Hands the activity a MainPresenter over a MainDataSource backed by UserService.
      BaseActivity_MembersInjector.injectPresenter(instance, getMainPresenter());
      return instance;
    }
  }

  /**
   * Builder for LoadingActivity's subcomponent. It follows the same seed-then-build rule: build()
   * throws IllegalStateException if seedInstance was never called with a non-null activity.
   */
  private final class LoadingActivitySubcomponentBuilder
      extends LoadingActivitySubcomponent.Builder {
    private LoadingActivity seedInstance;

    @Override
    public LoadingActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(LoadingActivity.class.getCanonicalName() + " must be set");
      }
      return new LoadingActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(LoadingActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * LoadingActivity subcomponent. It needs no network service, since its presenter is a plain
   * DefaultPresenter.
   */
  private final class LoadingActivitySubcomponentImpl implements LoadingActivitySubcomponent {
    private LoadingActivitySubcomponentImpl(LoadingActivitySubcomponentBuilder builder) {}

    /**
     * Same seven-entry fragment map as every activity subcomponent, rebuilt per call.
     */
    @SuppressWarnings("unchecked")
    private Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder
          .<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>
              newMapBuilder(7)
          .put(DefaultFragment.class, (Provider) defaultFragmentSubcomponentBuilderProvider)
          .put(
              LoginPhonePwdFragment.class,
              (Provider) loginPhonePwdFragmentSubcomponentBuilderProvider)
          .put(
              LoginPhoneVerifyFragment.class,
              (Provider) loginPhoneVerifyFragmentSubcomponentBuilderProvider)
          .put(
              ParentHomeStudyFragment.class,
              (Provider) parentHomeStudyFragmentSubcomponentBuilderProvider)
          .put(
              ParentHomePlanFragment.class,
              (Provider) parentHomePlanFragmentSubcomponentBuilderProvider)
          .put(ParentHomeMeFragment.class, (Provider) parentHomeMeFragmentSubcomponentBuilderProvider)
          .put(ParentHomeFragment.class, (Provider) parentHomeFragmentSubcomponentBuilderProvider)
          .build();
    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf());
    }

    @Override
    public void inject(LoadingActivity activity) {
      injectLoadingActivity(activity);
    }

    /**
     * Injects the fragment injector and then a new DefaultPresenter. No data source is built, so
     * injecting this activity never touches Retrofit or the services.
     */
    private LoadingActivity injectLoadingActivity(LoadingActivity instance) {
      BaseActivity_MembersInjector.injectInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectPresenter(instance, new DefaultPresenter());
      return instance;
    }
  }

  /**
   * Builder for LoginActivity's subcomponent. A null seed is rejected in seedInstance, and a
   * missing seed is rejected in build().
   */
  private final class LoginActivitySubcomponentBuilder extends LoginActivitySubcomponent.Builder {
    private LoginActivity seedInstance;

    @Override
    public LoginActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(LoginActivity.class.getCanonicalName() + " must be set");
      }
      return new LoginActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(LoginActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * LoginActivity subcomponent, supplying a login presenter over a user data source.
   */
  private final class LoginActivitySubcomponentImpl implements LoginActivitySubcomponent {
    private LoginActivitySubcomponentImpl(LoginActivitySubcomponentBuilder builder) {}

    @SuppressWarnings("unchecked")
    private Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder
          .<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>
              newMapBuilder(7)
          .put(DefaultFragment.class, (Provider) defaultFragmentSubcomponentBuilderProvider)
          .put(
              LoginPhonePwdFragment.class,
              (Provider) loginPhonePwdFragmentSubcomponentBuilderProvider)
          .put(
              LoginPhoneVerifyFragment.class,
              (Provider) loginPhoneVerifyFragmentSubcomponentBuilderProvider)
          .put(
              ParentHomeStudyFragment.class,
              (Provider) parentHomeStudyFragmentSubcomponentBuilderProvider)
          .put(
              ParentHomePlanFragment.class,
              (Provider) parentHomePlanFragmentSubcomponentBuilderProvider)
          .put(ParentHomeMeFragment.class, (Provider) parentHomeMeFragmentSubcomponentBuilderProvider)
          .put(ParentHomeFragment.class, (Provider) parentHomeFragmentSubcomponentBuilderProvider)
          .build();
    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf());
    }

    /**
     * Fresh UserDataSource over the shared UserService. Three more subcomponents below build their
     * own UserDataSource the same way.
     */
    private UserDataSource getUserDataSource() {
      return new UserDataSource(provideUserServiceProvider.get());
    }

    /**
     * New LoginPresenter per injection, wired to the data source created just above.
     */
    private LoginPresenter getLoginPresenter() {
      return new LoginPresenter(getUserDataSource());
    }

    @Override
    public void inject(LoginActivity activity) {
      injectLoginActivity(activity);
    }

    /**
     * Sets the fragment injector first, so the login fragments in the shared map can be injected,
     * then the login presenter.
     */
    private LoginActivity injectLoginActivity(LoginActivity instance) {
      BaseActivity_MembersInjector.injectInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectPresenter(instance, getLoginPresenter());
      return instance;
    }
  }

  /**
   * Builder for BindChildAccountActivity's subcomponent. build() throws with the activity's
   * canonical name when unseeded.
   */
  private final class BindChildAccountActivitySubcomponentBuilder
      extends BindChildAccountActivitySubcomponent.Builder {
    private BindChildAccountActivity seedInstance;

    @Override
    public BindChildAccountActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            BindChildAccountActivity.class.getCanonicalName() + " must be set");
      }
      return new BindChildAccountActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(BindChildAccountActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * BindChildAccountActivity subcomponent. Its presenter reads through a UserDataSource.
   */
  private final class BindChildAccountActivitySubcomponentImpl
      implements BindChildAccountActivitySubcomponent {
    private BindChildAccountActivitySubcomponentImpl(
        BindChildAccountActivitySubcomponentBuilder builder) {}

    @SuppressWarnings("unchecked")
    private Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder
          .<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>
              newMapBuilder(7)
          .put(DefaultFragment.class, (Provider) defaultFragmentSubcomponentBuilderProvider)
          .put(
              LoginPhonePwdFragment.class,
              (Provider) loginPhonePwdFragmentSubcomponentBuilderProvider)
          .put(
              LoginPhoneVerifyFragment.class,
              (Provider) loginPhoneVerifyFragmentSubcomponentBuilderProvider)
          .put(
              ParentHomeStudyFragment.class,
              (Provider) parentHomeStudyFragmentSubcomponentBuilderProvider)
          .put(
              ParentHomePlanFragment.class,
              (Provider) parentHomePlanFragmentSubcomponentBuilderProvider)
          .put(ParentHomeMeFragment.class, (Provider) parentHomeMeFragmentSubcomponentBuilderProvider)
          .put(ParentHomeFragment.class, (Provider) parentHomeFragmentSubcomponentBuilderProvider)
          .build();
    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf());
    }

    /**
     * Separate UserDataSource instance from the login one. Only the UserService underneath is
     * shared.
     */
    private UserDataSource getUserDataSource() {
      return new UserDataSource(provideUserServiceProvider.get());
    }

    /**
     * New BindChildAccountPresenter for each injection.
     */
    private BindChildAccountPresenter getBindChildAccountPresenter() {
      return new BindChildAccountPresenter(getUserDataSource());
    }

    @Override
    public void inject(BindChildAccountActivity activity) {
      injectBindChildAccountActivity(activity);
    }

    /**
     * Gives the activity its fragment injector and a BindChildAccountPresenter.
     */
    private BindChildAccountActivity injectBindChildAccountActivity(
        BindChildAccountActivity instance) {
      BaseActivity_MembersInjector.injectInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectPresenter(instance, getBindChildAccountPresenter());
      return instance;
    }
  }

  /**
   * Builder for BindChildAccountSuccessActivity's subcomponent, with the same null and
   * missing-seed checks.
   */
  private final class BindChildAccountSuccessActivitySubcomponentBuilder
      extends BindChildAccountSuccessActivitySubcomponent.Builder {
    private BindChildAccountSuccessActivity seedInstance;

    @Override
    public BindChildAccountSuccessActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            BindChildAccountSuccessActivity.class.getCanonicalName() + " must be set");
      }
      return new BindChildAccountSuccessActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(BindChildAccountSuccessActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent for the bind-success activity; it also sits on UserService.
   */
  private final class BindChildAccountSuccessActivitySubcomponentImpl
      implements BindChildAccountSuccessActivitySubcomponent {
    private BindChildAccountSuccessActivitySubcomponentImpl(
        BindChildAccountSuccessActivitySubcomponentBuilder builder) {}

    @SuppressWarnings("unchecked")
    private Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder
          .<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>
              newMapBuilder(7)
          .put(DefaultFragment.class, (Provider) defaultFragmentSubcomponentBuilderProvider)
          .put(
              LoginPhonePwdFragment.class,
              (Provider) loginPhonePwdFragmentSubcomponentBuilderProvider)
          .put(
              LoginPhoneVerifyFragment.class,
              (Provider) loginPhoneVerifyFragmentSubcomponentBuilderProvider)
          .put(
              ParentHomeStudyFragment.class,
              (Provider) parentHomeStudyFragmentSubcomponentBuilderProvider)
          .put(
              ParentHomePlanFragment.class,
              (Provider) parentHomePlanFragmentSubcomponentBuilderProvider)
          .put(ParentHomeMeFragment.class, (Provider) parentHomeMeFragmentSubcomponentBuilderProvider)
          .put(ParentHomeFragment.class, (Provider) parentHomeFragmentSubcomponentBuilderProvider)
          .build();
    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf());
    }

    private UserDataSource getUserDataSource() {
      return new UserDataSource(provideUserServiceProvider.get());
    }

    /**
     * Builds the bind-success presenter over a new UserDataSource.
     */
    private BindChildAccountSuccessPresenter getBindChildAccountSuccessPresenter() {
      return new BindChildAccountSuccessPresenter(getUserDataSource());
    }

    @Override
    public void inject(BindChildAccountSuccessActivity activity) {
      injectBindChildAccountSuccessActivity(activity);
    }

    /**
     * Injects the fragment injector, then the bind-success presenter built per call.
     */
    private BindChildAccountSuccessActivity injectBindChildAccountSuccessActivity(
        BindChildAccountSuccessActivity instance) {
      BaseActivity_MembersInjector.injectInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectPresenter(
          instance, getBindChildAccountSuccessPresenter());
      return instance;
    }
  }

  /**
   * Builder for AccountManagerActivity's subcomponent. The seed is checked for null on entry and
   * for presence in build().
   */
  private final class AccountManagerActivitySubcomponentBuilder
      extends AccountManagerActivitySubcomponent.Builder {
    private AccountManagerActivity seedInstance;

    @Override
    public AccountManagerActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            AccountManagerActivity.class.getCanonicalName() + " must be set");
      }
      return new AccountManagerActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AccountManagerActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * AccountManagerActivity subcomponent, using a UserService-backed data source.
   */
  private final class AccountManagerActivitySubcomponentImpl
      implements AccountManagerActivitySubcomponent {
    private AccountManagerActivitySubcomponentImpl(
        AccountManagerActivitySubcomponentBuilder builder) {}

    @SuppressWarnings("unchecked")
    private Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder
          .<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>
              newMapBuilder(7)
          .put(DefaultFragment.class, (Provider) defaultFragmentSubcomponentBuilderProvider)
          .put(
              LoginPhonePwdFragment.class,
              (Provider) loginPhonePwdFragmentSubcomponentBuilderProvider)
          .put(
              LoginPhoneVerifyFragment.class,
              (Provider) loginPhoneVerifyFragmentSubcomponentBuilderProvider)
          .put(
              ParentHomeStudyFragment.class,
              (Provider) parentHomeStudyFragmentSubcomponentBuilderProvider)
          .put(
              ParentHomePlanFragment.class,
              (Provider) parentHomePlanFragmentSubcomponentBuilderProvider)
          .put(ParentHomeMeFragment.class, (Provider) parentHomeMeFragmentSubcomponentBuilderProvider)
          .put(ParentHomeFragment.class, (Provider) parentHomeFragmentSubcomponentBuilderProvider)
          .build();
    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf());
    }

    /**
     * New UserDataSource for this activity; no data source object outlives a single injection.
     */
    private UserDataSource getUserDataSource() {
      return new UserDataSource(provideUserServiceProvider.get());
    }

    /**
     * Wraps the data source in a new AccountManagerPresenter.
     */
    private AccountManagerPresenter getAccountManagerPresenter() {
      return new AccountManagerPresenter(getUserDataSource());
    }

    @Override
    public void inject(AccountManagerActivity activity) {
      injectAccountManagerActivity(activity);
    }

    /**
     * Injects the fragment injector and the AccountManagerPresenter.
     */
    private AccountManagerActivity injectAccountManagerActivity(
        AccountManagerActivity instance) {
      BaseActivity_MembersInjector.injectInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectPresenter(instance, getAccountManagerPresenter());
      return instance;
    }
  }

  /**
   * Builder for ChangeServerActivity's subcomponent.
   */
  private final class ChangeServerActivitySubcomponentBuilder
      extends ChangeServerActivitySubcomponent.Builder {
    private ChangeServerActivity seedInstance;

    @Override
    public ChangeServerActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            ChangeServerActivity.class.getCanonicalName() + " must be set");
      }
      return new ChangeServerActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ChangeServerActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * ChangeServerActivity subcomponent. Like LoadingActivity's, it builds no data source and reads
   * neither service.
   */
  private final class ChangeServerActivitySubcomponentImpl
      implements ChangeServerActivitySubcomponent {
    private ChangeServerActivitySubcomponentImpl(
        ChangeServerActivitySubcomponentBuilder builder) {}

    @SuppressWarnings("unchecked")
    private Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder
          .<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>
              newMapBuilder(7)
          .put(DefaultFragment.class, (Provider) defaultFragmentSubcomponentBuilderProvider)
          .put(
              LoginPhonePwdFragment.class,
              (Provider) loginPhonePwdFragmentSubcomponentBuilderProvider)
          .put(
              LoginPhoneVerifyFragment.class,
              (Provider) loginPhoneVerifyFragmentSubcomponentBuilderProvider)
          .put(
              ParentHomeStudyFragment.class,
              (Provider) parentHomeStudyFragmentSubcomponentBuilderProvider)
          .put(
              ParentHomePlanFragment.class,
              (Provider) parentHomePlanFragmentSubcomponentBuilderProvider)
          .put(ParentHomeMeFragment.class, (Provider) parentHomeMeFragmentSubcomponentBuilderProvider)
          .put(ParentHomeFragment.class, (Provider) parentHomeFragmentSubcomponentBuilderProvider)
          .build();
    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf());
    }

    @Override
    public void inject(ChangeServerActivity activity) {
      injectChangeServerActivity(activity);
    }

    /**
     * Gives the activity its fragment injector and a new DefaultPresenter; no service provider is
     * touched.
     */
    private ChangeServerActivity injectChangeServerActivity(ChangeServerActivity instance) {
      BaseActivity_MembersInjector.injectInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectPresenter(instance, new DefaultPresenter());
      return instance;
    }
  }

  /**
   * Builder for TabAiTestActivity's subcomponent, with the usual seed checks.
   */
  private final class TabAiTestActivitySubcomponentBuilder
      extends TabAiTestActivitySubcomponent.Builder {
    private TabAiTestActivity seedInstance;

    @Override
    public TabAiTestActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(TabAiTestActivity.class.getCanonicalName() + " must be set");
      }
      return new TabAiTestActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(TabAiTestActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * TabAiTestActivity subcomponent, backed by UserService through a TabChildAiTestDataSource.
   */
  private final class TabAiTestActivitySubcomponentImpl
      implements TabAiTestActivitySubcomponent {
    private TabAiTestActivitySubcomponentImpl(TabAiTestActivitySubcomponentBuilder builder) {}

    @SuppressWarnings("unchecked")
    private Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder
          .<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>
              newMapBuilder(7)
          .put(DefaultFragment.class, (Provider) defaultFragmentSubcomponentBuilderProvider)
          .put(
              LoginPhonePwdFragment.class,
              (Provider) loginPhonePwdFragmentSubcomponentBuilderProvider)
          .put(
              LoginPhoneVerifyFragment.class,
              (Provider) loginPhoneVerifyFragmentSubcomponentBuilderProvider)
          .put(
              ParentHomeStudyFragment.class,
              (Provider) parentHomeStudyFragmentSubcomponentBuilderProvider)
          .put(
              ParentHomePlanFragment.class,
              (Provider) parentHomePlanFragmentSubcomponentBuilderProvider)
          .put(ParentHomeMeFragment.class, (Provider) parentHomeMeFragmentSubcomponentBuilderProvider)
          .put(ParentHomeFragment.class, (Provider) parentHomeFragmentSubcomponentBuilderProvider)
          .build();
    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf());
    }

    /**
     * New data source over the shared UserService singleton.
     */
    private TabChildAiTestDataSource getTabChildAiTestDataSource() {
      return new TabChildAiTestDataSource(provideUserServiceProvider.get());
    }

    /**
     * New TabAiTestPresenter per injection.
     */
    private TabAiTestPresenter getTabAiTestPresenter() {
      return new TabAiTestPresenter(getTabChildAiTestDataSource());
    }

    @Override
    public void inject(TabAiTestActivity activity) {
      injectTabAiTestActivity(activity);
    }

    /**
     * Injects the fragment injector, then the TabAiTestPresenter.
     */
    private TabAiTestActivity injectTabAiTestActivity(TabAiTestActivity instance) {
      BaseActivity_MembersInjector.injectInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectPresenter(instance, getTabAiTestPresenter());
      return instance;
    }
  }

  /**
   * Builder for PayOrderActivity's subcomponent.
   */
  private final class PayOrderActivitySubcomponentBuilder
      extends PayOrderActivitySubcomponent.Builder {
    private PayOrderActivity seedInstance;

    @Override
    public PayOrderActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(PayOrderActivity.class.getCanonicalName() + " must be set");
      }
      return new PayOrderActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(PayOrderActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * PayOrderActivity subcomponent. It is the first here to use PayService instead of UserService.
   */
  private final class PayOrderActivitySubcomponentImpl implements PayOrderActivitySubcomponent {
    private PayOrderActivitySubcomponentImpl(PayOrderActivitySubcomponentBuilder builder) {}

    @SuppressWarnings("unchecked")
    private Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder
          .<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>
              newMapBuilder(7)
          .put(DefaultFragment.class, (Provider) defaultFragmentSubcomponentBuilderProvider)
          .put(
              LoginPhonePwdFragment.class,
              (Provider) loginPhonePwdFragmentSubcomponentBuilderProvider)
          .put(
              LoginPhoneVerifyFragment.class,
              (Provider) loginPhoneVerifyFragmentSubcomponentBuilderProvider)
          .put(
              ParentHomeStudyFragment.class,
              (Provider) parentHomeStudyFragmentSubcomponentBuilderProvider)
          .put(
              ParentHomePlanFragment.class,
              (Provider) parentHomePlanFragmentSubcomponentBuilderProvider)
          .put(ParentHomeMeFragment.class, (Provider) parentHomeMeFragmentSubcomponentBuilderProvider)
          .put(ParentHomeFragment.class, (Provider) parentHomeFragmentSubcomponentBuilderProvider)
          .build();
    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf());
    }

    /**
     * First get() on the PayService provider builds PayService, or reuses Retrofit if a
     * UserService request already built it. Later calls return the cached PayService.
     */
    private PayOrderDataSource getPayOrderDataSource() {
      return new PayOrderDataSource(providePayServiceProvider.get());
    }

    /**
     * New PayOrderPresenter over the PayService-backed data source.
     */
    private PayOrderPresenter getPayOrderPresenter() {
      return new PayOrderPresenter(getPayOrderDataSource());
    }

    @Override
    public void inject(PayOrderActivity activity) {
      injectPayOrderActivity(activity);
    }

    /**
     * Injects the fragment injector and then the PayOrderPresenter.
     */
    private PayOrderActivity injectPayOrderActivity(PayOrderActivity instance) {
      BaseActivity_MembersInjector.injectInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectPresenter(instance, getPayOrderPresenter());
      return instance;
    }
  }

  /**
   * Builder for PayVerifyActivity's subcomponent.
   */
  private final class PayVerifyActivitySubcomponentBuilder
      extends PayVerifyActivitySubcomponent.Builder {
    private PayVerifyActivity seedInstance;

    @Override
    public PayVerifyActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(PayVerifyActivity.class.getCanonicalName() + " must be set");
      }
      return new PayVerifyActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(PayVerifyActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * PayVerifyActivity subcomponent, using PayService.
   */
  private final class PayVerifyActivitySubcomponentImpl
      implements PayVerifyActivitySubcomponent {
    private PayVerifyActivitySubcomponentImpl(PayVerifyActivitySubcomponentBuilder builder) {}

    @SuppressWarnings("unchecked")
    private Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder
          .<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>
              newMapBuilder(7)
          .put(DefaultFragment.class, (Provider) defaultFragmentSubcomponentBuilderProvider)
          .put(
              LoginPhonePwdFragment.class,
              (Provider) loginPhonePwdFragmentSubcomponentBuilderProvider)
          .put(
              LoginPhoneVerifyFragment.class,
              (Provider) loginPhoneVerifyFragmentSubcomponentBuilderProvider)
          .put(
              ParentHomeStudyFragment.class,
              (Provider) parentHomeStudyFragmentSubcomponentBuilderProvider)
          .put(
              ParentHomePlanFragment.class,
              (Provider) parentHomePlanFragmentSubcomponentBuilderProvider)
          .put(ParentHomeMeFragment.class, (Provider) parentHomeMeFragmentSubcomponentBuilderProvider)
          .put(ParentHomeFragment.class, (Provider) parentHomeFragmentSubcomponentBuilderProvider)
          .build();
    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf());
    }

    /**
     * New PayVerifyDataSource around the shared PayService.
     */
    private PayVerifyDataSource getPayVerifyDataSource() {
      return new PayVerifyDataSource(providePayServiceProvider.get());
    }

    /**
     * New PayVerifyPresenter per injection.
     */
    private PayVerifyPresenter getPayVerifyPresenter() {
      return new PayVerifyPresenter(getPayVerifyDataSource());
    }

    @Override
    public void inject(PayVerifyActivity activity) {
      injectPayVerifyActivity(activity);
    }

    /**
     * Injects the fragment injector, then the PayVerifyPresenter.
     */
    private PayVerifyActivity injectPayVerifyActivity(PayVerifyActivity instance) {
      BaseActivity_MembersInjector.injectInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectPresenter(instance, getPayVerifyPresenter());
      return instance;
    }
  }

  /**
   * Builder for PaySuccessActivity's subcomponent.
   */
  private final class PaySuccessActivitySubcomponentBuilder
      extends PaySuccessActivitySubcomponent.Builder {
    private PaySuccessActivity seedInstance;

    @Override
    public PaySuccessActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(PaySuccessActivity.class.getCanonicalName() + " must be set");
      }
      return new PaySuccessActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(PaySuccessActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * PaySuccessActivity subcomponent, which uses a DefaultPresenter and no service.
   */
  private final class PaySuccessActivitySubcomponentImpl
      implements PaySuccessActivitySubcomponent {
    private PaySuccessActivitySubcomponentImpl(PaySuccessActivitySubcomponentBuilder builder) {}

    @SuppressWarnings("unchecked")
    private Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder
          .<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>
              newMapBuilder(7)
          .put(DefaultFragment.class, (Provider) defaultFragmentSubcomponentBuilderProvider)
          .put(
              LoginPhonePwdFragment.class,
              (Provider) loginPhonePwdFragmentSubcomponentBuilderProvider)
          .put(
              LoginPhoneVerifyFragment.class,
              (Provider) loginPhoneVerifyFragmentSubcomponentBuilderProvider)
          .put(
              ParentHomeStudyFragment.class,
              (Provider) parentHomeStudyFragmentSubcomponentBuilderProvider)
          .put(
              ParentHomePlanFragment.class,
              (Provider) parentHomePlanFragmentSubcomponentBuilderProvider)
          .put(ParentHomeMeFragment.class, (Provider) parentHomeMeFragmentSubcomponentBuilderProvider)
          .put(ParentHomeFragment.class, (Provider) parentHomeFragmentSubcomponentBuilderProvider)
          .build();
    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf());
    }

    @Override
    public void inject(PaySuccessActivity activity) {
      injectPaySuccessActivity(activity);
    }

    /**
     * Gives the activity its fragment injector and a new DefaultPresenter.
     */
    private PaySuccessActivity injectPaySuccessActivity(PaySuccessActivity instance) {
      BaseActivity_MembersInjector.injectInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectPresenter(instance, new DefaultPresenter());
      return instance;
    }
  }

  /**
   * Builder for HtmlActivity's subcomponent.
   */
  private final class HtmlActivitySubcomponentBuilder
      extends HtmlActivitySubcomponent.Builder {
    private HtmlActivity seedInstance;

    @Override
    public HtmlActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(HtmlActivity.class.getCanonicalName() + " must be set");
      }
      return new HtmlActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(HtmlActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * HtmlActivity subcomponent. Its data source is backed by PayService, not UserService.
   */
  private final class HtmlActivitySubcomponentImpl implements HtmlActivitySubcomponent {
    private HtmlActivitySubcomponentImpl(HtmlActivitySubcomponentBuilder builder) {}

    @SuppressWarnings("unchecked")
    private Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder
          .<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>
              newMapBuilder(7)
          .put(DefaultFragment.class, (Provider) defaultFragmentSubcomponentBuilderProvider)
          .put(
              LoginPhonePwdFragment.class,
              (Provider) loginPhonePwdFragmentSubcomponentBuilderProvider)
          .put(
              LoginPhoneVerifyFragment.class,
              (Provider) loginPhoneVerifyFragmentSubcomponentBuilderProvider)
          .put(
              ParentHomeStudyFragment.class,
              (Provider) parentHomeStudyFragmentSubcomponentBuilderProvider)
          .put(
              ParentHomePlanFragment.class,
              (Provider) parentHomePlanFragmentSubcomponentBuilderProvider)
          .put(ParentHomeMeFragment.class, (Provider) parentHomeMeFragmentSubcomponentBuilderProvider)
          .put(ParentHomeFragment.class, (Provider) parentHomeFragmentSubcomponentBuilderProvider)
          .build();
    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf());
    }

    /**
     * Builds the HTML data source over the shared PayService.
     */
    private HtmlDataSource getHtmlDataSource() {
      return new HtmlDataSource(providePayServiceProvider.get());
    }

    /**
     * New HtmlPresenter per injection.
     */
    private HtmlPresenter getHtmlPresenter() {
      return new HtmlPresenter(getHtmlDataSource());
    }

    @Override
    public void inject(HtmlActivity activity) {
      injectHtmlActivity(activity);
    }

    /**
     * Injects the fragment injector and then the HtmlPresenter.
     */
    private HtmlActivity injectHtmlActivity(HtmlActivity instance) {
      BaseActivity_MembersInjector.injectInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectPresenter(instance, getHtmlPresenter());
      return instance;
    }
  }

  /**
   * Builder for ChildInfoDetailShowActivity subcomponents. The key in the activity map is
   * ChildInfoDetailShowActivity.class.
   */
  private final class ChildInfoDetailShowActivitySubcomponentBuilder
      extends ChildInfoDetailShowActivitySubcomponent.Builder {
    /**
     * Seed field, checked only by build().
     */
    private ChildInfoDetailShowActivity seedInstance;

    @Override
    public ChildInfoDetailShowActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            ChildInfoDetailShowActivity.class.getCanonicalName() + " must be set");
      }
      return new ChildInfoDetailShowActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ChildInfoDetailShowActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * ChildInfoDetailShowActivity subcomponent, backed by UserService.
   */
  private final class ChildInfoDetailShowActivitySubcomponentImpl
      implements ChildInfoDetailShowActivitySubcomponent {
    private ChildInfoDetailShowActivitySubcomponentImpl(
        ChildInfoDetailShowActivitySubcomponentBuilder builder) {}

    @SuppressWarnings("unchecked")
    private Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder
          .<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>
              newMapBuilder(7)
          .put(DefaultFragment.class, (Provider) defaultFragmentSubcomponentBuilderProvider)
          .put(
              LoginPhonePwdFragment.class,
              (Provider) loginPhonePwdFragmentSubcomponentBuilderProvider)
          .put(
              LoginPhoneVerifyFragment.class,
              (Provider) loginPhoneVerifyFragmentSubcomponentBuilderProvider)
          .put(
              ParentHomeStudyFragment.class,
              (Provider) parentHomeStudyFragmentSubcomponentBuilderProvider)
          .put(
              ParentHomePlanFragment.class,
              (Provider) parentHomePlanFragmentSubcomponentBuilderProvider)
          .put(ParentHomeMeFragment.class, (Provider) parentHomeMeFragmentSubcomponentBuilderProvider)
          .put(ParentHomeFragment.class, (Provider) parentHomeFragmentSubcomponentBuilderProvider)
          .build();
    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf());
    }

    /**
     * New ChildInfoDetailShowDataSource over UserService.
     */
    private ChildInfoDetailShowDataSource getChildInfoDetailShowDataSource() {
      return new ChildInfoDetailShowDataSource(provideUserServiceProvider.get());
    }

    /**
     * New presenter per injection, wrapping the data source just made.
     */
    private ChildInfoDetailShowPresenter getChildInfoDetailShowPresenter() {
      return new ChildInfoDetailShowPresenter(getChildInfoDetailShowDataSource());
    }

    @Override
    public void inject(ChildInfoDetailShowActivity activity) {
      injectChildInfoDetailShowActivity(activity);
    }

    /**
     * Sets the fragment injector, then the child-detail presenter.
     */
    private ChildInfoDetailShowActivity injectChildInfoDetailShowActivity(
        ChildInfoDetailShowActivity instance) {
      BaseActivity_MembersInjector.injectInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectPresenter(
          instance, getChildInfoDetailShowPresenter());
      return instance;
    }
  }

  /**
   * Builder for OrderActivity's subcomponent.
   */
  private final class OrderActivitySubcomponentBuilder extends OrderActivitySubcomponent.Builder {
    private OrderActivity seedInstance;

    @Override
    public OrderActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(OrderActivity.class.getCanonicalName() + " must be set");
      }
      return new OrderActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(OrderActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * OrderActivity subcomponent, using PayService.
   */
  private final class OrderActivitySubcomponentImpl implements OrderActivitySubcomponent {
    private OrderActivitySubcomponentImpl(OrderActivitySubcomponentBuilder builder) {}

    @SuppressWarnings("unchecked")
    private Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder
          .<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>
              newMapBuilder(7)
          .put(DefaultFragment.class, (Provider) defaultFragmentSubcomponentBuilderProvider)
          .put(
              LoginPhonePwdFragment.class,
              (Provider) loginPhonePwdFragmentSubcomponentBuilderProvider)
          .put(
              LoginPhoneVerifyFragment.class,
              (Provider) loginPhoneVerifyFragmentSubcomponentBuilderProvider)
          .put(
              ParentHomeStudyFragment.class,
              (Provider) parentHomeStudyFragmentSubcomponentBuilderProvider)
          .put(
              ParentHomePlanFragment.class,
              (Provider) parentHomePlanFragmentSubcomponentBuilderProvider)
          .put(ParentHomeMeFragment.class, (Provider) parentHomeMeFragmentSubcomponentBuilderProvider)
          .put(ParentHomeFragment.class, (Provider) parentHomeFragmentSubcomponentBuilderProvider)
          .build();
    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf());
    }

    /**
     * New OrderDataSource over the shared PayService.
     */
    private OrderDataSource getOrderDataSource() {
      return new OrderDataSource(providePayServiceProvider.get());
    }

    /**
     * New OrderPresenter per injection.
     */
    private OrderPresenter getOrderPresenter() {
      return new OrderPresenter(getOrderDataSource());
    }

    @Override
    public void inject(OrderActivity activity) {
      injectOrderActivity(activity);
    }

    /**
     * Injects the fragment injector, then the OrderPresenter.
     */
    private OrderActivity injectOrderActivity(OrderActivity instance) {
      BaseActivity_MembersInjector.injectInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectPresenter(instance, getOrderPresenter());
      return instance;
    }
  }

  /**
   * Builder for OrderDetail2Activity's subcomponent.
   */
  private final class OrderDetail2ActivitySubcomponentBuilder
      extends OrderDetail2ActivitySubcomponent.Builder {
    private OrderDetail2Activity seedInstance;

    @Override
    public OrderDetail2ActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            OrderDetail2Activity.class.getCanonicalName() + " must be set");
      }
      return new OrderDetail2ActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(OrderDetail2Activity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * OrderDetail2Activity subcomponent over PayService.
   */
  private final class OrderDetail2ActivitySubcomponentImpl
      implements OrderDetail2ActivitySubcomponent {
    private OrderDetail2ActivitySubcomponentImpl(OrderDetail2ActivitySubcomponentBuilder builder) {}

    @SuppressWarnings("unchecked")
    private Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder
          .<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>
              newMapBuilder(7)
          .put(DefaultFragment.class, (Provider) defaultFragmentSubcomponentBuilderProvider)
          .put(
              LoginPhonePwdFragment.class,
              (Provider) loginPhonePwdFragmentSubcomponentBuilderProvider)
          .put(
              LoginPhoneVerifyFragment.class,
              (Provider) loginPhoneVerifyFragmentSubcomponentBuilderProvider)
          .put(
              ParentHomeStudyFragment.class,
              (Provider) parentHomeStudyFragmentSubcomponentBuilderProvider)
          .put(
              ParentHomePlanFragment.class,
              (Provider) parentHomePlanFragmentSubcomponentBuilderProvider)
          .put(ParentHomeMeFragment.class, (Provider) parentHomeMeFragmentSubcomponentBuilderProvider)
          .put(ParentHomeFragment.class, (Provider) parentHomeFragmentSubcomponentBuilderProvider)
          .build();
    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf());
    }

    /**
     * New OrderDetail2DataSource over PayService.
     */
    private OrderDetail2DataSource getOrderDetail2DataSource() {
      return new OrderDetail2DataSource(providePayServiceProvider.get());
    }

    /**
     * New OrderDetail2Presenter per injection.
     */
    private OrderDetail2Presenter getOrderDetail2Presenter() {
      return new OrderDetail2Presenter(getOrderDetail2DataSource());
    }

    @Override
    public void inject(OrderDetail2Activity activity) {
      injectOrderDetail2Activity(activity);
    }

    /**
     * Injects the fragment injector and the OrderDetail2Presenter.
     */
    private OrderDetail2Activity injectOrderDetail2Activity(OrderDetail2Activity instance) {
      BaseActivity_MembersInjector.injectInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectPresenter(instance, getOrderDetail2Presenter());
      return instance;
    }
  }

  /**
   * Builder for OrderDetail3Activity's subcomponent.
   */
  private final class OrderDetail3ActivitySubcomponentBuilder
      extends OrderDetail3ActivitySubcomponent.Builder {
    private OrderDetail3Activity seedInstance;

    @Override
    public OrderDetail3ActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            OrderDetail3Activity.class.getCanonicalName() + " must be set");
      }
      return new OrderDetail3ActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(OrderDetail3Activity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * OrderDetail3Activity subcomponent; its data source and presenter methods rely on PayService.
   */
  private final class OrderDetail3ActivitySubcomponentImpl
      implements OrderDetail3ActivitySubcomponent {
    private OrderDetail3ActivitySubcomponentImpl(OrderDetail3ActivitySubcomponentBuilder builder) {}

    @SuppressWarnings("unchecked")
    private Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder
          .<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>
              newMapBuilder(7)
          .put(DefaultFragment.class, (Provider) defaultFragmentSubcomponentBuilderProvider)
          .put(
              LoginPhonePwdFragment.class,
              (Provider) loginPhonePwdFragmentSubcomponentBuilderProvider)
          .put(
              LoginPhoneVerifyFragment.class,
              (Provider) loginPhoneVerifyFragmentSubcomponentBuilderProvider)
          .put(
              ParentHomeStudyFragment.class,
              (Provider) parentHomeStudyFragmentSubcomponentBuilderProvider)
          .put(
              ParentHomePlanFragment.class,
              (Provider) parentHomePlanFragmentSubcomponentBuilderProvider)
          .put(ParentHomeMeFragment.class, (Provider) parentHomeMeFragmentSubcomponentBuilderProvider)
          .put(ParentHomeFragment.class, (Provider) parentHomeFragmentSubcomponentBuilderProvider)
          .build();
    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf());
    }

    /**
     * New OrderDetail2DataSource over PayService, made for this subcomponent's own presenter
     * method.
     */
    private OrderDetail2DataSource getOrderDetail2DataSource() {
      return new OrderDetail2DataSource(providePayServiceProvider.get());
    }

    private OrderDetail2Presenter getOrderDetail2Presenter() {
      return new OrderDetail2Presenter(getOrderDetail2DataSource());
    }

    @Override
    public void inject(OrderDetail3Activity activity) {
      injectOrderDetail3Activity(activity);
    }

    /**
     * Injects the fragment injector first, then the presenter built by this subcomponent's own
     * method.
     */
    private OrderDetail3Activity injectOrderDetail3Activity(OrderDetail3Activity instance) {
      BaseActivity_MembersInjector.injectInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectPresenter(instance, getOrderDetail2Presenter());
      return instance;
    }
  }

  /**
   * Builder for DefaultFragment's subcomponent. It is reached through the fragment map of
   * whichever activity hosts the fragment.
   */
  private final class DefaultFragmentSubcomponentBuilder
      extends DefaultFragmentSubcomponent.Builder {
    private DefaultFragment seedInstance;

    @Override
    public DefaultFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(DefaultFragment.class.getCanonicalName() + " must be set");
      }
      return new DefaultFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(DefaultFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * DefaultFragment subcomponent. Fragment subcomponents carry no child injector map, so nothing
   * nested under a fragment is injected here.
   */
  private final class DefaultFragmentSubcomponentImpl implements DefaultFragmentSubcomponent {
    private DefaultFragmentSubcomponentImpl(DefaultFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(DefaultFragment fragment) {
      injectDefaultFragment(fragment);
    }

    /**
     * Sets only the fragment's presenter, a new DefaultPresenter; BaseFragment gets no injector
     * member here.
     */
    private DefaultFragment injectDefaultFragment(DefaultFragment instance) {
      BaseFragment_MembersInjector.injectPresenter(instance, new DefaultPresenter());
      return instance;
    }
  }

  /**
   * Builder for LoginPhonePwdFragment's subcomponent, with the same null and missing-seed checks
   * as the activity builders.
   */
  private final class LoginPhonePwdFragmentSubcomponentBuilder
      extends LoginPhonePwdFragmentSubcomponent.Builder {
    private LoginPhonePwdFragment seedInstance;

    @Override
    public LoginPhonePwdFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            LoginPhonePwdFragment.class.getCanonicalName() + " must be set");
      }
      return new LoginPhonePwdFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(LoginPhonePwdFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * LoginPhonePwdFragment subcomponent, with no service dependency.
   */
  private final class LoginPhonePwdFragmentSubcomponentImpl
      implements LoginPhonePwdFragmentSubcomponent {
    private LoginPhonePwdFragmentSubcomponentImpl(
        LoginPhonePwdFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(LoginPhonePwdFragment fragment) {
      injectLoginPhonePwdFragment(fragment);
    }

    /**
     * Injects a new DefaultPresenter as the fragment's presenter.
     */
    private LoginPhonePwdFragment injectLoginPhonePwdFragment(LoginPhonePwdFragment instance) {
      BaseFragment_MembersInjector.injectPresenter(instance, new DefaultPresenter());
      return instance;
    }
  }

  /**
   * Builder for LoginPhoneVerifyFragment's subcomponent.
   */
  private final class LoginPhoneVerifyFragmentSubcomponentBuilder
      extends LoginPhoneVerifyFragmentSubcomponent.Builder {
    private LoginPhoneVerifyFragment seedInstance;

    @Override
    public LoginPhoneVerifyFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            LoginPhoneVerifyFragment.class.getCanonicalName() + " must be set");
      }
      return new LoginPhoneVerifyFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(LoginPhoneVerifyFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * LoginPhoneVerifyFragment subcomponent, also with no service dependency.
   */
  private final class LoginPhoneVerifyFragmentSubcomponentImpl
      implements LoginPhoneVerifyFragmentSubcomponent {
    private LoginPhoneVerifyFragmentSubcomponentImpl(
        LoginPhoneVerifyFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(LoginPhoneVerifyFragment fragment) {
      injectLoginPhoneVerifyFragment(fragment);
    }

    /**
     * Gives the fragment a new DefaultPresenter.
     */
    private LoginPhoneVerifyFragment injectLoginPhoneVerifyFragment(
        LoginPhoneVerifyFragment instance) {
      BaseFragment_MembersInjector.injectPresenter(instance, new DefaultPresenter());
      return instance;
    }
  }

  /**
   * Builder for ParentHomeStudyFragment's subcomponent.
   */
  private final class ParentHomeStudyFragmentSubcomponentBuilder
      extends ParentHomeStudyFragmentSubcomponent.Builder {
    private ParentHomeStudyFragment seedInstance;

    @Override
    public ParentHomeStudyFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            ParentHomeStudyFragment.class.getCanonicalName() + " must be set");
      }
      return new ParentHomeStudyFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ParentHomeStudyFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * ParentHomeStudyFragment subcomponent. It is the first fragment here that reads a network
   * service.
   */
  private final class ParentHomeStudyFragmentSubcomponentImpl
      implements ParentHomeStudyFragmentSubcomponent {
    private ParentHomeStudyFragmentSubcomponentImpl(
        ParentHomeStudyFragmentSubcomponentBuilder builder) {}

    /**
     * New data source per injection over the shared UserService. Several home fragments shown at
     * once each get their own data source but the same service.
     */
    private ParentHomeStudyDataSource getParentHomeStudyDataSource() {
      return new ParentHomeStudyDataSource(provideUserServiceProvider.get());
    }

    /**
     * New study presenter wrapping that data source.
     */
    private ParentHomeStudyPresenter getParentHomeStudyPresenter() {
      return new ParentHomeStudyPresenter(getParentHomeStudyDataSource());
    }

    @Override
    public void inject(ParentHomeStudyFragment fragment) {
      injectParentHomeStudyFragment(fragment);
    }

    /**
     * Sets the study presenter; no fragment injector is involved.
     */
    private ParentHomeStudyFragment injectParentHomeStudyFragment(
        ParentHomeStudyFragment instance) {
      BaseFragment_MembersInjector.injectPresenter(instance, getParentHomeStudyPresenter());
      return instance;
    }
  }

  /**
   * Builder for ParentHomePlanFragment's subcomponent.
   */
  private final class ParentHomePlanFragmentSubcomponentBuilder
      extends ParentHomePlanFragmentSubcomponent.Builder {
    private ParentHomePlanFragment seedInstance;

    @Override
    public ParentHomePlanFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            ParentHomePlanFragment.class.getCanonicalName() + " must be set");
      }
      return new ParentHomePlanFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ParentHomePlanFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * ParentHomePlanFragment subcomponent, backed by UserService.
   */
  private final class ParentHomePlanFragmentSubcomponentImpl
      implements ParentHomePlanFragmentSubcomponent {
    private ParentHomePlanFragmentSubcomponentImpl(
        ParentHomePlanFragmentSubcomponentBuilder builder) {}

    /**
     * New plan data source over the shared UserService.
     */
    private ParentHomePlanDataSource getParentHomePlanDataSource() {
      return new ParentHomePlanDataSource(provideUserServiceProvider.get());
    }

    /**
     * New plan presenter per injection.
     */
    private ParentHomePlanPresenter getParentHomePlanPresenter() {
      return new ParentHomePlanPresenter(getParentHomePlanDataSource());
    }

    @Override
    public void inject(ParentHomePlanFragment fragment) {
      injectParentHomePlanFragment(fragment);
    }

    /**
     * Injects the plan presenter into the fragment.
     */
    private ParentHomePlanFragment injectParentHomePlanFragment(
        ParentHomePlanFragment instance) {
      BaseFragment_MembersInjector.injectPresenter(instance, getParentHomePlanPresenter());
      return instance;
    }
  }

  /**
   * Builder for ParentHomeMeFragment's subcomponent.
   */
  private final class ParentHomeMeFragmentSubcomponentBuilder
      extends ParentHomeMeFragmentSubcomponent.Builder {
    private ParentHomeMeFragment seedInstance;

    @Override
    public ParentHomeMeFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(ParentHomeMeFragment.class.getCanonicalName() + " must be set");
      }
      return new ParentHomeMeFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ParentHomeMeFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * ParentHomeMeFragment subcomponent, backed by UserService.
   */
  private final class ParentHomeMeFragmentSubcomponentImpl
      implements ParentHomeMeFragmentSubcomponent {
    private ParentHomeMeFragmentSubcomponentImpl(ParentHomeMeFragmentSubcomponentBuilder builder) {}

    /**
     * New data source for the me fragment over UserService.
     */
    private ParentHomeMeDataSource getParentHomeMeDataSource() {
      return new ParentHomeMeDataSource(provideUserServiceProvider.get());
    }

    /**
     * New presenter wrapping that data source.
     */
    private ParentHomeMePresenter getParentHomeMePresenter() {
      return new ParentHomeMePresenter(getParentHomeMeDataSource());
    }

    @Override
    public void inject(ParentHomeMeFragment fragment) {
      injectParentHomeMeFragment(fragment);
    }

    /**
     * Sets the me fragment's presenter.
     */
    private ParentHomeMeFragment injectParentHomeMeFragment(ParentHomeMeFragment instance) {
      BaseFragment_MembersInjector.injectPresenter(instance, getParentHomeMePresenter());
      return instance;
    }
  }

  /**
   * Builder for ParentHomeFragment's subcomponent.
   */
  private final class ParentHomeFragmentSubcomponentBuilder
      extends ParentHomeFragmentSubcomponent.Builder {
    private ParentHomeFragment seedInstance;

    @Override
    public ParentHomeFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(ParentHomeFragment.class.getCanonicalName() + " must be set");
      }
      return new ParentHomeFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ParentHomeFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * ParentHomeFragment subcomponent, backed by UserService.
   */
  private final class ParentHomeFragmentSubcomponentImpl
      implements ParentHomeFragmentSubcomponent {
    private ParentHomeFragmentSubcomponentImpl(ParentHomeFragmentSubcomponentBuilder builder) {}

    /**
     * New ParentHomeDataSource over the shared UserService.
     */
    private ParentHomeDataSource getParentHomeDataSource() {
      return new ParentHomeDataSource(provideUserServiceProvider.get());
    }

    /**
     * New ParentHomePresenter per injection.
     */
    private ParentHomePresenter getParentHomePresenter() {
      return new ParentHomePresenter(getParentHomeDataSource());
    }

    @Override
    public void inject(ParentHomeFragment fragment) {
      injectParentHomeFragment(fragment);
    }

    /**
     * Injects the home presenter. Like every fragment subcomponent here, it sets only the
     * presenter member.
     */
    private ParentHomeFragment injectParentHomeFragment(ParentHomeFragment instance) {
      BaseFragment_MembersInjector.injectPresenter(instance, getParentHomePresenter());
      return instance;
    }
  }
}
