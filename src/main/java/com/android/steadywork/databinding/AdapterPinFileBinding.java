/*
 * Exposes the icon, name and size views of a pinned-file row, with static factories that inflate
 * R.layout.adapter_pin_file or attach to an existing view. The short overloads add
 * DataBindingUtil.getDefaultComponent() and call the component-taking versions. Those versions
 * cast the data binding library's result to this type.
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

public abstract class AdapterPinFileBinding extends ViewDataBinding {
  @NonNull
  public final FastImageView fileIconIv;

  @NonNull
  public final TextView fileNameTv;

  @NonNull
  public final TextView fileSizeTv;

  public AdapterPinFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FastImageView fileIconIv, TextView fileNameTv, TextView fileSizeTv) {
    // The three views are supplied already cast by the subclass, so this constructor only stores
    // them.
    super(_bindingComponent, _root, _localFieldCount);
    this.fileIconIv = fileIconIv;
    this.fileNameTv = fileNameTv;
    this.fileSizeTv = fileSizeTv;
  }

  public static AdapterPinFileBinding bind(@NonNull View view) {
    // Uses the global default component, which stays null unless one has been set through
    // DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterPinFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterPinFileBinding bind(@NonNull View view, @Nullable Object component) {
    // Succeeds only for a view inflated from a binding layout; the library rejects other views.
    return (AdapterPinFileBinding)bind(component, view, R.layout.adapter_pin_file);
  }

  @Deprecated
  @NonNull
  public static AdapterPinFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only sizes the new tree; with true, the tree is added to root.
    return (AdapterPinFileBinding)inflateInternal(inflater, R.layout.adapter_pin_file, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterPinFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterPinFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the row is returned detached and without parent layout
    // parameters.
    return (AdapterPinFileBinding)inflateInternal(inflater, R.layout.adapter_pin_file, null, false, component);
  }
}
