/*
 * Declares the view holder for the punch map layout, whose only exposed member is the nested
 * binding of its included title layout. The static factories inflate or bind
 * R.layout.fragment_punch_map through ViewDataBinding, using DataBindingUtil's default component
 * when none is passed.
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

public abstract class FragmentPunchMapBinding extends ViewDataBinding {
  /**
   * Access the title's views through this nested binding, not through a raw view.
   */
  @NonNull
  public final LayoutTitleBinding titleLayout;

  /**
   * FragmentPunchMapBindingImpl supplies titleLayout by wrapping slot 1 of its bindings array.
   */
  public FragmentPunchMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutTitleBinding titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleLayout = titleLayout;
  }

  @NonNull
  public static FragmentPunchMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless the app has set one with
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPunchMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPunchMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the caller adds the view.
    return ViewDataBinding.<FragmentPunchMapBinding>inflateInternal(inflater, R.layout.fragment_punch_map, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentPunchMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach.
    return ViewDataBinding.<FragmentPunchMapBinding>inflateInternal(inflater, R.layout.fragment_punch_map, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_punch_map layout.
   */
  public static FragmentPunchMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPunchMapBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPunchMapBinding)bind(component, view, R.layout.fragment_punch_map);
  }
}
