/*
 * Typed data-binding handle for the adapter_indicator layout, exposing one plain View named
 * cursor. Overloads missing a component add DataBindingUtil.getDefaultComponent() and forward; the
 * deprecated forms call ViewDataBinding.inflateInternal with this layout id, attached or detached,
 * and bind resolves an existing view through ViewDataBinding.bind with the same id.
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

public abstract class AdapterIndicatorBinding extends ViewDataBinding {
  @NonNull
  public final View cursor;

  /**
   * cursor is typed as a bare View, so widget-specific calls need a cast.
   */
  public AdapterIndicatorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View cursor) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cursor = cursor;
  }

  @NonNull
  public static AdapterIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterIndicatorBinding>inflateInternal(inflater, R.layout.adapter_indicator, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AdapterIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached; the caller adds the root to a parent.
    return ViewDataBinding.<AdapterIndicatorBinding>inflateInternal(inflater, R.layout.adapter_indicator, null, false, component);
  }

  public static AdapterIndicatorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterIndicatorBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever binding the runtime builds for this layout id.
    return (AdapterIndicatorBinding)bind(component, view, R.layout.adapter_indicator);
  }
}
