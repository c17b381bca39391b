/*
 * Generates MainActivity's injector subcomponent, with FragmentBuildersModule attached so its
 * fragments can be injected.
 */
package com.belvotra.gigaguy.di

import com.belvotra.gigaguy.ui.MainActivity

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class MainActivityModule {
    @ContributesAndroidInjector(modules = [FragmentBuildersModule::class])
    abstract fun contributesMainActivity(): MainActivity
}
