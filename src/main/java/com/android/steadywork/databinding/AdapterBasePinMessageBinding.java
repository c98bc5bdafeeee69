/*
 * Exposes the six views of the adapter_base_pin_message layout, with a ConstraintLayout as the
 * item container. Static factories create the binding either from a view already inflated from
 * that layout or by inflating it. The parameterless and three-argument overloads fill in the
 * default component and delegate. The deprecated overloads call the base class helpers with the
 * layout id and cast the result.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;
import com.yz.fastimage.FastImageView;

public abstract class AdapterBasePinMessageBinding extends ViewDataBinding {
  /**
   * The view components.
   */
  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final FastImageView imgHeader;

  @NonNull
  public final FastImageView imgMore;

  @NonNull
  public final ConstraintLayout llItem;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  /**
   * Receives views the subclass pulled from its bindings array. The base constructor records the
   * root and the count of observed fields.
   */
  public AdapterBasePinMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContent, FastImageView imgHeader, FastImageView imgMore,
      ConstraintLayout llItem, TextView tvName, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContent = flContent;
    this.imgHeader = imgHeader;
    this.imgMore = imgMore;
    this.llItem = llItem;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  public static AdapterBasePinMessageBinding bind(@NonNull View view) {
    // Supplies DataBindingUtil's default component, which stays null unless the app sets one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterBasePinMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // Binding by layout id only makes sense for a view whose tree came from
    // adapter_base_pin_message.
    return (AdapterBasePinMessageBinding)bind(component, view, R.layout.adapter_base_pin_message);
  }

  @NonNull
  public static AdapterBasePinMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterBasePinMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view is neither attached nor measured against a
    // container's layout params.
    return inflate(inflater, null, false, component);
  }

  @NonNull
  public static AdapterBasePinMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Callers inflating a list row can pass the parent with false to get correct layout params
    // without adding the view themselves.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterBasePinMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload arrives here, which inflates adapter_base_pin_message and returns its
    // binding.
    return (AdapterBasePinMessageBinding)inflateInternal(inflater, R.layout.adapter_base_pin_message, root, attachToRoot, component);
  }
}
