/*
 * Declares the typed data-binding handle for the adapter_group_voice_user_tip layout, exposing its
 * one named view, imgHeader. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * that layout id, and both bind overloads go through ViewDataBinding.bind with the same id, so the
 * runtime decides which concrete object comes back.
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

public abstract class AdapterGroupVoiceUserTipBinding extends ViewDataBinding {
  @NonNull
  public final FastImageView imgHeader;

  /**
   * Takes the view the subclass has already located; imgHeader is final and NonNull, so a real
   * view must be passed here.
   */
  public AdapterGroupVoiceUserTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FastImageView imgHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgHeader = imgHeader;
  }

  @NonNull
  public static AdapterGroupVoiceUserTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The short forms add DataBindingUtil.getDefaultComponent() so callers need not supply a
    // component themselves.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterGroupVoiceUserTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterGroupVoiceUserTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterGroupVoiceUserTipBinding>inflateInternal(inflater, R.layout.adapter_group_voice_user_tip, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AdapterGroupVoiceUserTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false inflates the layout detached, so the caller must add the returned
    // root to a parent itself.
    return ViewDataBinding.<AdapterGroupVoiceUserTipBinding>inflateInternal(inflater, R.layout.adapter_group_voice_user_tip, null, false, component);
  }

  public static AdapterGroupVoiceUserTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterGroupVoiceUserTipBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the runtime which binding to build for the given view before the cast.
    return (AdapterGroupVoiceUserTipBinding)bind(component, view, R.layout.adapter_group_voice_user_tip);
  }
}
