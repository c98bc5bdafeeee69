/*
 * Declares the views of the activity_subscription_qrcode layout together with two bindable
 * variables: a click handler of type SubscriptionQRCodeActivity.ProxyClick and a
 * SubscriptionQrcodeViewModel. It also supplies static bind and inflate entry points. The setters
 * are abstract, so storing and reacting to the variables is left to a subclass, while the getters
 * here read the protected fields directly. Every entry point resolves to ViewDataBinding bind or
 * inflateInternal with R.layout.activity_subscription_qrcode and casts the result to this type.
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
import com.android.steadywork.ui.activity.SubscriptionQRCodeActivity;
import com.android.steadywork.viewmodel.state.SubscriptionQrcodeViewModel;
import com.yz.fastimage.FastImageView;

public abstract class ActivitySubscriptionQrcodeBinding extends ViewDataBinding {
  /**
   * Protected so that a subclass setter can store it; it stays null until setClick or setVariable
   * supplies a value.
   */
  @Bindable
  protected SubscriptionQRCodeActivity.ProxyClick mClick;

  @Bindable
  protected SubscriptionQrcodeViewModel mViewModel;

  @NonNull
  public final ConstraintLayout clMyInfo;

  @NonNull
  public final FastImageView imgHeader;

  @NonNull
  public final FastImageView imgMyQrCode;

  /**
   * Holds the binding of an included title layout rather than a plain view, so the title's own
   * views are reached through it.
   */
  @NonNull
  public final LayoutTitleBinding titleLayout;

  @NonNull
  public final TextView tvExpirationTime;

  @NonNull
  public final TextView tvNickName;

  /**
   * The views arrive in parameter order and are stored as given; the component and local field
   * count pass straight to ViewDataBinding.
   */
  public ActivitySubscriptionQrcodeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clMyInfo, FastImageView imgHeader,
      FastImageView imgMyQrCode, LayoutTitleBinding titleLayout, TextView tvExpirationTime,
      TextView tvNickName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clMyInfo = clMyInfo;
    this.imgHeader = imgHeader;
    this.imgMyQrCode = imgMyQrCode;
    this.titleLayout = titleLayout;
    this.tvExpirationTime = tvExpirationTime;
    this.tvNickName = tvNickName;
  }

  public abstract void setClick(@Nullable SubscriptionQRCodeActivity.ProxyClick click);

  /**
   * Returns null until a handler has been set.
   */
  @Nullable
  public SubscriptionQRCodeActivity.ProxyClick getClick() {
    return mClick;
  }

  public abstract void setViewModel(@Nullable SubscriptionQrcodeViewModel viewModel);

  @Nullable
  public SubscriptionQrcodeViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Attaches to an existing view using DataBindingUtil's default component.
   */
  public static ActivitySubscriptionQrcodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySubscriptionQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySubscriptionQrcodeBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivitySubscriptionQrcodeBinding)bind(component, view, R.layout.activity_subscription_qrcode);
  }

  @Deprecated
  @NonNull
  public static ActivitySubscriptionQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivitySubscriptionQrcodeBinding)inflateInternal(inflater, R.layout.activity_subscription_qrcode, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySubscriptionQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and attachToRoot false, so the caller must place the returned root
   * itself.
   */
  @Deprecated
  @NonNull
  public static ActivitySubscriptionQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivitySubscriptionQrcodeBinding)inflateInternal(inflater, R.layout.activity_subscription_qrcode, null, false, component);
  }
}
