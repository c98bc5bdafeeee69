/*
 * Declares the binding type for the QR code activity layout. It holds the layout's view references
 * and two bindable variables, while subclasses supply the setters. The static inflate overloads
 * inflate activity_my_qrcode through inflateInternal, and the bind overloads wrap a view that is
 * already inflated. Overloads without a component argument pass DataBindingUtil's default
 * component.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;
import com.android.steadywork.ui.activity.MyQRCodeActivity;
import com.android.steadywork.viewmodel.state.MyQRCodeViewModel;
import com.lihang.ShadowLayout;
import com.yz.fastimage.FastImageView;

public abstract class ActivityMyQrcodeBinding extends ViewDataBinding {
  @NonNull
  public final View bgView;

  @NonNull
  public final ConstraintLayout clCard;

  @NonNull
  public final ConstraintLayout clMyInfo;

  @NonNull
  public final FastImageView imgHeader;

  @NonNull
  public final FastImageView imgMyQrCode;

  @NonNull
  public final ShadowLayout shadowLayout;

  /**
   * A nested binding for an included title layout, rather than a single view.
   */
  @NonNull
  public final LayoutTitleBinding titleLayout;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvPosition;

  /**
   * Written by the subclass setters and returned unchanged by getClick.
   */
  @Bindable
  protected MyQRCodeActivity.ProxyClick mClick;

  /**
   * Written by the subclass setViewModel and returned by getViewModel.
   */
  @Bindable
  protected MyQRCodeViewModel mViewModel;

  /**
   * _localFieldCount goes to the base class and sets how many observed fields the subclass can
   * register.
   */
  public ActivityMyQrcodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bgView, ConstraintLayout clCard, ConstraintLayout clMyInfo, FastImageView imgHeader,
      FastImageView imgMyQrCode, ShadowLayout shadowLayout, LayoutTitleBinding titleLayout,
      TextView tvNickName, TextView tvPosition) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgView = bgView;
    this.clCard = clCard;
    this.clMyInfo = clMyInfo;
    this.imgHeader = imgHeader;
    this.imgMyQrCode = imgMyQrCode;
    this.shadowLayout = shadowLayout;
    this.titleLayout = titleLayout;
    this.tvNickName = tvNickName;
    this.tvPosition = tvPosition;
  }

  /**
   * Abstract, so that each concrete binding can mark its own dirty bits and rebind when the proxy
   * changes.
   */
  public abstract void setClick(@Nullable MyQRCodeActivity.ProxyClick Click);

  @Nullable
  public MyQRCodeActivity.ProxyClick getClick() {
    return mClick;
  }

  public abstract void setViewModel(@Nullable MyQRCodeViewModel ViewModel);

  @Nullable
  public MyQRCodeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityMyQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated view is added to root. Otherwise root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMyQrcodeBinding>inflateInternal(inflater, R.layout.activity_my_qrcode, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the returned binding's root view is not attached to
    // any parent.
    return ViewDataBinding.<ActivityMyQrcodeBinding>inflateInternal(inflater, R.layout.activity_my_qrcode, null, false, component);
  }

  public static ActivityMyQrcodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyQrcodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_my_qrcode.
    return (ActivityMyQrcodeBinding)bind(component, view, R.layout.activity_my_qrcode);
  }
}
