/*
 * Root Dagger graph of the app: build() needs the Application bound through application(), which
 * ApiModule uses for its disk cache, and inject(App) fills the App's fields. Activity and fragment
 * injectors come from ActivityModule and FragmentModule, and the singleton network objects come
 * from ApiModule.
 */
package cn.alvodex.android.parent.di.component

import android.app.Application

import cn.alvodex.android.parent.App
import cn.alvodex.android.parent.di.module.ActivityModule
import cn.alvodex.android.parent.di.module.ApiModule
import cn.alvodex.android.parent.di.module.FragmentModule

import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjector
import dagger.android.DaggerApplication
import dagger.android.support.AndroidSupportInjectionModule

import javax.inject.Singleton

@Singleton
@Component(modules = [ApiModule::class,  ActivityModule::class,
    FragmentModule::class, AndroidSupportInjectionModule::class])
interface AppComponent : AndroidInjector<DaggerApplication> {

    fun inject(instance: App)

    @Component.Builder
    interface Builder {
        @BindsInstance
        fun application(application: Application): Builder

        fun build(): AppComponent
    }
}
