/*
 * Wires the app's dependency graph with Dagger: the Builder takes the Application, the constructor
 * runs initialize to build every provider, and inject gives the app a DispatchingAndroidInjector
 * that routes MainActivity and GigaGuyWallpaperService to their subcomponent factories. Shared
 * preferences, the store repository and the view model factory are wrapped in DoubleCheck, so each
 * is created once per component and shared by all later injections. MainActivity's subcomponent
 * adds a SettingsFragment entry to its own injector map. That fragment's subcomponent injects the
 * shared view model factory, which finds SettingsViewModel through a class-keyed provider map.
 * initialize must finish before any injection, because every inject path reads the provider fields
 * it sets.
 */
package com.belvotra.gigaguy.di;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.belvotra.gigaguy.GigaGuyApp;
import com.belvotra.gigaguy.GigaGuyApp_MembersInjector;
import com.belvotra.gigaguy.GigaGuyWallpaperService;
import com.belvotra.gigaguy.GigaGuyWallpaperService_MembersInjector;
import com.belvotra.gigaguy.repository.StoreRepository;
import com.belvotra.gigaguy.repository.StoreRepository_Factory;
import com.belvotra.gigaguy.ui.MainActivity;
import com.belvotra.gigaguy.ui.MainActivity_MembersInjector;
import com.belvotra.gigaguy.ui.settings.SettingsFragment;
import com.belvotra.gigaguy.ui.settings.SettingsFragment_MembersInjector;
import com.belvotra.gigaguy.ui.settings.SettingsViewModel;
import com.belvotra.gigaguy.ui.settings.SettingsViewModel_Factory;
import com.belvotra.gigaguy.viewmodel.GigaGuyViewModelFactory;
import com.belvotra.gigaguy.viewmodel.GigaGuyViewModelFactory_Factory;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Holds the Application given to the Builder; InstanceFactory makes get return that same object
   * every time.
   */
  private Provider<Application> applicationProvider;

  /**
   * Returns a new MainActivitySubcomponentFactory on each get; used as the MainActivity entry of
   * both the application and the activity injector maps.
   */
  private Provider<MainActivityModule_ContributesMainActivity.MainActivitySubcomponent.Factory>
      mainActivitySubcomponentFactoryProvider;

  private Provider<ServiceBuildersModule_ContributeGigaGuyWallpaperService.GigaGuyWallpaperServiceSubcomponent.Factory>
      gigaGuyWallpaperServiceSubcomponentFactoryProvider;

  /**
   * Scoped with DoubleCheck, so the AppModule method runs on the first get only and later gets
   * return the same SharedPreferences.
   */
  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  private Provider<StoreRepository> storeRepositoryProvider;

  /**
   * Not scoped: each get builds a new SettingsViewModel from the application and the shared
   * repository.
   */
  private Provider<SettingsViewModel> settingsViewModelProvider;

  /**
   * Holds one entry, SettingsViewModel.class, which is the only class the view model factory can
   * resolve through it.
   */
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>>
      mapOfClassOfAndProviderOfViewModelProvider;

  private Provider<GigaGuyViewModelFactory> gigaGuyViewModelFactoryProvider;

  /**
   * Only the Builder calls this, so every provider field is filled before any caller holds the
   * component.
   */
  private DaggerAppComponent(AppModule appModuleParam, Application applicationParam) {

    initialize(appModuleParam, applicationParam);
  }

  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new two-entry map on each call; the raw Provider casts widen the specific
   * subcomponent factory types to AndroidInjector.Factory.
   */
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
      getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
    return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(2)
        .put(MainActivity.class, (Provider) mainActivitySubcomponentFactoryProvider)
        .put(GigaGuyWallpaperService.class, (Provider) gigaGuyWallpaperServiceSubcomponentFactoryProvider)
        .build();
  }

  /**
   * Builds a new DispatchingAndroidInjector on each call from the class-keyed map and an empty
   * string-keyed map, so only MainActivity and GigaGuyWallpaperService can be injected at this
   * level.
   */
  private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
    return DispatchingAndroidInjector_Factory.newInstance(
        getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  /**
   * Order matters: each create call captures the provider fields assigned above it, so
   * applicationProvider must precede preferences, then the repository, view model, map and
   * factory; reordering would hand a null provider down the chain.
   */
  private void initialize(final AppModule appModuleParam, final Application applicationParam) {
    this.mainActivitySubcomponentFactoryProvider =
        new Provider<MainActivityModule_ContributesMainActivity.MainActivitySubcomponent.Factory>() {
          @Override
          public MainActivityModule_ContributesMainActivity.MainActivitySubcomponent.Factory get() {
            return new MainActivitySubcomponentFactory();
          }
        };
    this.gigaGuyWallpaperServiceSubcomponentFactoryProvider =
        new Provider<ServiceBuildersModule_ContributeGigaGuyWallpaperService.GigaGuyWallpaperServiceSubcomponent.Factory>() {
          @Override
          public ServiceBuildersModule_ContributeGigaGuyWallpaperService.GigaGuyWallpaperServiceSubcomponent.Factory get() {
            return new GigaGuyWallpaperServiceSubcomponentFactory();
          }
        };
    this.applicationProvider = InstanceFactory.create(applicationParam);
    this.provideSharedPreferencesProvider =
        DoubleCheck.provider(AppModule_ProvideSharedPreferencesFactory
            .create(appModuleParam, applicationProvider));
    this.storeRepositoryProvider =
        DoubleCheck.provider(
            StoreRepository_Factory.create(applicationProvider, provideSharedPreferencesProvider));
    this.settingsViewModelProvider =
        SettingsViewModel_Factory.create(applicationProvider, storeRepositoryProvider);
    this.mapOfClassOfAndProviderOfViewModelProvider =
        MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(1)
            .put(SettingsViewModel.class, (Provider) settingsViewModelProvider)
            .build();
    // Scoped, so every SettingsFragment receives the same GigaGuyViewModelFactory instance.
    this.gigaGuyViewModelFactoryProvider =
        DoubleCheck.provider(
            GigaGuyViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider));
  }

  @Override
  public void inject(GigaGuyApp app) {
    injectGigaGuyApp(app);
  }

  /**
   * Gives the app an injector covering MainActivity and GigaGuyWallpaperService, built from the
   * two-entry map.
   */
  private GigaGuyApp injectGigaGuyApp(GigaGuyApp instance) {
    GigaGuyApp_MembersInjector.injectAndroidInjector(
        instance, (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
    return instance;
  }

  /**
   * Each create call rejects a null service through checkNotNull and returns a new subcomponent;
   * the instance is not stored.
   */
  private final class GigaGuyWallpaperServiceSubcomponentFactory
      implements ServiceBuildersModule_ContributeGigaGuyWallpaperService.GigaGuyWallpaperServiceSubcomponent.Factory {
    @Override
    public ServiceBuildersModule_ContributeGigaGuyWallpaperService.GigaGuyWallpaperServiceSubcomponent create(
        GigaGuyWallpaperService instance) {
      Preconditions.checkNotNull(instance);
      return new GigaGuyWallpaperServiceSubcomponentImpl(instance);
    }
  }

  private final class GigaGuyWallpaperServiceSubcomponentImpl
      implements ServiceBuildersModule_ContributeGigaGuyWallpaperService.GigaGuyWallpaperServiceSubcomponent {
    private GigaGuyWallpaperServiceSubcomponentImpl(GigaGuyWallpaperService instance) {

    }

    @Override
    public void inject(GigaGuyWallpaperService service) {
      injectGigaGuyWallpaperService(service);
    }

    /**
     * Gives the service the two-entry dispatching injector and the component-wide
     * SharedPreferences, the same object on each call because its provider is DoubleCheck-scoped.
     */
    private GigaGuyWallpaperService injectGigaGuyWallpaperService(GigaGuyWallpaperService instance) {
      GigaGuyWallpaperService_MembersInjector.injectAndroidInjector(
          instance, (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
      GigaGuyWallpaperService_MembersInjector.injectSharedPreferences(
          instance, (SharedPreferences) provideSharedPreferencesProvider.get());
      return instance;
    }
  }

  /**
   * Rejects a null activity, then returns a new MainActivitySubcomponentImpl for it.
   */
  private final class MainActivitySubcomponentFactory
      implements MainActivityModule_ContributesMainActivity.MainActivitySubcomponent.Factory {
    @Override
    public MainActivityModule_ContributesMainActivity.MainActivitySubcomponent create(MainActivity instance) {
      Preconditions.checkNotNull(instance);
      return new MainActivitySubcomponentImpl(instance);
    }
  }

  /**
   * Child graph for one MainActivity; it reuses the outer component's providers and adds a
   * SettingsFragment factory that only injectors built here can reach.
   */
  private final class MainActivitySubcomponentImpl
      implements MainActivityModule_ContributesMainActivity.MainActivitySubcomponent {
    private Provider<FragmentBuildersModule_ContributeSettingsFragment.SettingsFragmentSubcomponent.Factory>
        settingsFragmentSubcomponentFactoryProvider;

    private MainActivitySubcomponentImpl(MainActivity instance) {

      initialize(instance);
    }

    /**
     * Three entries instead of the outer two: the outer activity and service factories plus the
     * SettingsFragment factory, so the activity's injector can also serve its fragments.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
        getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(3)
          .put(MainActivity.class, (Provider) DaggerAppComponent.this.mainActivitySubcomponentFactoryProvider)
          .put(GigaGuyWallpaperService.class, (Provider) DaggerAppComponent.this.gigaGuyWallpaperServiceSubcomponentFactoryProvider)
          .put(SettingsFragment.class, (Provider) settingsFragmentSubcomponentFactoryProvider)
          .build();
    }

    private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(
          getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    /**
     * Runs from the constructor, before injectMainActivity reads
     * settingsFragmentSubcomponentFactoryProvider through the map.
     */
    private void initialize(final MainActivity instance) {
      this.settingsFragmentSubcomponentFactoryProvider =
          new Provider<FragmentBuildersModule_ContributeSettingsFragment.SettingsFragmentSubcomponent.Factory>() {
            @Override
            public FragmentBuildersModule_ContributeSettingsFragment.SettingsFragmentSubcomponent.Factory get() {
              return new SettingsFragmentSubcomponentFactory();
            }
          };
    }

    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }

    /**
     * Hands the activity its own three-entry dispatching injector, not the application's two-entry
     * one.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      MainActivity_MembersInjector.injectAndroidInjector(
          instance, (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());

      return instance;
    }

    private final class SettingsFragmentSubcomponentFactory
        implements FragmentBuildersModule_ContributeSettingsFragment.SettingsFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeSettingsFragment.SettingsFragmentSubcomponent create(
          SettingsFragment instance) {
        Preconditions.checkNotNull(instance);
        return new SettingsFragmentSubcomponentImpl(instance);
      }
    }

    /**
     * Nested inside MainActivitySubcomponentImpl, yet injection reaches straight to the outer
     * component's gigaGuyViewModelFactoryProvider.
     */
    private final class SettingsFragmentSubcomponentImpl
        implements FragmentBuildersModule_ContributeSettingsFragment.SettingsFragmentSubcomponent {
      private SettingsFragmentSubcomponentImpl(SettingsFragment instance) {

      }

      @Override
      public void inject(SettingsFragment fragment) {
        injectSettingsFragment(fragment);
      }

      /**
       * Injects the scoped view model factory, which resolves SettingsViewModel through the
       * one-entry map built in the outer initialize.
       */
      private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
        SettingsFragment_MembersInjector.injectViewModelFactory(
            instance, (ViewModelProvider.Factory) gigaGuyViewModelFactoryProvider.get());
        return instance;
      }
    }
  }

  /**
   * Collects the Application; build fails through checkBuilderRequirement if application was never
   * called.
   */
  private static final class Builder implements AppComponent.Builder {
    private Application application;

    @Override
    public Builder application(Application application) {
      // A null argument fails here, at the setter, before build is reached.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(application, Application.class);
      // Each component gets a new AppModule; its shared preferences method is reached only through
      // the DoubleCheck provider.
      return new DaggerAppComponent(new AppModule(), application);
    }
  }
}
