/*
 * Holds typed references to the twelve views of layout_cloud_input_text_size: a FastImageView, the
 * root ConstraintLayout, four TextViews, four RelativeLayouts and two plain Views. Instances come
 * from the static inflate and bind factories. These hand the layout resource to ViewDataBinding
 * and cast the result to this type. Overloads that take no component fill in
 * DataBindingUtil.getDefaultComponent() before delegating.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;
import com.yz.fastimage.FastImageView;

public abstract class LayoutCloudInputTextSizeBinding extends ViewDataBinding {
  @NonNull
  public final FastImageView imgConfirm;

  @NonNull
  public final ConstraintLayout textSize;

  @NonNull
  public final TextView tvBold;

  @NonNull
  public final RelativeLayout tvColor1;

  @NonNull
  public final RelativeLayout tvColor2;

  @NonNull
  public final RelativeLayout tvColor3;

  @NonNull
  public final RelativeLayout tvColor4;

  @NonNull
  public final TextView tvLarge;

  @NonNull
  public final View tvLine;

  @NonNull
  public final View tvLine2;

  @NonNull
  public final TextView tvMedium;

  @NonNull
  public final TextView tvSmall;

  /**
   * Parameters are ordered alphabetically by field name, not by layout position. Several share a
   * type, such as the four RelativeLayouts and the four TextViews. A caller that swaps two of them
   * still compiles, but it wires the wrong view to that field.
   */
  public LayoutCloudInputTextSizeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FastImageView imgConfirm, ConstraintLayout textSize, TextView tvBold,
      RelativeLayout tvColor1, RelativeLayout tvColor2, RelativeLayout tvColor3,
      RelativeLayout tvColor4, TextView tvLarge, View tvLine, View tvLine2, TextView tvMedium,
      TextView tvSmall) {
    // _localFieldCount goes to ViewDataBinding as the count of observed local fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgConfirm = imgConfirm;
    this.textSize = textSize;
    this.tvBold = tvBold;
    this.tvColor1 = tvColor1;
    this.tvColor2 = tvColor2;
    this.tvColor3 = tvColor3;
    this.tvColor4 = tvColor4;
    this.tvLarge = tvLarge;
    this.tvLine = tvLine;
    this.tvLine2 = tvLine2;
    this.tvMedium = tvMedium;
    this.tvSmall = tvSmall;
  }

  @NonNull
  public static LayoutCloudInputTextSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCloudInputTextSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the inflated view is added to root. Otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<LayoutCloudInputTextSizeBinding>inflateInternal(inflater, R.layout.layout_cloud_input_text_size, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCloudInputTextSizeBinding inflate(@NonNull LayoutInflater inflater) {
    // This form inflates detached, because it reaches the overload that passes a null parent and
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCloudInputTextSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the root view gets no layout parameters from any container.
    return ViewDataBinding.<LayoutCloudInputTextSizeBinding>inflateInternal(inflater, R.layout.layout_cloud_input_text_size, null, false, component);
  }

  public static LayoutCloudInputTextSizeBinding bind(@NonNull View view) {
    // Delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCloudInputTextSizeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having come from layout_cloud_input_text_size.
    return (LayoutCloudInputTextSizeBinding)bind(component, view, R.layout.layout_cloud_input_text_size);
  }
}
