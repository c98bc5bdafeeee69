/*
 * Exposes the five views of the adapter_group_manager layout as final fields, and offers static
 * bind and inflate entry points that all use that one layout id. The overloads without a component
 * fill in DataBindingUtil's default component. They then forward to the component-taking
 * overloads, which call ViewDataBinding's bind or inflateInternal and cast the result to this
 * type. The concrete subclass finds the views and passes them to the constructor, so each field is
 * set once and never changes.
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

import com.yz.fastimage.FastImageView;

public abstract class AdapterGroupManagerBinding extends ViewDataBinding {
  @NonNull
  public final FastImageView imgAdd;

  @NonNull
  public final FastImageView imgHeader;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRemove;

  /**
   * Takes the views the subclass has already found. The super call records the root view and the
   * count of observed local fields, which the subclass passes as zero.
   */
  public AdapterGroupManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FastImageView imgAdd, FastImageView imgHeader, View line, TextView tvName, TextView tvRemove) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgAdd = imgAdd;
    this.imgHeader = imgHeader;
    this.line = line;
    this.tvName = tvName;
    this.tvRemove = tvRemove;
  }

  public static AdapterGroupManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterGroupManagerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view that already exists instead of inflating a new one; the layout id tells the
    // binding lookup which binding to build.
    return (AdapterGroupManagerBinding)bind(component, view, com.android.steadywork.R.layout.adapter_group_manager);
  }

  @NonNull
  public static AdapterGroupManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterGroupManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterGroupManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null and attachToRoot is forwarded as given. The cast fails at run time if the
    // binding built for this layout is of another type.
    return (AdapterGroupManagerBinding)inflateInternal(inflater, com.android.steadywork.R.layout.adapter_group_manager, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AdapterGroupManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (AdapterGroupManagerBinding)inflateInternal(inflater, com.android.steadywork.R.layout.adapter_group_manager, null, false, component);
  }
}
