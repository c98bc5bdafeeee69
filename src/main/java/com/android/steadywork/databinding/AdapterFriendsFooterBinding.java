/*
 * Declares the typed holder for the adapter_friends_footer layout, whose only exposed view is the
 * tvNumber text view. Every inflate overload resolves to inflateInternal with
 * R.layout.adapter_friends_footer. bind casts the library result for a view of that layout, so
 * callers end up with the concrete subclass rather than this abstract type.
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

public abstract class AdapterFriendsFooterBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvNumber;

  /**
   * Stores the single text view after the parent has kept the root and the local field count.
   */
  public AdapterFriendsFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvNumber = tvNumber;
  }

  @NonNull
  public static AdapterFriendsFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so one overload does the inflating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterFriendsFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root, true adds the view to root; false only takes root's layout params.
    return ViewDataBinding.<AdapterFriendsFooterBinding>inflateInternal(inflater, R.layout.adapter_friends_footer, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterFriendsFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterFriendsFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated view is returned unattached and without parent layout params.
    return ViewDataBinding.<AdapterFriendsFooterBinding>inflateInternal(inflater, R.layout.adapter_friends_footer, null, false, component);
  }

  public static AdapterFriendsFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterFriendsFooterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from adapter_friends_footer.
    return (AdapterFriendsFooterBinding)bind(component, view, R.layout.adapter_friends_footer);
  }
}
