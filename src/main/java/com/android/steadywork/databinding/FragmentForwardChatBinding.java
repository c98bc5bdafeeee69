/*
 * Gives fragment code typed references to the fragment_forward_chat layout's views: a
 * MessageRecyclerView for messages, the included title bar's binding and a RelativeLayout. The
 * static bind and inflate methods pass that layout id and a binding component to the data binding
 * library, and the concrete subclass supplies the three references through the constructor.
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
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.MessageRecyclerView;

public abstract class FragmentForwardChatBinding extends ViewDataBinding {
  @NonNull
  public final MessageRecyclerView chatMessageLayout;

  @NonNull
  public final LayoutTitleBinding titleLayout;

  @NonNull
  public final RelativeLayout waterView;

  public FragmentForwardChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MessageRecyclerView chatMessageLayout, LayoutTitleBinding titleLayout,
      RelativeLayout waterView) {
    // Superclass setup comes first; the three references are then stored unchanged and, being
    // final, stay fixed for the binding's lifetime.
    super(_bindingComponent, _root, _localFieldCount);
    this.chatMessageLayout = chatMessageLayout;
    this.titleLayout = titleLayout;
    this.waterView = waterView;
  }

  public static FragmentForwardChatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentForwardChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentForwardChatBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binder to use for the view; the result is then cast to
    // this type.
    return (FragmentForwardChatBinding)bind(component, view, R.layout.fragment_forward_chat);
  }

  @Deprecated
  @NonNull
  public static FragmentForwardChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated root is added to root; with false, root only supplies
    // layout parameters.
    return (FragmentForwardChatBinding)inflateInternal(inflater, R.layout.fragment_forward_chat, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentForwardChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentForwardChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentForwardChatBinding)inflateInternal(inflater, R.layout.fragment_forward_chat, null, false, component);
  }
}
