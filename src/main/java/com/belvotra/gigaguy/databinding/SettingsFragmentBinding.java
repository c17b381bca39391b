/*
 * Holds the settings_fragment views as final fields that are set once in the constructor and never
 * reassigned. It also holds nine nullable bindable inputs, each in an m-prefixed field with a
 * plain getter and an abstract setter. The static inflate and bind methods all route through
 * ViewDataBinding with the settings_fragment layout id. They use DataBindingUtil's default
 * component unless one is passed.
 */
package com.belvotra.gigaguy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belvotra.gigaguy.R;
import com.belvotra.gigaguy.ui.settings.SettingsViewModel;
import com.belvotra.gigaguy.vo.stage.StageSetupMode;

/**
 * Binding for settings_fragment. It exposes the views SettingsFragment reads and the nine inputs
 * that SettingsFragmentBindingImpl turns into view state.
 */
public abstract class SettingsFragmentBinding extends ViewDataBinding {
  /**
   * Each view field holds whatever view the implementing class passes to the constructor, and it
   * keeps that same view for the binding's whole life.
   */
  @NonNull
  public final SeekBar animationQualitySeekBar;

  @NonNull
  public final TextView animationQualityTextView;

  @NonNull
  public final Spinner attackSpinner;

  @NonNull
  public final RecyclerView characterRecyclerView;

  @NonNull
  public final Spinner dashSpinner;

  @NonNull
  public final RadioButton dayNightModeRadioButton;

  @NonNull
  public final Spinner dayStageSpinner;

  @NonNull
  public final Button energyPackButton;

  @NonNull
  public final Spinner jumpSpinner;

  @NonNull
  public final Spinner nightStageSpinner;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RadioButton singleModeRadioButton;

  @NonNull
  public final RecyclerView stageRecyclerView;

  @NonNull
  public final Button startButton;

  @Bindable
  protected Boolean mIsEnergyPackEquipped;

  @Bindable
  protected String mAnimationQuality;

  @Bindable
  protected Boolean mAreControlsUnlocked;

  @Bindable
  protected String mControlsPrice;

  @Bindable
  protected StageSetupMode mStageSetupMode;

  @Bindable
  protected String mNightTime;

  @Bindable
  protected String mDayTime;

  @Bindable
  protected SettingsViewModel mViewModel;

  @Bindable
  protected Boolean mIsEnergyPackPending;

  /**
   * The views arrive in alphabetical order of their field names, and callers pass them by
   * position. Swapping two of the same type, such as the two RecyclerViews or the two
   * RadioButtons, would still compile but bind the wrong view.
   */
  protected SettingsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SeekBar animationQualitySeekBar, TextView animationQualityTextView, Spinner attackSpinner,
      RecyclerView characterRecyclerView, Spinner dashSpinner,
      RadioButton dayNightModeRadioButton, Spinner dayStageSpinner, Button energyPackButton,
      Spinner jumpSpinner, Spinner nightStageSpinner, NestedScrollView scrollView,
      RadioButton singleModeRadioButton, RecyclerView stageRecyclerView, Button startButton) {
    // _localFieldCount goes straight to ViewDataBinding, which sizes its tracking of observed
    // fields by it.
    super(_bindingComponent, _root, _localFieldCount);
    this.animationQualitySeekBar = animationQualitySeekBar;
    this.animationQualityTextView = animationQualityTextView;
    this.attackSpinner = attackSpinner;
    this.characterRecyclerView = characterRecyclerView;
    this.dashSpinner = dashSpinner;
    this.dayNightModeRadioButton = dayNightModeRadioButton;
    this.dayStageSpinner = dayStageSpinner;
    this.energyPackButton = energyPackButton;
    this.jumpSpinner = jumpSpinner;
    this.nightStageSpinner = nightStageSpinner;
    this.scrollView = scrollView;
    this.singleModeRadioButton = singleModeRadioButton;
    this.stageRecyclerView = stageRecyclerView;
    this.startButton = startButton;
  }

  /**
   * The getters return the stored field as is, so each gives null until its setter has run. A null
   * Boolean input here is not the same as false.
   */
  @Nullable
  public Boolean getIsEnergyPackEquipped() {
    return mIsEnergyPackEquipped;
  }

  public abstract void setIsEnergyPackEquipped(@Nullable Boolean isEnergyPackEquipped);

  @Nullable
  public String getAnimationQuality() {
    return mAnimationQuality;
  }

  public abstract void setAnimationQuality(@Nullable String animationQuality);

  @Nullable
  public Boolean getAreControlsUnlocked() {
    return mAreControlsUnlocked;
  }

  public abstract void setAreControlsUnlocked(@Nullable Boolean areControlsUnlocked);

  @Nullable
  public String getControlsPrice() {
    return mControlsPrice;
  }

  public abstract void setControlsPrice(@Nullable String controlsPrice);

  @Nullable
  public StageSetupMode getStageSetupMode() {
    return mStageSetupMode;
  }

  public abstract void setStageSetupMode(@Nullable StageSetupMode stageSetupMode);

  @Nullable
  public String getNightTime() {
    return mNightTime;
  }

  public abstract void setNightTime(@Nullable String nightTime);

  @Nullable
  public String getDayTime() {
    return mDayTime;
  }

  public abstract void setDayTime(@Nullable String dayTime);

  @Nullable
  public SettingsViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable SettingsViewModel viewModel);

  @Nullable
  public Boolean getIsEnergyPackPending() {
    return mIsEnergyPackPending;
  }

  public abstract void setIsEnergyPackPending(@Nullable Boolean isEnergyPackPending);

  /**
   * root may be null here. With a null root, attachToRoot has no effect and the inflated root gets
   * no layout params from a parent.
   */
  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns whatever DataBindingUtil.setDefaultComponent last stored, or
    // null if nothing was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // SettingsFragment passes its container here with attachToRoot false, so the root's layout_
    // attributes are applied and the fragment manager adds the view itself.
    return ViewDataBinding.<SettingsFragmentBinding>inflateInternal(inflater, R.layout.settings_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout_ attributes on the layout root are not applied.
    return ViewDataBinding.<SettingsFragmentBinding>inflateInternal(inflater, R.layout.settings_fragment, null, false, component);
  }

  /**
   * Binds an already inflated view tree instead of inflating a new one.
   */
  @NonNull
  public static SettingsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from settings_fragment, because the cast assumes the returned binding is
    // of this type.
    return (SettingsFragmentBinding)bind(component, view, R.layout.settings_fragment);
  }
}
