/*
 * Generates a Dagger injector subcomponent so GigaGuyWallpaperService can receive injected
 * dependencies.
 */
package com.belvotra.gigaguy.di

import com.belvotra.gigaguy.GigaGuyWallpaperService

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class ServiceBuildersModule {
    @ContributesAndroidInjector
    abstract fun contributeGigaGuyWallpaperService(): GigaGuyWallpaperService
}
