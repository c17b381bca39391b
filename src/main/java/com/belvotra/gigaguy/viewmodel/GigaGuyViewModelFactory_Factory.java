/*
 * Supplies GigaGuyViewModelFactory, handing it a map from each ViewModel class to a Provider for
 * that view model. get() fetches the map from creatorsProvider each time and passes it to
 * newInstance.
 */
package com.belvotra.gigaguy.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class GigaGuyViewModelFactory_Factory implements Factory<GigaGuyViewModelFactory> {
  /**
   * The map's values are Providers rather than instances, so a view model is built only when its
   * provider is called.
   */
  private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider;

  public GigaGuyViewModelFactory_Factory(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
    this.creatorsProvider = creatorsProvider;
  }

  @Override
  public GigaGuyViewModelFactory get() {
    return newInstance(creatorsProvider.get());
  }

  public static GigaGuyViewModelFactory_Factory create(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
    return new GigaGuyViewModelFactory_Factory(creatorsProvider);
  }

  public static GigaGuyViewModelFactory newInstance(
      Map<Class<? extends ViewModel>, Provider<ViewModel>> creators) {
    return new GigaGuyViewModelFactory(creators);
  }
}
