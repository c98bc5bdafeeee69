/*
 * Holds the single content TextView of a self-destructing message row, with static bind and
 * inflate factories for R.layout.adapter_message_self_destruct. The short overloads add
 * DataBindingUtil.getDefaultComponent() and forward. The deprecated overloads call the data
 * binding library and cast the result to this type.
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

public abstract class AdapterMessageSelfDestructBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvContent;

  public AdapterMessageSelfDestructBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    // Filled by the subclass after it maps the inflated tree, and assigned only here.
    this.tvContent = tvContent;
  }

  public static AdapterMessageSelfDestructBinding bind(@NonNull View view) {
    // Forwards with the global default component, which may be null.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterMessageSelfDestructBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterMessageSelfDestructBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library checks that the view carries a binding-layout tag before building the binding.
    return (AdapterMessageSelfDestructBinding)bind(component, view, R.layout.adapter_message_self_destruct);
  }

  @Deprecated
  @NonNull
  public static AdapterMessageSelfDestructBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root or only sized by it.
    return (AdapterMessageSelfDestructBinding)inflateInternal(inflater, R.layout.adapter_message_self_destruct, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterMessageSelfDestructBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterMessageSelfDestructBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view
    // itself.
    return (AdapterMessageSelfDestructBinding)inflateInternal(inflater, R.layout.adapter_message_self_destruct, null, false, component);
  }
}
