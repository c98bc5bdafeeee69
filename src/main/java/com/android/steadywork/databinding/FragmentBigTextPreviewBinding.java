/*
 * Declares typed handles for the four views of the big-text preview layout, and static entry
 * points that either inflate that layout or attach to a tree already inflated from it. Each
 * overload without a component argument forwards to its counterpart using
 * DataBindingUtil.getDefaultComponent(). Those counterparts call ViewDataBinding.inflateInternal
 * or bind, which build the concrete subclass that fills the final view fields through the
 * constructor.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;
import com.yz.fastimage.FastImageView;

public abstract class FragmentBigTextPreviewBinding extends ViewDataBinding {
  @NonNull
  public final FastImageView ivBack;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvContent;

  /**
   * The caller passes views already found in the inflated layout; the fields are final, so each
   * handle stays fixed for the life of the binding.
   */
  public FragmentBigTextPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FastImageView ivBack, ScrollView scrollView, View statusBar, TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.scrollView = scrollView;
    this.statusBar = statusBar;
    this.tvContent = tvContent;
  }

  @NonNull
  public static FragmentBigTextPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBigTextPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the root detached, with no layout params
    // derived from a parent.
    return ViewDataBinding.<FragmentBigTextPreviewBinding>inflateInternal(inflater, R.layout.fragment_big_text_preview, null, false, component);
  }

  @NonNull
  public static FragmentBigTextPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBigTextPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true the inflated tree is added to root; with false,
    // root only supplies layout params.
    return ViewDataBinding.<FragmentBigTextPreviewBinding>inflateInternal(inflater, R.layout.fragment_big_text_preview, root, attachToRoot, component);
  }

  public static FragmentBigTextPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBigTextPreviewBinding bind(@NonNull View view, @Nullable Object component) {
    // For a view tree inflated elsewhere from fragment_big_text_preview; the result is cast to
    // this type.
    return (FragmentBigTextPreviewBinding)bind(component, view, R.layout.fragment_big_text_preview);
  }
}
