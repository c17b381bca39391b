/*
 * Gives typed access to the dismiss text view and the scroll view of the
 * optimization_tips_dialog_fragment layout, which has no bindable variables. The inflate methods
 * create the layout with or without a parent, and bind wraps a view already inflated from it. The
 * shorter overloads pass DataBindingUtil's default component to the deprecated overloads that take
 * one explicitly.
 */
package com.belvotra.gigaguy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvotra.gigaguy.R;

public abstract class OptimizationTipsDialogFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView dismissTextView;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * The subclass fills scrollView from slot 0, the root, and dismissTextView from slot 1.
   */
  protected OptimizationTipsDialogFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView dismissTextView, NestedScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dismissTextView = dismissTextView;
    this.scrollView = scrollView;
  }

  @NonNull
  public static OptimizationTipsDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OptimizationTipsDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root or only takes its layout
    // parameters from it.
    return ViewDataBinding.<OptimizationTipsDialogFragmentBinding>inflateInternal(inflater, R.layout.optimization_tips_dialog_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static OptimizationTipsDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OptimizationTipsDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, so the caller must attach the returned scroll view.
    return ViewDataBinding.<OptimizationTipsDialogFragmentBinding>inflateInternal(inflater, R.layout.optimization_tips_dialog_fragment, null, false, component);
  }

  @NonNull
  public static OptimizationTipsDialogFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OptimizationTipsDialogFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout, and the base result is cast to this type.
    return (OptimizationTipsDialogFragmentBinding)bind(component, view, R.layout.optimization_tips_dialog_fragment);
  }
}
