/*
 * Holds typed references to the fragment_cloud_input_file layout: its ConstraintLayout root, two
 * RecyclerViews and a tip TextView. The static bind and inflate overloads all resolve through
 * ViewDataBinding's bind or inflateInternal with that fixed layout id. They use DataBindingUtil's
 * default component unless one is passed. The fields are final and are set once by the subclass
 * constructor.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.steadywork.R;

public abstract class FragmentCloudInputFileBinding extends ViewDataBinding {
  /**
   * The root view of the layout, taken from bindings[0] in the subclass.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final RecyclerView rvBtn;

  @NonNull
  public final RecyclerView rvFiles;

  @NonNull
  public final TextView tvTip;

  /**
   * The subclass passes views already located in the inflated tree, in this parameter order;
   * _localFieldCount goes to ViewDataBinding unchanged.
   */
  public FragmentCloudInputFileBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout content, RecyclerView rvBtn, RecyclerView rvFiles,
      TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.rvBtn = rvBtn;
    this.rvFiles = rvFiles;
    this.tvTip = tvTip;
  }

  /**
   * The view is expected to be the root of a tree inflated from this layout.
   */
  public static FragmentCloudInputFileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A non-null root supplies layout params; attachToRoot true also adds the inflated view to it.
   */
  @NonNull
  public static FragmentCloudInputFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCloudInputFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCloudInputFileBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentCloudInputFileBinding)bind(component, view, R.layout.fragment_cloud_input_file);
  }

  @Deprecated
  @NonNull
  public static FragmentCloudInputFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentCloudInputFileBinding)inflateInternal(inflater, R.layout.fragment_cloud_input_file, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentCloudInputFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentCloudInputFileBinding)inflateInternal(inflater, R.layout.fragment_cloud_input_file, null, false, component);
  }
}
