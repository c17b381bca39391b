/*
 * Gives typed access to the views of the avatar_item layout and holds its two bindable variables,
 * a Context and a Billable. The static inflate methods create that layout, with or without a
 * parent, and bind wraps a view already inflated from it. The shorter overloads pass
 * DataBindingUtil's default binding component on to the deprecated overloads that take a component
 * explicitly. The concrete subclass implements the setters, which write these protected fields and
 * schedule a rebind, while the getters here only read the fields back.
 */
package com.belvotra.gigaguy.databinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvotra.gigaguy.R;
import com.belvotra.gigaguy.vo.Billable;

public abstract class AvatarItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarFrameImageView;

  @NonNull
  public final ImageView avatarImageView;

  @NonNull
  public final View avatarSelector;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final View lockedBackground;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView priceTextView;

  /**
   * The subclass resolves the billable's name string and avatar drawable through this context on
   * each rebind, and passes null for both while it is null.
   */
  @Bindable
  protected Context mContext;

  /**
   * Supplies the resource ids, selection, pending and sale flags and the price shown in the row;
   * the subclass reads it on each rebind.
   */
  @Bindable
  protected Billable mBillable;

  /**
   * The view arguments must come from the avatar_item layout; the base constructor receives the
   * binding component, the root view and the count of observed local fields.
   */
  protected AvatarItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarFrameImageView, ImageView avatarImageView, View avatarSelector,
      ConstraintLayout constraintLayout, View lockedBackground, TextView name,
      TextView priceTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarFrameImageView = avatarFrameImageView;
    this.avatarImageView = avatarImageView;
    this.avatarSelector = avatarSelector;
    this.constraintLayout = constraintLayout;
    this.lockedBackground = lockedBackground;
    this.name = name;
    this.priceTextView = priceTextView;
  }

  @Nullable
  public Context getContext() {
    return mContext;
  }

  public abstract void setContext(@Nullable Context context);

  @Nullable
  public Billable getBillable() {
    return mBillable;
  }

  public abstract void setBillable(@Nullable Billable billable);

  @NonNull
  public static AvatarItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AvatarItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates avatar_item with root as the parent; attachToRoot decides whether the new view is
    // added to root or only takes its layout parameters from it.
    return ViewDataBinding.<AvatarItemBinding>inflateInternal(inflater, R.layout.avatar_item, root, attachToRoot, component);
  }

  @NonNull
  public static AvatarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AvatarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent given, the inflated root stays detached, and the caller has to add it to a
    // view hierarchy.
    return ViewDataBinding.<AvatarItemBinding>inflateInternal(inflater, R.layout.avatar_item, null, false, component);
  }

  @NonNull
  public static AvatarItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AvatarItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an avatar_item layout, and the base result is cast to this
    // type.
    return (AvatarItemBinding)bind(component, view, R.layout.avatar_item);
  }
}
