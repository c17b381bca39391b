/*
 * Gives typed access to the two text views of the energy_pack_info_dialog_fragment layout, and
 * holds one bindable Boolean that says whether the energy pack is equipped. The inflate methods
 * create the layout with or without a parent, and bind wraps a view already inflated from it. The
 * overloads without a component pass DataBindingUtil's default component. The setter is abstract,
 * so the subclass can mark the value dirty and rebind.
 */
package com.belvotra.gigaguy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvotra.gigaguy.R;

public abstract class EnergyPackInfoDialogFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView negativeTextView;

  @NonNull
  public final TextView positiveTextView;

  /**
   * Kept as a boxed Boolean so it can be null; the subclass treats null as false when it binds.
   */
  @Bindable
  protected Boolean mIsEnergyPackEquipped;

  /**
   * Both text views must come from this layout and are fixed for the life of the binding.
   */
  protected EnergyPackInfoDialogFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView negativeTextView, TextView positiveTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.negativeTextView = negativeTextView;
    this.positiveTextView = positiveTextView;
  }

  @Nullable
  public Boolean getIsEnergyPackEquipped() {
    return mIsEnergyPackEquipped;
  }

  public abstract void setIsEnergyPackEquipped(@Nullable Boolean isEnergyPackEquipped);

  @NonNull
  public static EnergyPackInfoDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EnergyPackInfoDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root or only takes its layout
    // parameters from it.
    return ViewDataBinding.<EnergyPackInfoDialogFragmentBinding>inflateInternal(inflater, R.layout.energy_pack_info_dialog_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static EnergyPackInfoDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EnergyPackInfoDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, so the caller must attach the returned root view.
    return ViewDataBinding.<EnergyPackInfoDialogFragmentBinding>inflateInternal(inflater, R.layout.energy_pack_info_dialog_fragment, null, false, component);
  }

  @NonNull
  public static EnergyPackInfoDialogFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EnergyPackInfoDialogFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout, and the base result is cast to this type.
    return (EnergyPackInfoDialogFragmentBinding)bind(component, view, R.layout.energy_pack_info_dialog_fragment);
  }
}
