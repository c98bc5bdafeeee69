/*
 * Typed data-binding handle for adapter_group_voice_user_waiting, exposing imgHeader and textView.
 * Overloads without a component argument fill in DataBindingUtil.getDefaultComponent() and forward
 * to the forms that call ViewDataBinding.inflateInternal with this layout id, and bind resolves an
 * existing view the same way through ViewDataBinding.bind.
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

public abstract class AdapterGroupVoiceUserWaitingBinding extends ViewDataBinding {
  @NonNull
  public final FastImageView imgHeader;

  @NonNull
  public final TextView textView;

  /**
   * Both views arrive already found by the subclass, imgHeader first, then textView; each field is
   * final and NonNull.
   */
  public AdapterGroupVoiceUserWaitingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FastImageView imgHeader, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgHeader = imgHeader;
    this.textView = textView;
  }

  @NonNull
  public static AdapterGroupVoiceUserWaitingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and forwards to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterGroupVoiceUserWaitingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterGroupVoiceUserWaitingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go to the layout inflater, so its usual rules apply: attaching
    // requires a non-null root.
    return ViewDataBinding.<AdapterGroupVoiceUserWaitingBinding>inflateInternal(inflater, R.layout.adapter_group_voice_user_waiting, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AdapterGroupVoiceUserWaitingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's own layout params are not applied from a parent, and the caller
    // attaches the view.
    return ViewDataBinding.<AdapterGroupVoiceUserWaitingBinding>inflateInternal(inflater, R.layout.adapter_group_voice_user_waiting, null, false, component);
  }

  public static AdapterGroupVoiceUserWaitingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterGroupVoiceUserWaitingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the runtime pick the binding for this view before the cast.
    return (AdapterGroupVoiceUserWaitingBinding)bind(component, view, R.layout.adapter_group_voice_user_waiting);
  }
}
