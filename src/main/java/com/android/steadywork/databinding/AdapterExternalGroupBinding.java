/*
 * Abstract data-binding class for the adapter_external_group layout that holds its chevron, list
 * icon and name views as final fields and offers static bind and inflate entry points. Each
 * overload goes either to the base class bind(component, view, layoutId) or to inflateInternal
 * with R.layout.adapter_external_group. The data binding library then returns the concrete binding
 * for that layout id. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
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

public abstract class AdapterExternalGroupBinding extends ViewDataBinding {
  @NonNull
  public final FastImageView chevron;

  @NonNull
  public final FastImageView iconList;

  @NonNull
  public final TextView tvName;

  /**
   * _localFieldCount goes straight to the base class, and the three views are stored exactly as
   * passed, with no null checks.
   */
  public AdapterExternalGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FastImageView chevron, FastImageView iconList, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chevron = chevron;
    this.iconList = iconList;
    this.tvName = tvName;
  }

  public static AdapterExternalGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterExternalGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterExternalGroupBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view is the root of an adapter_external_group layout.
    return (AdapterExternalGroupBinding)bind(component, view, R.layout.adapter_external_group);
  }

  @Deprecated
  @NonNull
  public static AdapterExternalGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (AdapterExternalGroupBinding)inflateInternal(inflater, R.layout.adapter_external_group, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterExternalGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterExternalGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false inflates the row detached, so no parent layout params are
    // applied and the caller must add the root to a hierarchy itself.
    return (AdapterExternalGroupBinding)inflateInternal(inflater, R.layout.adapter_external_group, null, false, component);
  }
}
