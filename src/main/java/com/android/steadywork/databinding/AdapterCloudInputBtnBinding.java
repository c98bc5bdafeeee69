/*
 * Exposes the three id'd views of the adapter_cloud_input_btn layout: a plain image container
 * view, a FastImageView icon and a text label. Static factories either bind a view already
 * inflated from that layout or inflate it. The short overloads add the default component and
 * detached-inflate defaults. The deprecated ones call ViewDataBinding's bind or inflateInternal
 * with the layout id and cast.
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

public abstract class AdapterCloudInputBtnBinding extends ViewDataBinding {
  /**
   * The view components.
   */
  @NonNull
  public final View flImage;

  @NonNull
  public final FastImageView icon;

  @NonNull
  public final TextView textView;

  /**
   * flImage is typed only as View, so callers reach container-specific methods only by casting.
   */
  public AdapterCloudInputBtnBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View flImage, FastImageView icon, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flImage = flImage;
    this.icon = icon;
    this.textView = textView;
  }

  public static AdapterCloudInputBtnBinding bind(@NonNull View view) {
    // Delegates with DataBindingUtil's default component, which is null until one is set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterCloudInputBtnBinding bind(@NonNull View view, @Nullable Object component) {
    // Requires a view whose hierarchy came from adapter_cloud_input_btn, since the layout id
    // decides which binding is created.
    return (AdapterCloudInputBtnBinding)bind(component, view, R.layout.adapter_cloud_input_btn);
  }

  @NonNull
  public static AdapterCloudInputBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterCloudInputBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached: no parent, so no parent layout params and no attachment.
    return inflate(inflater, null, false, component);
  }

  @NonNull
  public static AdapterCloudInputBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a parent and false, layout params fit that parent while the caller still controls when
    // the view is added.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterCloudInputBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload reaches this call, which inflates adapter_cloud_input_btn.
    return (AdapterCloudInputBtnBinding)inflateInternal(inflater, R.layout.adapter_cloud_input_btn, root, attachToRoot, component);
  }
}
