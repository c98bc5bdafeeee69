/*
 * Holds typed references to the views of the fragment_cloud_email_empty layout: an image, a button
 * and an included title layout, which is exposed as its own LayoutTitleBinding. Every static bind
 * and inflate overload ends in ViewDataBinding's bind or inflateInternal with that fixed layout
 * id. The overloads without a component argument pass DataBindingUtil's default component. The
 * fields are final, so the subclass constructor sets them once and they are never reassigned.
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
import com.android.steadywork.app.widget.button.CommonButton;
import com.yz.fastimage.FastImageView;

public abstract class FragmentCloudEmailEmptyBinding extends ViewDataBinding {
  @NonNull
  public final FastImageView emptyImage;

  @NonNull
  public final CommonButton gotoPageBtn;

  /**
   * A nested binding for the included layout rather than a bare View, so the included views are
   * reached through it.
   */
  @NonNull
  public final LayoutTitleBinding titleLayout;

  /**
   * The subclass passes views it has already located in the inflated tree; _localFieldCount goes
   * to ViewDataBinding unchanged.
   */
  public FragmentCloudEmailEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FastImageView emptyImage, CommonButton gotoPageBtn, LayoutTitleBinding titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyImage = emptyImage;
    this.gotoPageBtn = gotoPageBtn;
    this.titleLayout = titleLayout;
  }

  public static FragmentCloudEmailEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Per LayoutInflater, a non-null root supplies layout params, and attachToRoot true also adds
   * the inflated view to it.
   */
  @NonNull
  public static FragmentCloudEmailEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent is given, so the root layout params from the XML are not applied until the view is
   * added somewhere.
   */
  @NonNull
  public static FragmentCloudEmailEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCloudEmailEmptyBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentCloudEmailEmptyBinding)bind(component, view, R.layout.fragment_cloud_email_empty);
  }

  @Deprecated
  @NonNull
  public static FragmentCloudEmailEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentCloudEmailEmptyBinding)inflateInternal(inflater, R.layout.fragment_cloud_email_empty, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentCloudEmailEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentCloudEmailEmptyBinding)inflateInternal(inflater, R.layout.fragment_cloud_email_empty, null, false, component);
  }
}
