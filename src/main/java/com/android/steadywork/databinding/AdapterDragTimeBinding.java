/*
 * Exposes the adapter_drag_time layout's busy view, a DragBusyView, as a typed field. Callers
 * obtain an instance either by inflating the layout, optionally into a parent, or by binding a
 * view they already inflated. Each overload routes to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.adapter_drag_time and falls back to DataBindingUtil's default
 * component.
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
import com.android.steadywork.app.widget.calendar.DragBusyView;

public abstract class AdapterDragTimeBinding extends ViewDataBinding {
  /**
   * Set once in the constructor; it is the view the concrete subclass found in the inflated
   * layout.
   */
  @NonNull
  public final DragBusyView busyView;

  public AdapterDragTimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DragBusyView busyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.busyView = busyView;
  }

  @NonNull
  public static AdapterDragTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterDragTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @SuppressWarnings("unchecked")
  @Deprecated
  @NonNull
  public static AdapterDragTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Passing a parent with attachToRoot false lets the root take the parent's layout parameters
    // without being added to it.
    return ViewDataBinding.<AdapterDragTimeBinding>inflateInternal(inflater, R.layout.adapter_drag_time, root, attachToRoot, bindingComponent);
  }

  @SuppressWarnings("unchecked")
  @Deprecated
  @NonNull
  public static AdapterDragTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<AdapterDragTimeBinding>inflateInternal(inflater, R.layout.adapter_drag_time, null, false, bindingComponent);
  }

  public static AdapterDragTimeBinding bind(@NonNull View view) {
    // Works on a view inflated elsewhere, looking the binding up under R.layout.adapter_drag_time.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @SuppressWarnings("unchecked")
  @Deprecated
  public static AdapterDragTimeBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (AdapterDragTimeBinding)bind(bindingComponent, view, R.layout.adapter_drag_time);
  }
}
