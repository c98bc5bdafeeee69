/*
 * Binds a layout whose root view is itself a BaseView2 named viewDays, used as a days row in
 * do-not-disturb date settings. Static factories inflate R.layout.adapter_notdistrubdate or attach
 * to an existing view. The short overloads add DataBindingUtil.getDefaultComponent() and forward,
 * and the deprecated ones cast the library's result to this type.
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

public abstract class AdapterNotdistrubdateBinding extends ViewDataBinding {
  @NonNull
  public final BaseView2 viewDays;

  public AdapterNotdistrubdateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BaseView2 viewDays) {
    super(_bindingComponent, _root, _localFieldCount);
    // viewDays is the root view of the layout, not a child view.
    this.viewDays = viewDays;
  }

  public static AdapterNotdistrubdateBinding bind(@NonNull View view) {
    // Forwards with the global default component, which may be null.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterNotdistrubdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterNotdistrubdateBinding bind(@NonNull View view, @Nullable Object component) {
    // The library rejects a view that lacks this layout's binding tag.
    return (AdapterNotdistrubdateBinding)bind(component, view, R.layout.adapter_notdistrubdate);
  }

  @Deprecated
  @NonNull
  public static AdapterNotdistrubdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the BaseView2 to root; false only uses root for layout parameters.
    return (AdapterNotdistrubdateBinding)inflateInternal(inflater, R.layout.adapter_notdistrubdate, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterNotdistrubdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterNotdistrubdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns the BaseView2 detached, so the caller must attach it.
    return (AdapterNotdistrubdateBinding)inflateInternal(inflater, R.layout.adapter_notdistrubdate, null, false, component);
  }
}
