/*
 * Holds typed references to the views of layout_cloud_input for the data-binding library: four
 * RelativeLayout buttons and the ConstraintLayout that holds them. Instances come from the static
 * inflate and bind factories. These pass the layout resource to ViewDataBinding and cast the
 * binding it returns to this type.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;

public abstract class LayoutCloudInputBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout btnAlignment;

  @NonNull
  public final RelativeLayout btnAttachment;

  @NonNull
  public final RelativeLayout btnFile;

  @NonNull
  public final RelativeLayout btnSize;

  @NonNull
  public final ConstraintLayout inputLayout;

  /**
   * Subclasses call this once they have mapped the layout's views. _localFieldCount is forwarded
   * to ViewDataBinding as the number of observed local fields, and each view field is final, so it
   * is set only here.
   */
  public LayoutCloudInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout btnAlignment, RelativeLayout btnAttachment, RelativeLayout btnFile,
      RelativeLayout btnSize, ConstraintLayout inputLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAlignment = btnAlignment;
    this.btnAttachment = btnAttachment;
    this.btnFile = btnFile;
    this.btnSize = btnSize;
    this.inputLayout = inputLayout;
  }

  @NonNull
  public static LayoutCloudInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component fill in DataBindingUtil.getDefaultComponent() and delegate to
    // the deprecated overload that takes one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCloudInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters. With true, the inflated view
    // is also added to root.
    return ViewDataBinding.<LayoutCloudInputBinding>inflateInternal(inflater, R.layout.layout_cloud_input, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCloudInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCloudInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false inflate the view detached, without any parent's layout parameters.
    return ViewDataBinding.<LayoutCloudInputBinding>inflateInternal(inflater, R.layout.layout_cloud_input, null, false, component);
  }

  public static LayoutCloudInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCloudInputBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that already exists. The cast only holds if the view was inflated from
    // layout_cloud_input.
    return (LayoutCloudInputBinding)bind(component, view, R.layout.layout_cloud_input);
  }
}
