/*
 * Gives typed access to the adapter_contacts layout, whose one exposed view is an image header,
 * either by inflating that layout or by binding a view that is already inflated. Every inflate and
 * bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.adapter_contacts. The overloads without a component argument pass DataBindingUtil's
 * default component. The concrete subclass supplies the view lookup and the rebind bookkeeping.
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
import com.yz.fastimage.FastImageView;

public abstract class AdapterContactsBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from the view the concrete subclass found in the layout.
   */
  @NonNull
  public final FastImageView imgHeader;

  public AdapterContactsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FastImageView imgHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgHeader = imgHeader;
  }

  @NonNull
  public static AdapterContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters for it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @SuppressWarnings("unchecked")
  @Deprecated
  @NonNull
  public static AdapterContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<AdapterContactsBinding>inflateInternal(inflater, R.layout.adapter_contacts, root, attachToRoot, bindingComponent);
  }

  @SuppressWarnings("unchecked")
  @Deprecated
  @NonNull
  public static AdapterContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<AdapterContactsBinding>inflateInternal(inflater, R.layout.adapter_contacts, null, false, bindingComponent);
  }

  public static AdapterContactsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @SuppressWarnings("unchecked")
  @Deprecated
  public static AdapterContactsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (AdapterContactsBinding)bind(bindingComponent, view, R.layout.adapter_contacts);
  }
}
