/*
 * Holds the views of the item_email_type layout for data binding: an icon, a text view and a plain
 * View, stored in final fields. A subclass finds these views and passes them to the constructor.
 * The static bind and inflate overloads pass R.layout.item_email_type to ViewDataBinding's bind or
 * inflateInternal. Overloads that take no component supply DataBindingUtil.getDefaultComponent()
 * and delegate to the deprecated overloads that do take one.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;
import com.yz.fastimage.FastImageView;

public abstract class ItemEmailTypeBinding extends ViewDataBinding {
  @NonNull
  public final FastImageView ivIcon;

  @NonNull
  public final TextView tvEmailType;

  @NonNull
  public final View viewLine;

  /**
   * _localFieldCount goes straight to ViewDataBinding; the three views are stored as given and
   * cannot be replaced afterwards because the fields are final.
   */
  public ItemEmailTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FastImageView ivIcon, TextView tvEmailType, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvEmailType = tvEmailType;
    this.viewLine = viewLine;
  }

  public static ItemEmailTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemEmailTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEmailTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the binding created for R.layout.item_email_type is an
    // ItemEmailTypeBinding; otherwise it throws ClassCastException.
    return (ItemEmailTypeBinding)bind(component, view, R.layout.item_email_type);
  }

  @Deprecated
  @NonNull
  public static ItemEmailTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root; root may be null, in which
    // case nothing is attached.
    return (ItemEmailTypeBinding)inflateInternal(inflater, R.layout.item_email_type, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEmailTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemEmailTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false gives a detached view with no parent layout params, the same as
    // calling the four-argument inflate with a null root.
    return (ItemEmailTypeBinding)inflateInternal(inflater, R.layout.item_email_type, null, false, component);
  }
}
