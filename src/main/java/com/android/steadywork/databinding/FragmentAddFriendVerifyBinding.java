/*
 * Declares the typed view holder for the fragment_add_friend_verify layout. It holds the views
 * found in that layout as public final fields, plus two bindable variables, a view model and a
 * click proxy, whose setters a subclass implements. Static inflate methods create an instance by
 * inflating the layout, and static bind methods attach one to a view that already holds it; both
 * paths go through ViewDataBinding.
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
import com.android.steadywork.ui.fragment.contact.AddFriendVerifyFragment;
import com.android.steadywork.viewmodel.state.AddFriendVerifyViewModel;
import com.yz.fastimage.FastImageView;

public abstract class FragmentAddFriendVerifyBinding extends ViewDataBinding {
  @NonNull
  public final TextView authenticationInformation;

  @NonNull
  public final com.android.steadywork.app.widget.button.CommonButton btnCall;

  @NonNull
  public final com.android.steadywork.app.widget.button.CommonButton btnSendMessage;

  @NonNull
  public final ConstraintLayout clFirstName;

  @NonNull
  public final TextView etAuthenticationInformation;

  @NonNull
  public final FastImageView imgHeader;

  @NonNull
  public final View line;

  @NonNull
  public final LayoutTitleBinding titleLayout;

  @NonNull
  public final TextView tvFirstName;

  @NonNull
  public final TextView tvLastName;

  @NonNull
  public final TextView tvLeaveOffice;

  @NonNull
  public final TextView tvLeaveOfficeDesc;

  @NonNull
  public final ConstraintLayout viewSetUserAlias;

  @NonNull
  public final View waterView;

  /**
   * The subclass reads this when binding; it is changed through setViewModel so that a rebind gets
   * requested.
   */
  @Bindable
  protected AddFriendVerifyViewModel mViewModel;

  /**
   * The subclass consults this at click time, not at bind time, so replacing it affects the next
   * tap.
   */
  @Bindable
  protected AddFriendVerifyFragment.ProxyClick mClick;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; each view argument is
   * stored in the field of the same name.
   */
  public FragmentAddFriendVerifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView authenticationInformation, com.android.steadywork.app.widget.button.CommonButton btnCall,
      com.android.steadywork.app.widget.button.CommonButton btnSendMessage,
      ConstraintLayout clFirstName, TextView etAuthenticationInformation, FastImageView imgHeader,
      View line, LayoutTitleBinding titleLayout, TextView tvFirstName, TextView tvLastName,
      TextView tvLeaveOffice, TextView tvLeaveOfficeDesc, ConstraintLayout viewSetUserAlias,
      View waterView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authenticationInformation = authenticationInformation;
    this.btnCall = btnCall;
    this.btnSendMessage = btnSendMessage;
    this.clFirstName = clFirstName;
    this.etAuthenticationInformation = etAuthenticationInformation;
    this.imgHeader = imgHeader;
    this.line = line;
    this.titleLayout = titleLayout;
    this.tvFirstName = tvFirstName;
    this.tvLastName = tvLastName;
    this.tvLeaveOffice = tvLeaveOffice;
    this.tvLeaveOfficeDesc = tvLeaveOfficeDesc;
    this.viewSetUserAlias = viewSetUserAlias;
    this.waterView = waterView;
  }

  /**
   * Implementations store the model, mark it dirty and schedule a rebind; null is accepted.
   */
  public abstract void setViewModel(@Nullable AddFriendVerifyViewModel viewModel);

  @Nullable
  public AddFriendVerifyViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setClick(@Nullable AddFriendVerifyFragment.ProxyClick click);

  @Nullable
  public AddFriendVerifyFragment.ProxyClick getClick() {
    return mClick;
  }

  /**
   * Uses DataBindingUtil's default binding component; when attachToRoot is false, root only
   * supplies layout parameters to the inflated view.
   */
  @NonNull
  public static FragmentAddFriendVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAddFriendVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAddFriendVerifyBinding>inflateInternal(inflater, R.layout.fragment_add_friend_verify, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAddFriendVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the new root is not attached and gets no parent layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAddFriendVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAddFriendVerifyBinding>inflateInternal(inflater, R.layout.fragment_add_friend_verify, null, false, component);
  }

  /**
   * Attaches to a view already inflated from fragment_add_friend_verify instead of inflating a new
   * one, and casts the result to this type.
   */
  public static FragmentAddFriendVerifyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAddFriendVerifyBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAddFriendVerifyBinding)bind(component, view, R.layout.fragment_add_friend_verify);
  }
}
