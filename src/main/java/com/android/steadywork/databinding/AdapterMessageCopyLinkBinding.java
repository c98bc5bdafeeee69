/*
 * Exposes the copy icon, link text and title views of a copy-link message row, with static
 * factories that inflate R.layout.adapter_message_copy_link or attach to an existing view. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent() to the
 * component-taking versions. Those versions cast the data binding library's result to this type.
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

public abstract class AdapterMessageCopyLinkBinding extends ViewDataBinding {
  @NonNull
  public final FastImageView ivCopy;

  @NonNull
  public final TextView tvLink;

  @NonNull
  public final TextView tvTitle;

  public AdapterMessageCopyLinkBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FastImageView ivCopy, TextView tvLink, TextView tvTitle) {
    // The subclass finds and casts the views before calling this, so the fields are assigned once
    // and never rebound.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCopy = ivCopy;
    this.tvLink = tvLink;
    this.tvTitle = tvTitle;
  }

  public static AdapterMessageCopyLinkBinding bind(@NonNull View view) {
    // The default component is whatever was set globally through DataBindingUtil, and it can be
    // null.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterMessageCopyLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterMessageCopyLinkBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Attaches to an already inflated view; the library rejects a view that was not inflated as a
    // binding layout.
    return (AdapterMessageCopyLinkBinding)bind(component, view, R.layout.adapter_message_copy_link);
  }

  @Deprecated
  @NonNull
  public static AdapterMessageCopyLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the new tree is added to root; with false, root only supplies layout
    // parameters.
    return (AdapterMessageCopyLinkBinding)inflateInternal(inflater, R.layout.adapter_message_copy_link, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterMessageCopyLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterMessageCopyLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and false, so the tree is returned detached and without parent layout
    // parameters.
    return (AdapterMessageCopyLinkBinding)inflateInternal(inflater, R.layout.adapter_message_copy_link, null, false, component);
  }
}
