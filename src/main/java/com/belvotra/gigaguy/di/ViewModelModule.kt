/*
 * Binds GigaGuyViewModelFactory as the graph's ViewModelProvider.Factory and adds
 * SettingsViewModel to the multibound map keyed by ViewModelKey, which the graph exposes as a map
 * of ViewModel providers.
 */
package com.belvotra.gigaguy.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.belvotra.gigaguy.ui.settings.SettingsViewModel
import com.belvotra.gigaguy.viewmodel.GigaGuyViewModelFactory

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class ViewModelModule {

    @Binds
    abstract fun bindViewModelFactory(factory: GigaGuyViewModelFactory): ViewModelProvider.Factory

    @Binds
    @IntoMap
    @ViewModelKey(SettingsViewModel::class)
    abstract fun bindSettingsViewModel(settingsViewModel: SettingsViewModel): ViewModel
}
