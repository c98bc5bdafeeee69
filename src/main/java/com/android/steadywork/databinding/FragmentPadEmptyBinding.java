/*
 * Abstract binding for the fragment_pad_empty layout, holding its placeholder image and a nested
 * title-bar binding, with no bindable variables. Its static inflate and bind factories pass
 * R.layout.fragment_pad_empty to ViewDataBinding.inflateInternal or bind. The short forms fill in
 * DataBindingUtil.getDefaultComponent().
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;
import com.yz.fastimage.FastImageView;

public abstract class FragmentPadEmptyBinding extends ViewDataBinding {
  @NonNull
  public final FastImageView ivPadPlaceholder;

  @NonNull
  public final LayoutTitleBinding titleLayout;

  /**
   * Both references are final and set once here; titleLayout is a LayoutTitleBinding, so the title
   * bar's views are reached through it.
   */
  public FragmentPadEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FastImageView ivPadPlaceholder, LayoutTitleBinding titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPadPlaceholder = ivPadPlaceholder;
    this.titleLayout = titleLayout;
  }

  @NonNull
  public static FragmentPadEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPadEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentPadEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPadEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters; the overload below passes a
    // null root and no attachment.
    return ViewDataBinding.<FragmentPadEmptyBinding>inflateInternal(inflater, R.layout.fragment_pad_empty, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentPadEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPadEmptyBinding>inflateInternal(inflater, R.layout.fragment_pad_empty, null, false, component);
  }

  @Deprecated
  public static FragmentPadEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPadEmptyBinding)bind(component, view, R.layout.fragment_pad_empty);
  }
}
