/*
 * Generates a Dagger subcomponent that injects SettingsFragment, installed under MainActivity's
 * injector.
 */
package com.belvotra.gigaguy.di

import com.belvotra.gigaguy.ui.settings.SettingsFragment

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class FragmentBuildersModule {
    @ContributesAndroidInjector
    abstract fun contributeSettingsFragment(): SettingsFragment
}
