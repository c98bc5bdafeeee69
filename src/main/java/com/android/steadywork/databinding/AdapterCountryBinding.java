/*
 * Wraps the adapter_country layout so callers reach its country view as a typed field instead of
 * looking it up by id. The inflate overloads differ only in whether a parent, an attach flag and a
 * binding component are given. Missing ones become null, false and DataBindingUtil's default
 * component, and all of them end in ViewDataBinding.inflateInternal. The bind overloads follow the
 * same path for a view that was inflated elsewhere.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;
import com.android.steadywork.app.widget.groupedControls.BaseView2;

public abstract class AdapterCountryBinding extends ViewDataBinding {
  /**
   * Holds the view the concrete subclass pulled from the layout; set once in the constructor.
   */
  @NonNull
  public final BaseView2 viewCountry;

  public AdapterCountryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BaseView2 viewCountry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewCountry = viewCountry;
  }

  @NonNull
  public static AdapterCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterCountryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root comes back detached, with no layout parameters
    // taken from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @SuppressWarnings("unchecked")
  @Deprecated
  @NonNull
  public static AdapterCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<AdapterCountryBinding>inflateInternal(inflater, R.layout.adapter_country, root, attachToRoot, bindingComponent);
  }

  @SuppressWarnings("unchecked")
  @Deprecated
  @NonNull
  public static AdapterCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<AdapterCountryBinding>inflateInternal(inflater, R.layout.adapter_country, null, false, bindingComponent);
  }

  public static AdapterCountryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @SuppressWarnings("unchecked")
  @Deprecated
  public static AdapterCountryBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (AdapterCountryBinding)bind(bindingComponent, view, R.layout.adapter_country);
  }
}
