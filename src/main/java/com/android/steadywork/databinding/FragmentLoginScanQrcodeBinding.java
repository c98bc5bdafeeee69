/*
 * Holds typed references to the views of the QR-code login screen and creates an instance either
 * by inflating that layout or by wrapping a view already inflated from it. The overloads that take
 * no component pass DataBindingUtil's default component to their counterparts. Those counterparts
 * hand the layout id to ViewDataBinding's inflateInternal or bind, and the subclass built there
 * fills the final view fields through the constructor. The title bar is exposed as its own nested
 * LayoutTitleBinding rather than as a bare view.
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
import com.android.steadywork.app.widget.button.CommonButton;
import com.yz.fastimage.FastImageView;

/**
 * Declares no binding variables, so the view fields are its whole surface beyond ViewDataBinding.
 */
public abstract class FragmentLoginScanQrcodeBinding extends ViewDataBinding {
  @NonNull
  public final TextView phoneName;

  @NonNull
  public final CommonButton qrCodeLogin;

  @NonNull
  public final TextView text;

  @NonNull
  public final FastImageView tipsLogo;

  @NonNull
  public final TextView tipsText;

  @NonNull
  public final LayoutTitleBinding titleLayout;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks; the fields are final,
   * so each view must already be resolved from the inflated tree when this runs.
   */
  public FragmentLoginScanQrcodeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView phoneName, CommonButton qrCodeLogin, TextView text,
      FastImageView tipsLogo, TextView tipsText, LayoutTitleBinding titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.phoneName = phoneName;
    this.qrCodeLogin = qrCodeLogin;
    this.text = text;
    this.tipsLogo = tipsLogo;
    this.tipsText = tipsText;
    this.titleLayout = titleLayout;
  }

  /**
   * With attachToRoot true the inflated view is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static FragmentLoginScanQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLoginScanQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLoginScanQrcodeBinding>inflateInternal(inflater, R.layout.fragment_login_scan_qrcode, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters until it is added to a
   * container.
   */
  @NonNull
  public static FragmentLoginScanQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLoginScanQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLoginScanQrcodeBinding>inflateInternal(inflater, R.layout.fragment_login_scan_qrcode, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_login_scan_qrcode instead of inflating a new tree.
   */
  public static FragmentLoginScanQrcodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginScanQrcodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the binding produced for this layout id is a
    // FragmentLoginScanQrcodeBinding.
    return (FragmentLoginScanQrcodeBinding)bind(component, view, R.layout.fragment_login_scan_qrcode);
  }
}
