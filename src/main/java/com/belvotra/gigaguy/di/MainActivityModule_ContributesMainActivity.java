package com.belvotra.gigaguy.di;

import com.belvotra.gigaguy.ui.MainActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** Adds MainActivitySubcomponent to the main build graph. */
@dagger.Module(subcomponents = MainActivityModule_ContributesMainActivity.MainActivitySubcomponent.class)
public abstract class MainActivityModule_ContributesMainActivity {
  /**
   * Only declares bindings, so it is never instantiated.
   */
  private MainActivityModule_ContributesMainActivity() {}

  /** Creates a subgraph for MainActivity, with FragmentBuildersModule installed in it. */
  @Subcomponent(modules = FragmentBuildersModule.class)
  public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
    /**
     * Takes the MainActivity instance and returns an injector for it.
     */
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<MainActivity> {}
  }

  /**
   * Registers the factory under MainActivity.class, which is the key the dispatching injector
   * looks up.
   */
  @Binds
  @IntoMap
  @ClassKey(MainActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MainActivitySubcomponent.Factory builder);
}
