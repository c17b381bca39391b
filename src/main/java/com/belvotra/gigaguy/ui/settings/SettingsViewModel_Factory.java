/*
 * Supplies SettingsViewModel instances: get() takes an Application and a StoreRepository from
 * their providers and constructs a fresh view model through newInstance. Through StoreRepository,
 * the settings view model also depends on the SharedPreferences that StoreRepository_Factory feeds
 * in.
 */
package com.belvotra.gigaguy.ui.settings;

import android.app.Application;

import com.belvotra.gigaguy.repository.StoreRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<StoreRepository> storeRepositoryProvider;

  public SettingsViewModel_Factory(Provider<Application> applicationProvider,
      Provider<StoreRepository> storeRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.storeRepositoryProvider = storeRepositoryProvider;
  }

  @Override
  public SettingsViewModel get() {
    // Builds a new view model on every call, so any reuse across calls must be handled by whoever
    // calls get().
    return newInstance(applicationProvider.get(), storeRepositoryProvider.get());
  }

  public static SettingsViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<StoreRepository> storeRepositoryProvider) {
    return new SettingsViewModel_Factory(applicationProvider, storeRepositoryProvider);
  }

  public static SettingsViewModel newInstance(Application application,
      StoreRepository storeRepository) {
    return new SettingsViewModel(application, storeRepository);
  }
}
