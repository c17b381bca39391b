/*
 * Sets two fields on a GigaGuyWallpaperService: androidInjector and sharedPreferences, each
 * supplied by its own Provider. injectMembers pulls one value from each provider and hands it to
 * the matching static setter. The static setters can also be called directly with ready values.
 */
package com.belvotra.gigaguy;

import android.content.SharedPreferences;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class GigaGuyWallpaperService_MembersInjector implements MembersInjector<GigaGuyWallpaperService> {
   private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;
   private final Provider<SharedPreferences> sharedPreferencesProvider;

   public GigaGuyWallpaperService_MembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
      this.androidInjectorProvider = androidInjectorProvider;
      this.sharedPreferencesProvider = sharedPreferencesProvider;
   }

   public static MembersInjector<GigaGuyWallpaperService> create(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
      return new GigaGuyWallpaperService_MembersInjector(androidInjectorProvider, sharedPreferencesProvider);
   }

   public void injectMembers(GigaGuyWallpaperService instance) {
      injectAndroidInjector(instance, this.androidInjectorProvider.get());
      // Both fields are assigned one after the other with no checks, so a null from either
      // provider is stored as is.
      injectSharedPreferences(instance, this.sharedPreferencesProvider.get());
   }

   public static void injectAndroidInjector(GigaGuyWallpaperService instance, DispatchingAndroidInjector<Object> androidInjector) {
      instance.androidInjector = androidInjector;
   }

   /**
    * Writes the field directly, so the field must not be private.
    */
   public static void injectSharedPreferences(GigaGuyWallpaperService instance, SharedPreferences sharedPreferences) {
      instance.sharedPreferences = sharedPreferences;
   }
}
