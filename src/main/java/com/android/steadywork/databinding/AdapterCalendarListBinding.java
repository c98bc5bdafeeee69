/*
 * Gives typed access to the three id'd views of the adapter_calendar_list layout: an image, a name
 * label and the layout holding the icon. The static bind and inflate overloads form one chain. The
 * short forms add the default component and the detached defaults, and the deprecated long forms
 * hand the layout id to ViewDataBinding and cast. The root view has no public field here.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;
import com.yz.fastimage.FastImageView;

public abstract class AdapterCalendarListBinding extends ViewDataBinding {
  /**
   * The view components.
   */
  @NonNull
  public final FastImageView image;

  @NonNull
  public final TextView name;

  @NonNull
  public final RelativeLayout rlIcon;

  /**
   * The three views arrive already located. This constructor only stores them after the base class
   * records the root.
   */
  public AdapterCalendarListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FastImageView image, TextView name, RelativeLayout rlIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.name = name;
    this.rlIcon = rlIcon;
  }

  public static AdapterCalendarListBinding bind(@NonNull View view) {
    // Forwards to the deprecated overload with the app's default binding component, null unless
    // set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterCalendarListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from adapter_calendar_list.
    return (AdapterCalendarListBinding)bind(component, view, R.layout.adapter_calendar_list);
  }

  @NonNull
  public static AdapterCalendarListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterCalendarListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a standalone view without parent layout
    // params.
    return inflate(inflater, null, false, component);
  }

  @NonNull
  public static AdapterCalendarListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the parent but false lets layout params be resolved against it without adding the
    // view. True adds the view immediately.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterCalendarListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here, inflating adapter_calendar_list by its layout id.
    return (AdapterCalendarListBinding)inflateInternal(inflater, R.layout.adapter_calendar_list, root, attachToRoot, component);
  }
}
