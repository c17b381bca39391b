/*
 * Builds StoreRepository instances for Dagger: get() pulls an Application and a SharedPreferences
 * from their providers on every call and passes them to newInstance, which runs the constructor.
 * create only wraps the two providers, while newInstance lets a caller that already holds both
 * values skip the providers entirely.
 */
package com.belvotra.gigaguy.repository;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoreRepository_Factory implements Factory<StoreRepository> {
  private final Provider<Application> applicationProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public StoreRepository_Factory(Provider<Application> applicationProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.applicationProvider = applicationProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public StoreRepository get() {
    // Each call constructs a new repository, so sharing one instance has to come from scoping
    // outside this factory.
    return newInstance(applicationProvider.get(), sharedPreferencesProvider.get());
  }

  public static StoreRepository_Factory create(Provider<Application> applicationProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new StoreRepository_Factory(applicationProvider, sharedPreferencesProvider);
  }

  public static StoreRepository newInstance(Application application,
      SharedPreferences sharedPreferences) {
    return new StoreRepository(application, sharedPreferences);
  }
}
