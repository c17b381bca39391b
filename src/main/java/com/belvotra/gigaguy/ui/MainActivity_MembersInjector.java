/*
 * Fills MainActivity's androidInjector field after the activity already exists: injectMembers
 * fetches a DispatchingAndroidInjector from the provider and hands it to the static
 * injectAndroidInjector, which writes the field. Injection must run before any code reads that
 * field.
 */
package com.belvotra.gigaguy.ui;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public MainActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    return new MainActivity_MembersInjector(androidInjectorProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    injectAndroidInjector(instance, androidInjectorProvider.get());
  }

  public static void injectAndroidInjector(MainActivity instance,
      DispatchingAndroidInjector<Object> androidInjector) {
    // A direct field write from another class, which works because the field is not private and
    // this class shares its package.
    instance.androidInjector = androidInjector;
  }
}
