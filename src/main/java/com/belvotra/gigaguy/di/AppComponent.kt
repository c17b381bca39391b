/*
 * Builds the app-wide singleton Dagger graph from the listed modules and injects GigaGuyApp. The
 * Builder binds the Application instance, so application() must be called before build();
 * otherwise Dagger's generated builder throws.
 */
package com.belvotra.gigaguy.di

import android.app.Application

import com.belvotra.gigaguy.GigaGuyApp

import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjectionModule
import dagger.android.AndroidInjector

import javax.inject.Singleton

@Singleton
@Component(
    modules = [
        AndroidInjectionModule::class,
        AppModule::class,
        MainActivityModule::class,
        ServiceBuildersModule::class
    ]
)
interface AppComponent : AndroidInjector<GigaGuyApp> {
    @Component.Builder
    interface Builder {
        @BindsInstance
        fun application(application: Application): Builder

        fun build(): AppComponent
    }

    override fun inject(app: GigaGuyApp)
}
