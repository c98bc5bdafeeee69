/*
 * Declares the view references and two bindable variables for the subscription QR code result
 * layout: a click handler and a view model. It also offers static ways to create the binding. The
 * inflate and bind overloads without a component add the default binding component and forward to
 * the component overloads. Those overloads work on
 * R.layout.fragment_scan_subscription_qrcode_result through ViewDataBinding. Subclasses implement
 * setClick and setViewModel, and the getters return the stored fields.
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
import com.android.steadywork.app.widget.button.CommonButton;
import com.android.steadywork.ui.fragment.subscription.ScanSubscriptionQrcodeResultFragment;
import com.android.steadywork.viewmodel.state.ScanSubscriptionQrcodeResultViewModel;
import com.yz.fastimage.FastImageView;

public abstract class FragmentScanSubscriptionQrcodeResultBinding extends ViewDataBinding {
  @NonNull
  public final CommonButton btnSendMessage;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final FastImageView imgHeader;

  /**
   * This is the binding of the included title layout, so the title's views are reached through it.
   */
  @NonNull
  public final LayoutTitleBinding titleLayout;

  @NonNull
  public final TextView tvMemberNum;

  @NonNull
  public final TextView tvNickname;

  /**
   * The subclass calls subscribe on this handler when btnSendMessage is clicked. While it is null,
   * clicks do nothing.
   */
  @Bindable
  protected ScanSubscriptionQrcodeResultFragment.ProxyClick mClick;

  /**
   * Supplies the header image, member text and nickname text that the subclass writes into
   * imgHeader, tvMemberNum and tvNickname.
   */
  @Bindable
  protected ScanSubscriptionQrcodeResultViewModel mViewModel;

  /**
   * _localFieldCount is passed on to ViewDataBinding, and the subclass passes 3, one per observed
   * string field. Each view argument is kept in its matching final field.
   */
  public FragmentScanSubscriptionQrcodeResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonButton btnSendMessage, ConstraintLayout clBottom,
      FastImageView imgHeader, LayoutTitleBinding titleLayout, TextView tvMemberNum,
      TextView tvNickname) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSendMessage = btnSendMessage;
    this.clBottom = clBottom;
    this.imgHeader = imgHeader;
    this.titleLayout = titleLayout;
    this.tvMemberNum = tvMemberNum;
    this.tvNickname = tvNickname;
  }

  @Nullable
  public ScanSubscriptionQrcodeResultFragment.ProxyClick getClick() {
    return mClick;
  }

  public abstract void setClick(@Nullable ScanSubscriptionQrcodeResultFragment.ProxyClick click);

  @Nullable
  public ScanSubscriptionQrcodeResultViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable ScanSubscriptionQrcodeResultViewModel viewModel);

  @NonNull
  public static FragmentScanSubscriptionQrcodeResultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot are forwarded unchanged to the component overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentScanSubscriptionQrcodeResultBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, because the component overload passes null
    // and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentScanSubscriptionQrcodeResultBinding bind(@NonNull View view) {
    // Wraps an already inflated root of this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentScanSubscriptionQrcodeResultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the QR code result layout and returns its binding, typed as this
    // class by the explicit type argument.
    return ViewDataBinding.<FragmentScanSubscriptionQrcodeResultBinding>inflateInternal(inflater, R.layout.fragment_scan_subscription_qrcode_result, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentScanSubscriptionQrcodeResultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentScanSubscriptionQrcodeResultBinding>inflateInternal(inflater, R.layout.fragment_scan_subscription_qrcode_result, null, false, component);
  }

  @Deprecated
  public static FragmentScanSubscriptionQrcodeResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes the layout id so ViewDataBinding matches the view to this layout's binding, then
    // narrows the result with a cast.
    return (FragmentScanSubscriptionQrcodeResultBinding)bind(component, view, R.layout.fragment_scan_subscription_qrcode_result);
  }
}
