/*
 * Declares the typed handle for the item2 row layout: twelve public final views plus static
 * factories. Unlike the item1 and item3 handles, the root ConstraintLayout is itself exposed, as
 * the rootView field. Each factory supplies the default component when none is given and passes
 * R.layout.layout_item2 to ViewDataBinding's bind or inflateInternal. It then casts the built
 * implementation back to this type.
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

public abstract class LayoutItem2Binding extends ViewDataBinding {
  @NonNull
  public final FastImageView leftIcon;

  @NonNull
  public final View line;

  @NonNull
  public final RelativeLayout reLeft;

  @NonNull
  public final FastImageView rightIcon;

  @NonNull
  public final FastImageView rightImage;

  @NonNull
  public final RelativeLayout rlLeftIcon;

  @NonNull
  public final RelativeLayout rlRight;

  @NonNull
  public final RelativeLayout rlRightIcon;

  /**
   * The implementation fills this from slot 0, the root of the inflated hierarchy. The root is
   * therefore reached through this field rather than through a separate private one.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvRight2;

  /**
   * Parameters come in alphabetical order of the field names, so they differ from the slot order
   * used when mapping. A caller must match each argument to its parameter by name and type, not by
   * where the view sits.
   */
  public LayoutItem2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      FastImageView leftIcon, View line, RelativeLayout reLeft, FastImageView rightIcon,
      FastImageView rightImage, RelativeLayout rlLeftIcon, RelativeLayout rlRight,
      RelativeLayout rlRightIcon, ConstraintLayout rootView, TextView tvLeft, TextView tvRight,
      TextView tvRight2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftIcon = leftIcon;
    this.line = line;
    this.reLeft = reLeft;
    this.rightIcon = rightIcon;
    this.rightImage = rightImage;
    this.rlLeftIcon = rlLeftIcon;
    this.rlRight = rlRight;
    this.rlRightIcon = rlRightIcon;
    this.rootView = rootView;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvRight2 = tvRight2;
  }

  /**
   * Shortcut that fills in DataBindingUtil's default component before delegating.
   */
  public static LayoutItem2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutItem2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library building the implementation registered for layout_item2.
    return (LayoutItem2Binding)bind(component, view, R.layout.layout_item2);
  }

  @NonNull
  public static LayoutItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters for the new row. When it is
    // true, the row is also added to root.
    return (LayoutItem2Binding)inflateInternal(inflater, R.layout.layout_item2, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the row gets no container layout parameters and stays detached.
    return (LayoutItem2Binding)inflateInternal(inflater, R.layout.layout_item2, null, false, component);
  }
}
