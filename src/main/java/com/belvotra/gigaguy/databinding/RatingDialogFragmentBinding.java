/*
 * Gives typed access to the DynamicHeightViewPager in the rating_dialog_fragment layout, which has
 * no bindable variables. The inflate overloads create the layout, attached to a parent or not, and
 * bind wraps a view already inflated from it. The overloads without a component pass
 * DataBindingUtil's default component to the deprecated ones that take it.
 */
package com.belvotra.gigaguy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvotra.gigaguy.R;
import com.belvotra.gigaguy.ui.rating.DynamicHeightViewPager;

public abstract class RatingDialogFragmentBinding extends ViewDataBinding {
  @NonNull
  public final DynamicHeightViewPager ratingViewPager;

  protected RatingDialogFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DynamicHeightViewPager ratingViewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    // The pager is the only view this binding exposes, and it is fixed for the life of the
    // binding.
    this.ratingViewPager = ratingViewPager;
  }

  @NonNull
  public static RatingDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RatingDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root or only takes its layout
    // parameters from it.
    return ViewDataBinding.<RatingDialogFragmentBinding>inflateInternal(inflater, R.layout.rating_dialog_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static RatingDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RatingDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, so the caller must attach the returned root view.
    return ViewDataBinding.<RatingDialogFragmentBinding>inflateInternal(inflater, R.layout.rating_dialog_fragment, null, false, component);
  }

  @NonNull
  public static RatingDialogFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RatingDialogFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout, and the base result is cast to this type.
    return (RatingDialogFragmentBinding)bind(component, view, R.layout.rating_dialog_fragment);
  }
}
