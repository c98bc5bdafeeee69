/*
 * Wraps the chat group layout, whose only exposed view is a RelativeLayout named fragment, and
 * offers inflate and bind factories for R.layout.fragment_chat_group. It has no view model
 * variable, so the class carries just this view reference and the inherited binding state.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;

public abstract class FragmentChatGroupBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout fragment;

  /**
   * Stores the single view; _localFieldCount goes unchanged to the base class.
   */
  public FragmentChatGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout fragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragment = fragment;
  }

  @NonNull
  public static FragmentChatGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentChatGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChatGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentChatGroupBinding>inflateInternal(inflater, R.layout.fragment_chat_group, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static FragmentChatGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentChatGroupBinding>inflateInternal(inflater, R.layout.fragment_chat_group, null, false, bindingComponent);
  }

  public static FragmentChatGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChatGroupBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // view must be an inflated fragment_chat_group root; the base lookup result is cast here.
    return (FragmentChatGroupBinding)bind(bindingComponent, view, R.layout.fragment_chat_group);
  }
}
