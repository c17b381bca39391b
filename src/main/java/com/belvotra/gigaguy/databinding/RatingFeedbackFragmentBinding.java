/*
 * Public side of the rating_feedback_fragment binding: two final text views, set once by the
 * constructor, plus static factories. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id. Every bind overload ends in
 * ViewDataBinding.bind, which builds the concrete subclass registered for that layout. Overloads
 * without a component pass DataBindingUtil's default one.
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
 * Binding for rating_feedback_fragment. It has no variables and only exposes the two button-like
 * text views.
 */
public abstract class RatingFeedbackFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView negativeTextView;

  @NonNull
  public final TextView positiveTextView;

  /**
   * Subclasses pass the views they have already found in the inflated tree, in
   * negative-then-positive order. _localFieldCount is the number of observable fields the subclass
   * tracks.
   */
  protected RatingFeedbackFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView negativeTextView, TextView positiveTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.negativeTextView = negativeTextView;
    this.positiveTextView = positiveTextView;
  }

  @NonNull
  public static RatingFeedbackFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is added to root. With false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RatingFeedbackFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RatingFeedbackFragmentBinding>inflateInternal(inflater, R.layout.rating_feedback_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static RatingFeedbackFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent here, so the inflated root is not attached and gets no layout params from
    // a container. The caller must add getRoot() to a view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RatingFeedbackFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RatingFeedbackFragmentBinding>inflateInternal(inflater, R.layout.rating_feedback_fragment, null, false, component);
  }

  @NonNull
  public static RatingFeedbackFragmentBinding bind(@NonNull View view) {
    // Fails if the view was not inflated from this layout, because bind looks up the binding by
    // layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RatingFeedbackFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from rating_feedback_fragment, because the cast assumes the returned
    // binding is of this type.
    return (RatingFeedbackFragmentBinding)bind(component, view, R.layout.rating_feedback_fragment);
  }
}
