/*
 * Exposes six views of the adapter_group_user layout as final fields set once by the constructor:
 * three FastImageViews, a RelativeLayout and two TextViews. All the static bind and inflate
 * overloads use that layout id. Those without a component pass DataBindingUtil's default component
 * on to the component-taking versions. Those versions call ViewDataBinding's bind or
 * inflateInternal and cast the result to this type.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yz.fastimage.FastImageView;

public abstract class AdapterGroupUserBinding extends ViewDataBinding {
  @NonNull
  public final FastImageView iconCreator;

  @NonNull
  public final FastImageView imgBtn;

  @NonNull
  public final FastImageView imgHeader;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvName;

  /**
   * Parameters are in alphabetical order of field name, and the subclass must pass its array slots
   * in this same order.
   */
  public AdapterGroupUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FastImageView iconCreator, FastImageView imgBtn, FastImageView imgHeader,
      RelativeLayout rlHeader, TextView tvCompany, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconCreator = iconCreator;
    this.imgBtn = imgBtn;
    this.imgHeader = imgHeader;
    this.rlHeader = rlHeader;
    this.tvCompany = tvCompany;
    this.tvName = tvName;
  }

  public static AdapterGroupUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterGroupUserBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that already exists instead of inflating one; the layout id tells the binding
    // lookup which binding to build for it.
    return (AdapterGroupUserBinding)bind(component, view, com.android.steadywork.R.layout.adapter_group_user);
  }

  @NonNull
  public static AdapterGroupUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterGroupUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterGroupUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null, and attachToRoot is passed through unchanged to inflateInternal.
    return (AdapterGroupUserBinding)inflateInternal(inflater, com.android.steadywork.R.layout.adapter_group_user, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AdapterGroupUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (AdapterGroupUserBinding)inflateInternal(inflater, com.android.steadywork.R.layout.adapter_group_user, null, false, component);
  }
}
