/*
 * Fills GigaGuyApp's androidInjector field with a DispatchingAndroidInjector taken from a
 * Provider. It does this either through injectMembers or through the static injectAndroidInjector
 * for callers that already hold the value.
 */
package com.belvotra.gigaguy;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class GigaGuyApp_MembersInjector implements MembersInjector<GigaGuyApp> {
   private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

   public GigaGuyApp_MembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
      this.androidInjectorProvider = androidInjectorProvider;
   }

   public static MembersInjector<GigaGuyApp> create(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
      return new GigaGuyApp_MembersInjector(androidInjectorProvider);
   }

   public void injectMembers(GigaGuyApp instance) {
      // The provider is asked again on every call, so whether instances share one injector depends
      // on how that provider is scoped.
      injectAndroidInjector(instance, this.androidInjectorProvider.get());
   }

   public static void injectAndroidInjector(GigaGuyApp instance, DispatchingAndroidInjector<Object> androidInjector) {
      instance.androidInjector = androidInjector;
   }
}
