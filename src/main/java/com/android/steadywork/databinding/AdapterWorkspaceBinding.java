/*
 * Declares the holder for the workspace item layout's four views and the static entry points that
 * create it. Each inflate overload ends in inflateInternal with the adapter_workspace layout and
 * fills in the default component where none is given. The bind methods wrap a view that is already
 * inflated.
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
import com.tencent.qcloud.tuicore.component.UnreadCountTextView;
import com.yz.fastimage.FastImageView;

public abstract class AdapterWorkspaceBinding extends ViewDataBinding {
  @NonNull
  public final FastImageView image;

  @NonNull
  public final FastImageView ivSort;

  @NonNull
  public final TextView name;

  @NonNull
  public final UnreadCountTextView tvCount;

  /**
   * Subclasses call this with views taken from the mapped array, already cast to each field's
   * type.
   */
  public AdapterWorkspaceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FastImageView image, FastImageView ivSort, TextView name, UnreadCountTextView tvCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.ivSort = ivSort;
    this.name = name;
    this.tvCount = tvCount;
  }

  @NonNull
  public static AdapterWorkspaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterWorkspaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterWorkspaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterWorkspaceBinding>inflateInternal(inflater, R.layout.adapter_workspace, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AdapterWorkspaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdapterWorkspaceBinding>inflateInternal(inflater, R.layout.adapter_workspace, null, false, component);
  }

  public static AdapterWorkspaceBinding bind(@NonNull View view) {
    // Uses the default component held by DataBindingUtil, the same one the non-deprecated inflate
    // overloads use.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterWorkspaceBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to build for the view, and the cast
    // relies on that class being an implementation of this type.
    return (AdapterWorkspaceBinding)bind(component, view, R.layout.adapter_workspace);
  }
}
