/*
 * Holds the views of the item_h5_file_preview_menu layout for data binding: an icon and a name
 * text, stored in final fields. A subclass looks up these views and passes them to the
 * constructor. The static bind and inflate overloads pass R.layout.item_h5_file_preview_menu to
 * ViewDataBinding's bind or inflateInternal. Overloads that take no component fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads that take one.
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

public abstract class ItemH5FilePreviewMenuBinding extends ViewDataBinding {
  @NonNull
  public final FastImageView ivIcon;

  @NonNull
  public final TextView tvName;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged; the two views are stored as given and
   * cannot be reassigned.
   */
  public ItemH5FilePreviewMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FastImageView ivIcon, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvName = tvName;
  }

  public static ItemH5FilePreviewMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemH5FilePreviewMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default binding component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemH5FilePreviewMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the binding made for this layout id is an
    // ItemH5FilePreviewMenuBinding; otherwise it throws ClassCastException.
    return (ItemH5FilePreviewMenuBinding)bind(component, view, R.layout.item_h5_file_preview_menu);
  }

  @Deprecated
  @NonNull
  public static ItemH5FilePreviewMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null, in which case attachToRoot has no container to add the view to.
    return (ItemH5FilePreviewMenuBinding)inflateInternal(inflater, R.layout.item_h5_file_preview_menu, root, attachToRoot, component);
  }

  @NonNull
  public static ItemH5FilePreviewMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemH5FilePreviewMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the view has no parent layout params.
    return (ItemH5FilePreviewMenuBinding)inflateInternal(inflater, R.layout.item_h5_file_preview_menu, null, false, component);
  }
}
