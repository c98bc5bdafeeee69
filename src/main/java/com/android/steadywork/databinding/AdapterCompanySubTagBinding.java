/*
 * Holds the icon, name and divider views of the adapter_company_sub_tag row and the static inflate
 * and bind entry points. Every inflate overload funnels into inflateInternal with that layout id,
 * and bind wraps an existing view. No field exposes the row's root. The overloads without a
 * component use DataBindingUtil's default, while the deprecated ones take it as an Object.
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

public abstract class AdapterCompanySubTagBinding extends ViewDataBinding {
  @NonNull
  public final FastImageView ivIcon;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View viewLine;

  /**
   * Takes three views; the root is not a parameter and stays in the subclass.
   */
  public AdapterCompanySubTagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FastImageView ivIcon, TextView tvName, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvName = tvName;
    this.viewLine = viewLine;
  }

  @NonNull
  public static AdapterCompanySubTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterCompanySubTagBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root has no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterCompanySubTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // null and false: the row is built detached.
    return ViewDataBinding.<AdapterCompanySubTagBinding>inflateInternal(inflater, R.layout.adapter_company_sub_tag, null, false, component);
  }

  @NonNull
  @Deprecated
  public static AdapterCompanySubTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true also inserts the row into root.
    return ViewDataBinding.<AdapterCompanySubTagBinding>inflateInternal(inflater, R.layout.adapter_company_sub_tag, root, attachToRoot, component);
  }

  @Deprecated
  public static AdapterCompanySubTagBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding class, which the cast expects to be
    // AdapterCompanySubTagBinding.
    return (AdapterCompanySubTagBinding) bind(component, view, R.layout.adapter_company_sub_tag);
  }

  public static AdapterCompanySubTagBinding bind(@NonNull View view) {
    // Same as above with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
