/*
 * Holds the views of the item_leave_flow layout for data binding: one image view and one text
 * view, exposed as final fields. Every static bind and inflate overload ends in ViewDataBinding's
 * bind or inflateInternal with this layout's id. When the caller gives no binding component, the
 * default component is passed. The object that comes back is the concrete subclass that the
 * data-binding runtime builds for this layout, cast to this abstract type.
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

public abstract class ItemLeaveFlowBinding extends ViewDataBinding {
  @NonNull
  public final FastImageView ivItem;

  @NonNull
  public final TextView tvItem;

  /**
   * Passes the component, root and observable-field count up to ViewDataBinding, then stores the
   * two child views the subclass has already found.
   */
  public ItemLeaveFlowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FastImageView ivItem, TextView tvItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivItem = ivItem;
    this.tvItem = tvItem;
  }

  public static ItemLeaveFlowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemLeaveFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only when the layout id resolves to this type's subclass, so the view must come
   * from item_leave_flow.
   */
  @Deprecated
  public static ItemLeaveFlowBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemLeaveFlowBinding)bind(component, view, R.layout.item_leave_flow);
  }

  @Deprecated
  @NonNull
  public static ItemLeaveFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemLeaveFlowBinding)inflateInternal(inflater, R.layout.item_leave_flow, root, attachToRoot, component);
  }

  /**
   * With no parent the root's layout_* attributes are not applied and the view is left detached,
   * so the caller must add it to a container.
   */
  @NonNull
  public static ItemLeaveFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLeaveFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false gives back the inflated root itself, not a parent.
    return (ItemLeaveFlowBinding)inflateInternal(inflater, R.layout.item_leave_flow, null, false, component);
  }
}
