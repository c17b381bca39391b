/*
 * Public side of the rating_intro_fragment binding: two final text views, set only in the
 * constructor, plus static inflate and bind factories. Inflating goes through
 * ViewDataBinding.inflateInternal with this layout's id. Binding an existing view goes through
 * ViewDataBinding.bind, which picks the concrete subclass for the layout. Overloads without a
 * component use DataBindingUtil.getDefaultComponent().
 */
package com.belvotra.gigaguy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvotra.gigaguy.R;

/**
 * Binding for rating_intro_fragment. It has no variables and only exposes the two button-like text
 * views.
 */
public abstract class RatingIntroFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView negativeTextView;

  @NonNull
  public final TextView positiveTextView;

  /**
   * The concrete subclass passes views it has already looked up, negative first, then positive.
   */
  protected RatingIntroFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView negativeTextView, TextView positiveTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.negativeTextView = negativeTextView;
    this.positiveTextView = positiveTextView;
  }

  @NonNull
  public static RatingIntroFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot are passed through unchanged: true attaches the new tree to root,
    // false only borrows root's layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RatingIntroFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RatingIntroFragmentBinding>inflateInternal(inflater, R.layout.rating_intro_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static RatingIntroFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller places getRoot() in the
    // hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RatingIntroFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RatingIntroFragmentBinding>inflateInternal(inflater, R.layout.rating_intro_fragment, null, false, component);
  }

  @NonNull
  public static RatingIntroFragmentBinding bind(@NonNull View view) {
    // The view must be the root of a rating_intro_fragment tree, because the binding is chosen by
    // layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RatingIntroFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from rating_intro_fragment, because the cast assumes the returned binding
    // is of this type.
    return (RatingIntroFragmentBinding)bind(component, view, R.layout.rating_intro_fragment);
  }
}
