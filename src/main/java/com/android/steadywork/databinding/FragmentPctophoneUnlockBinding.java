/*
 * Gives typed access to the views of the fragment_pctophone_unlock layout plus a bindable click
 * handler, and builds instances either by inflating that layout or by binding a view already
 * inflated from it. The one-argument and three-argument factories add DataBindingUtil's default
 * component and delegate to the deprecated overloads. Those overloads pass
 * R.layout.fragment_pctophone_unlock to ViewDataBinding.inflateInternal or bind. The subclass
 * created at runtime implements setClick, storing the handler and requesting a rebind.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;
import com.android.steadywork.app.widget.button.CommonButton;
import com.android.steadywork.ui.fragment.pc.PcToPhoneUnlockActivity;
import com.yz.fastimage.FastImageView;

public abstract class FragmentPctophoneUnlockBinding extends ViewDataBinding {
  @NonNull
  public final TextView pcDevices;

  @NonNull
  public final TextView pcName;

  @NonNull
  public final CommonButton qrCodeLogin;

  @NonNull
  public final FastImageView tipsLogo;

  @NonNull
  public final LayoutTitleBinding titleLayout;

  /**
   * Handler whose unlockClick runs when the QR code login button is clicked; it is written by the
   * subclass's setClick and may be null, in which case clicks do nothing.
   */
  @Bindable
  protected PcToPhoneUnlockActivity.ProxyClick mClick;

  /**
   * Receives views the subclass has already located; _localFieldCount is the number of observable
   * fields the binding watches and goes unchanged to ViewDataBinding.
   */
  public FragmentPctophoneUnlockBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView pcDevices, TextView pcName, CommonButton qrCodeLogin, FastImageView tipsLogo,
      LayoutTitleBinding titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pcDevices = pcDevices;
    this.pcName = pcName;
    this.qrCodeLogin = qrCodeLogin;
    this.tipsLogo = tipsLogo;
    this.titleLayout = titleLayout;
  }

  public abstract void setClick(@Nullable PcToPhoneUnlockActivity.ProxyClick Click);

  @Nullable
  public PcToPhoneUnlockActivity.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static FragmentPctophoneUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPctophoneUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPctophoneUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPctophoneUnlockBinding>inflateInternal(inflater, R.layout.fragment_pctophone_unlock, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentPctophoneUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller must add the root view itself.
    return ViewDataBinding.<FragmentPctophoneUnlockBinding>inflateInternal(inflater, R.layout.fragment_pctophone_unlock, null, false, component);
  }

  public static FragmentPctophoneUnlockBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPctophoneUnlockBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds by layout id, so view is expected to be the root of that layout.
    return (FragmentPctophoneUnlockBinding)bind(component, view, R.layout.fragment_pctophone_unlock);
  }
}
