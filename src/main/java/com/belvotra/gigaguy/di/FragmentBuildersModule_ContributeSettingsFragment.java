/*
 * Declares a Dagger module that installs a SettingsFragment subcomponent and binds that
 * subcomponent's Factory into the class-keyed map of AndroidInjector factories. The private
 * constructor blocks instances, and the abstract method only declares the binding.
 */
package com.belvotra.gigaguy.di;

import com.belvotra.gigaguy.ui.settings.SettingsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** Adds SettingsFragmentSubcomponent to the main build graph. */
@dagger.Module(subcomponents = FragmentBuildersModule_ContributeSettingsFragment.SettingsFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeSettingsFragment {
  private FragmentBuildersModule_ContributeSettingsFragment() {}

  /** Creates a subgraph for SettingsFragment. */
  @Subcomponent
  public interface SettingsFragmentSubcomponent extends AndroidInjector<SettingsFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<SettingsFragment>{}
  }
  /**
   * ClassKey makes SettingsFragment.class the map key, which the dispatching injector matches
   * against the fragment's class.
   */
  @Binds
  @IntoMap
  @ClassKey(SettingsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
          SettingsFragmentSubcomponent.Factory builder);
}
