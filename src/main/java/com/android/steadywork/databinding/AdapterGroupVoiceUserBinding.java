/*
 * Exposes nine views of the adapter_group_voice_user layout as final fields set once by the
 * constructor. They are a RelativeLayout, three TextViews, two FastImageViews, a
 * ZoomableFrameLayout and the VolumeIndicatorBorder and VolumeIndicatorMic widgets. The static
 * bind and inflate overloads all use that layout id. The versions without a component supply
 * DataBindingUtil's default component and forward to the component-taking ones. Those call
 * ViewDataBinding's bind or inflateInternal and cast the result to this type.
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
import com.android.steadywork.app.widget.videochat.ui.layout.VolumeIndicatorBorder;
import com.android.steadywork.app.widget.videochat.ui.layout.VolumeIndicatorMic;
import com.dalralia.widget.ZoomableFrameLayout;
import com.yz.fastimage.FastImageView;

public abstract class AdapterGroupVoiceUserBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout blackLayout;

  @NonNull
  public final TextView callingText;

  @NonNull
  public final FastImageView imgHeader;

  @NonNull
  public final FastImageView muteStateIcon;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView systemPhoneText;

  @NonNull
  public final ZoomableFrameLayout textureView;

  @NonNull
  public final VolumeIndicatorBorder volumeIndicatorBorder;

  @NonNull
  public final VolumeIndicatorMic volumeIndicatorMic;

  /**
   * The subclass passes views in this alphabetical parameter order. Adding or removing a field
   * therefore means changing both this signature and the subclass's slot list and array size.
   */
  public AdapterGroupVoiceUserBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout blackLayout, TextView callingText,
      FastImageView imgHeader, FastImageView muteStateIcon, TextView nameText,
      TextView systemPhoneText, ZoomableFrameLayout textureView,
      VolumeIndicatorBorder volumeIndicatorBorder, VolumeIndicatorMic volumeIndicatorMic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blackLayout = blackLayout;
    this.callingText = callingText;
    this.imgHeader = imgHeader;
    this.muteStateIcon = muteStateIcon;
    this.nameText = nameText;
    this.systemPhoneText = systemPhoneText;
    this.textureView = textureView;
    this.volumeIndicatorBorder = volumeIndicatorBorder;
    this.volumeIndicatorMic = volumeIndicatorMic;
  }

  public static AdapterGroupVoiceUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterGroupVoiceUserBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that already exists instead of inflating one; the layout id tells the binding
    // lookup which binding to build for it.
    return (AdapterGroupVoiceUserBinding)bind(component, view, R.layout.adapter_group_voice_user);
  }

  @NonNull
  public static AdapterGroupVoiceUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterGroupVoiceUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterGroupVoiceUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null and attachToRoot is forwarded as given. The result is cast to this type,
    // which fails at run time if another binding type comes back.
    return (AdapterGroupVoiceUserBinding)inflateInternal(inflater, R.layout.adapter_group_voice_user, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AdapterGroupVoiceUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and no attaching, so the caller places the
    // returned root view itself.
    return (AdapterGroupVoiceUserBinding)inflateInternal(inflater, R.layout.adapter_group_voice_user, null, false, component);
  }
}
