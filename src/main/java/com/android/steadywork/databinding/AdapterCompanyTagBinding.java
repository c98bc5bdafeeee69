/*
 * Holds the icon, name and divider views of the adapter_company_tag row and its static factories.
 * Each inflate overload ends in inflateInternal with that layout id, and bind wraps an already
 * inflated view. The root is not exposed as a field. The forms without a component use
 * DataBindingUtil's default, and the deprecated forms take the component as an Object.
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

public abstract class AdapterCompanyTagBinding extends ViewDataBinding {
  @NonNull
  public final FastImageView ivIcon;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View viewLine;

  /**
   * Receives only the three child views; the root remains private in the subclass.
   */
  public AdapterCompanyTagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FastImageView ivIcon, TextView tvName, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvName = tvName;
    this.viewLine = viewLine;
  }

  @NonNull
  public static AdapterCompanyTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Defaults the component and forwards.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterCompanyTagBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterCompanyTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // null root with false: nothing is attached.
    return ViewDataBinding.<AdapterCompanyTagBinding>inflateInternal(inflater, R.layout.adapter_company_tag, null, false, component);
  }

  @NonNull
  @Deprecated
  public static AdapterCompanyTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a root and true the row is added to that parent too.
    return ViewDataBinding.<AdapterCompanyTagBinding>inflateInternal(inflater, R.layout.adapter_company_tag, root, attachToRoot, component);
  }

  @Deprecated
  public static AdapterCompanyTagBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the layout id to yield an AdapterCompanyTagBinding.
    return (AdapterCompanyTagBinding) bind(component, view, R.layout.adapter_company_tag);
  }

  public static AdapterCompanyTagBinding bind(@NonNull View view) {
    // Default-component shortcut for existing views.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
