/*
 * Declares the typed handle for the item3 row layout: four public final views and static
 * factories. Each factory passes R.layout.layout_item3 with a component, the library default when
 * none is given, to ViewDataBinding's bind or inflateInternal. Those calls build the concrete
 * implementation, and the factory casts the result back to this abstract type. The root view is
 * not exposed as a field.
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

public abstract class LayoutItem3Binding extends ViewDataBinding {
  @NonNull
  public final FastImageView leftIcon;

  @NonNull
  public final View line;

  @NonNull
  public final FastImageView rightIcon;

  @NonNull
  public final TextView tvLeft;

  /**
   * The implementation maps these four views from the inflated hierarchy and supplies them in this
   * parameter order.
   */
  public LayoutItem3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      FastImageView leftIcon, View line, FastImageView rightIcon, TextView tvLeft) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftIcon = leftIcon;
    this.line = line;
    this.rightIcon = rightIcon;
    this.tvLeft = tvLeft;
  }

  /**
   * Shortcut that fills in DataBindingUtil's default component.
   */
  public static LayoutItem3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutItem3Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library building the implementation registered for layout_item3.
    return (LayoutItem3Binding)bind(component, view, R.layout.layout_item3);
  }

  @NonNull
  public static LayoutItem3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutItem3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters. When it is true, the row
    // is also added to root.
    return (LayoutItem3Binding)inflateInternal(inflater, R.layout.layout_item3, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutItem3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutItem3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the row gets no container layout parameters and stays detached.
    return (LayoutItem3Binding)inflateInternal(inflater, R.layout.layout_item3, null, false, component);
  }
}
