/*
 * Gives typed access to three views of the adapter_cloud_input_file layout: an image, a text label
 * and a file name label. Creation runs through a chain of static overloads. Bind attaches to an
 * existing view, and inflate builds the layout first. Both fill in the default component and
 * detached-inflate defaults, then reach a deprecated overload that passes the layout id to
 * ViewDataBinding and casts the result.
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

public abstract class AdapterCloudInputFileBinding extends ViewDataBinding {
  /**
   * The view components.
   */
  @NonNull
  public final FastImageView image;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvFileName;

  /**
   * Stores views the subclass has found, after the base class records the root and observed field
   * count.
   */
  public AdapterCloudInputFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FastImageView image, TextView textView, TextView tvFileName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.textView = textView;
    this.tvFileName = tvFileName;
  }

  public static AdapterCloudInputFileBinding bind(@NonNull View view) {
    // Adds DataBindingUtil's default component, null unless the app sets one, and delegates.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterCloudInputFileBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding to produce, so the view must come from
    // adapter_cloud_input_file.
    return (AdapterCloudInputFileBinding)bind(component, view, R.layout.adapter_cloud_input_file);
  }

  @NonNull
  public static AdapterCloudInputFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterCloudInputFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false yield a detached view with no parent layout params.
    return inflate(inflater, null, false, component);
  }

  @NonNull
  public static AdapterCloudInputFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A parent with false resolves layout params against it without attaching. True attaches the
    // view immediately.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterCloudInputFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here, inflating adapter_cloud_input_file and casting the
    // binding.
    return (AdapterCloudInputFileBinding)inflateInternal(inflater, R.layout.adapter_cloud_input_file, root, attachToRoot, component);
  }
}
