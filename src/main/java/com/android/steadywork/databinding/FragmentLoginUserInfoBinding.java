/*
 * Declares the typed views of the login user-info layout together with two binding variables: a
 * LoginUserInfoViewModel and the fragment's ProxyClick handler. The setters are abstract, so
 * storing a variable and scheduling a rebind is left to the subclass, while the getters only
 * return the protected fields that subclass writes. Instances come from the inflate and bind
 * overloads, which resolve the layout id fragment_login_user_info through ViewDataBinding and pass
 * DataBindingUtil's default component when none is given.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;
import com.android.steadywork.ui.fragment.login.LoginUserInfoFragment;
import com.android.steadywork.viewmodel.state.LoginUserInfoViewModel;
import com.lihang.ShadowLayout;
import com.yz.fastimage.FastImageView;

public abstract class FragmentLoginUserInfoBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clCard;

  @NonNull
  public final ConstraintLayout clMyInfo;

  @NonNull
  public final FastImageView ivHeader;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final ShadowLayout shadowLayout;

  @NonNull
  public final LayoutTitleBinding titleLayout;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvPosition;

  @Bindable
  protected LoginUserInfoViewModel mViewModel;

  /**
   * Handler whose clickNext runs when the layout's button is pressed; it may stay null, and a
   * press then does nothing.
   */
  @Bindable
  protected LoginUserInfoFragment.ProxyClick mClick;

  /**
   * _localFieldCount is how many LiveData slots the subclass observes, three for this layout; the
   * views are final, so they stay those of one inflated tree.
   */
  public FragmentLoginUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clCard, ConstraintLayout clMyInfo, FastImageView ivHeader,
      LinearLayout llLoading, ShadowLayout shadowLayout, LayoutTitleBinding titleLayout,
      TextView tvCompany, TextView tvNickName, TextView tvPosition) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clCard = clCard;
    this.clMyInfo = clMyInfo;
    this.ivHeader = ivHeader;
    this.llLoading = llLoading;
    this.shadowLayout = shadowLayout;
    this.titleLayout = titleLayout;
    this.tvCompany = tvCompany;
    this.tvNickName = tvNickName;
    this.tvPosition = tvPosition;
  }

  /**
   * Implementations store the model and schedule a rebind; passing null clears the three texts and
   * hides the loading panel on that rebind.
   */
  public abstract void setViewModel(
      @Nullable LoginUserInfoViewModel ViewModel);

  @Nullable
  public LoginUserInfoViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Null is accepted, which turns later presses of the button into no-ops.
   */
  public abstract void setClick(@Nullable LoginUserInfoFragment.ProxyClick Click);

  @Nullable
  public LoginUserInfoFragment.ProxyClick getClick() {
    return mClick;
  }

  /**
   * With attachToRoot false, a non-null root still supplies layout parameters for the inflated
   * view without adding it.
   */
  @NonNull
  public static FragmentLoginUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLoginUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLoginUserInfoBinding>inflateInternal(inflater, R.layout.fragment_login_user_info, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoginUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLoginUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent, so the root view has no layout parameters until it is attached
    // somewhere.
    return ViewDataBinding.<FragmentLoginUserInfoBinding>inflateInternal(inflater, R.layout.fragment_login_user_info, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_login_user_info instead of inflating a new tree.
   */
  public static FragmentLoginUserInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginUserInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the binding produced for this layout id is a
    // FragmentLoginUserInfoBinding.
    return (FragmentLoginUserInfoBinding)bind(component, view, R.layout.fragment_login_user_info);
  }
}
