/*
 * Gives typed access to four views of the adapter_drag_user layout: the header image, a busy-state
 * image, a tag view and the name text. The constructor stores exactly the views the concrete
 * subclass extracts, in the order of its parameters, so that order has to match the subclass's
 * call. The inflate and bind overloads all resolve to R.layout.adapter_drag_user through
 * ViewDataBinding, using DataBindingUtil's default component unless one is passed.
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
import com.android.steadywork.app.widget.tagView.TagView;
import com.yz.fastimage.FastImageView;

public abstract class AdapterDragUserBinding extends ViewDataBinding {
  @NonNull
  public final FastImageView imgHeader;

  @NonNull
  public final FastImageView ivStateBusy;

  @NonNull
  public final TagView tagView;

  @NonNull
  public final TextView tvName;

  public AdapterDragUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FastImageView imgHeader, FastImageView ivStateBusy, TagView tagView, TextView tvName) {
    // The local field count is forwarded unchanged; each view below is assigned once and not
    // replaced later.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgHeader = imgHeader;
    this.ivStateBusy = ivStateBusy;
    this.tagView = tagView;
    this.tvName = tvName;
  }

  @NonNull
  public static AdapterDragUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the result is already in root; with false it only borrows root's
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterDragUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @SuppressWarnings("unchecked")
  @Deprecated
  @NonNull
  public static AdapterDragUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<AdapterDragUserBinding>inflateInternal(inflater, R.layout.adapter_drag_user, root, attachToRoot, bindingComponent);
  }

  @SuppressWarnings("unchecked")
  @Deprecated
  @NonNull
  public static AdapterDragUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<AdapterDragUserBinding>inflateInternal(inflater, R.layout.adapter_drag_user, null, false, bindingComponent);
  }

  public static AdapterDragUserBinding bind(@NonNull View view) {
    // Accepts a view inflated elsewhere and uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @SuppressWarnings("unchecked")
  @Deprecated
  public static AdapterDragUserBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (AdapterDragUserBinding)bind(bindingComponent, view, R.layout.adapter_drag_user);
  }
}
