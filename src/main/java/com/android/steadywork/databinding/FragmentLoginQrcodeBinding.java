/*
 * Holds typed references to the views of the QR-code login layout and gives static factories that
 * inflate that layout or bind an existing view to it. The layout declares no bindable variable, so
 * the fields are the whole public surface. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated forms, which do the actual inflate or
 * bind.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;
import com.yz.fastimage.FastImageView;

public abstract class FragmentLoginQrcodeBinding extends ViewDataBinding {
  @NonNull
  public final TextView checkLoginText;

  @NonNull
  public final RelativeLayout homeLayout;

  @NonNull
  public final TextView oneTipsText;

  @NonNull
  public final FastImageView qrCodeImage;

  @NonNull
  public final TextView threeTipsText;

  @NonNull
  public final FastImageView tipsLogo;

  @NonNull
  public final LinearLayout tipsTextLayout;

  /**
   * Nested binding for the shared title section, created by the subclass from that section's root
   * view.
   */
  @NonNull
  public final LayoutTitleBinding titleLayout;

  @NonNull
  public final TextView twoTipsText;

  /**
   * _localFieldCount tells the base class how many observable slots to reserve; the views are
   * stored once and cannot be reassigned.
   */
  public FragmentLoginQrcodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView checkLoginText, RelativeLayout homeLayout, TextView oneTipsText,
      FastImageView qrCodeImage, TextView threeTipsText, FastImageView tipsLogo,
      LinearLayout tipsTextLayout, LayoutTitleBinding titleLayout, TextView twoTipsText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkLoginText = checkLoginText;
    this.homeLayout = homeLayout;
    this.oneTipsText = oneTipsText;
    this.qrCodeImage = qrCodeImage;
    this.threeTipsText = threeTipsText;
    this.tipsLogo = tipsLogo;
    this.tipsTextLayout = tipsTextLayout;
    this.titleLayout = titleLayout;
    this.twoTipsText = twoTipsText;
  }

  @NonNull
  public static FragmentLoginQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLoginQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentLoginQrcodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLoginQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_login_qrcode into root (attached only when
    // attachToRoot is true) and returns the binding created for that layout.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_login_qrcode, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentLoginQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the root view itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_login_qrcode, null, false, component);
  }

  @Deprecated
  public static FragmentLoginQrcodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view's layout maps to this binding class.
    return (FragmentLoginQrcodeBinding)bind(component, view, R.layout.fragment_login_qrcode);
  }
}
