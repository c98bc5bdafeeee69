/*
 * Exposes a single view, the FastImageView imgHeader, for the adapter_group_selected_user layout.
 * It also offers static bind and inflate entry points fixed to that layout id. Overloads without a
 * component insert DataBindingUtil's default component and forward to the component-taking ones.
 * Those call ViewDataBinding's bind or inflateInternal and cast the result to this type.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yz.fastimage.FastImageView;

public abstract class AdapterGroupSelectedUserBinding extends ViewDataBinding {
  @NonNull
  public final FastImageView imgHeader;

  /**
   * imgHeader comes from the subclass, which takes it from slot 0, so in this layout it is the
   * root view itself.
   */
  public AdapterGroupSelectedUserBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FastImageView imgHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgHeader = imgHeader;
  }

  public static AdapterGroupSelectedUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterGroupSelectedUserBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (AdapterGroupSelectedUserBinding)bind(component, view, com.android.steadywork.R.layout.adapter_group_selected_user);
  }

  @NonNull
  public static AdapterGroupSelectedUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterGroupSelectedUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterGroupSelectedUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (AdapterGroupSelectedUserBinding)inflateInternal(inflater, com.android.steadywork.R.layout.adapter_group_selected_user, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AdapterGroupSelectedUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (AdapterGroupSelectedUserBinding)inflateInternal(inflater, com.android.steadywork.R.layout.adapter_group_selected_user, null, false, component);
  }
}
