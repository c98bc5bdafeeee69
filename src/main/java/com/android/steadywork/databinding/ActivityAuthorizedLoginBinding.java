/*
 * Declares the typed binding for the authorized login layout. It exposes the agree and reject
 * buttons, two dividers, the app icon and user avatar image views, the app request container, the
 * title include and four text views, with a ProxyClick handler and a view model as bindable
 * variables. The static inflate and bind factories resolve activity_authorized_login through
 * ViewDataBinding and cast the result, while the concrete subclass implements the setters and
 * fills in the text and click bindings.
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
import com.android.steadywork.ui.activity.AuthorizedLoginActivity;
import com.android.steadywork.viewmodel.state.AuthorizedLoginViewModel;
import com.yz.fastimage.FastImageView;

public abstract class ActivityAuthorizedLoginBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnAgree;

  @NonNull
  public final TextView btnReject;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final FastImageView ivAppIcon;

  @NonNull
  public final FastImageView ivUserAvatar;

  @NonNull
  public final ConstraintLayout layoutAppRequest;

  /**
   * Nested binding of the included title layout rather than a raw view.
   */
  @NonNull
  public final LayoutTitleBinding titleLayout;

  @NonNull
  public final TextView tvAppRequest;

  @NonNull
  public final TextView tvProfileHint;

  @NonNull
  public final TextView tvUserDesc;

  @NonNull
  public final TextView tvUserName;

  /**
   * Read by the subclass click callbacks each time a button is pressed.
   */
  @Bindable
  protected AuthorizedLoginActivity.ProxyClick mClick;

  /**
   * The subclass copies this model's appRequestText and userName fields into tvAppRequest and
   * tvUserName.
   */
  @Bindable
  protected AuthorizedLoginViewModel mViewModel;

  /**
   * The subclass passes views already located by mapBindings in this parameter order;
   * _localFieldCount is the number of observable slots, which is 2 here for the two view model
   * string fields.
   */
  public ActivityAuthorizedLoginBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnAgree, TextView btnReject, View dividerBottom,
      View dividerTop, FastImageView ivAppIcon, FastImageView ivUserAvatar,
      ConstraintLayout layoutAppRequest, LayoutTitleBinding titleLayout, TextView tvAppRequest,
      TextView tvProfileHint, TextView tvUserDesc, TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAgree = btnAgree;
    this.btnReject = btnReject;
    this.dividerBottom = dividerBottom;
    this.dividerTop = dividerTop;
    this.ivAppIcon = ivAppIcon;
    this.ivUserAvatar = ivUserAvatar;
    this.layoutAppRequest = layoutAppRequest;
    this.titleLayout = titleLayout;
    this.tvAppRequest = tvAppRequest;
    this.tvProfileHint = tvProfileHint;
    this.tvUserDesc = tvUserDesc;
    this.tvUserName = tvUserName;
  }

  public abstract void setClick(@Nullable AuthorizedLoginActivity.ProxyClick click);

  @Nullable
  public AuthorizedLoginActivity.ProxyClick getClick() {
    return mClick;
  }

  public abstract void setViewModel(@Nullable AuthorizedLoginViewModel viewModel);

  @Nullable
  public AuthorizedLoginViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityAuthorizedLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Defaults the component to DataBindingUtil's global one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAuthorizedLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_authorized_login under root, attaching it when attachToRoot is true, and
    // narrows the returned binding to this type.
    return (ActivityAuthorizedLoginBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_authorized_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAuthorizedLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAuthorizedLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must add the returned root to a hierarchy.
    return (ActivityAuthorizedLoginBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_authorized_login, null, false, component);
  }

  public static ActivityAuthorizedLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAuthorizedLoginBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps an existing view of this layout instead of inflating a new one.
    return (ActivityAuthorizedLoginBinding)bind(component, view, R.layout.activity_authorized_login);
  }
}
