/*
 * Wraps the single RecyclerView of layout fragment_my_status_item and declares no bindable
 * variables, so it only gives typed access to that view. The inflate overloads without a component
 * forward DataBindingUtil.getDefaultComponent() to the deprecated ones, which call
 * ViewDataBinding.inflateInternal with the layout id, and bind does the same for an existing view.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.steadywork.R;

public abstract class FragmentMyStatusItemBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvStatus;

  public FragmentMyStatusItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvStatus = rvStatus;
  }

  @NonNull
  public static FragmentMyStatusItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyStatusItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the result to root; false uses root only for layout parameters.
    return ViewDataBinding.<FragmentMyStatusItemBinding>inflateInternal(inflater, R.layout.fragment_my_status_item, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyStatusItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyStatusItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the tree comes back detached.
    return ViewDataBinding.<FragmentMyStatusItemBinding>inflateInternal(inflater, R.layout.fragment_my_status_item, null, false, component);
  }

  public static FragmentMyStatusItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyStatusItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the returned ViewDataBinding and expects a view built from
    // fragment_my_status_item.
    return (FragmentMyStatusItemBinding)bind(component, view, R.layout.fragment_my_status_item);
  }
}
