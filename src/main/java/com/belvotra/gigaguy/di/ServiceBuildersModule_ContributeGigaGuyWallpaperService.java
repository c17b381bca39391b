/*
 * Declares a Dagger module that installs a GigaGuyWallpaperService subcomponent and binds its
 * Factory into the class-keyed map of AndroidInjector factories. The private constructor blocks
 * instances, and the abstract method only declares the binding.
 */
package com.belvotra.gigaguy.di;

import com.belvotra.gigaguy.GigaGuyWallpaperService;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** Adds GigaGuyWallpaperServiceSubcomponent to the main build graph. */
@dagger.Module(
    subcomponents =
        ServiceBuildersModule_ContributeGigaGuyWallpaperService.GigaGuyWallpaperServiceSubcomponent
            .class)
public abstract class ServiceBuildersModule_ContributeGigaGuyWallpaperService {
  private ServiceBuildersModule_ContributeGigaGuyWallpaperService() {}

  /** Creates a subgraph for GigaGuyWallpaperService. */
  @Subcomponent
  public interface GigaGuyWallpaperServiceSubcomponent
      extends AndroidInjector<GigaGuyWallpaperService> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<GigaGuyWallpaperService>{}
  }

  /**
   * ClassKey makes GigaGuyWallpaperService.class the map key, so a dispatching injector given that
   * service picks this subcomponent's Factory.
   */
  @Binds
  @IntoMap
  @ClassKey(GigaGuyWallpaperService.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      GigaGuyWallpaperServiceSubcomponent.Factory builder);
}
