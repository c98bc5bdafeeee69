/*
 * Base binding for the login-reminder layout: it holds typed references to the content container,
 * the nested title binding and the login-time text, plus a bindable LoginReminderViewModel. The
 * subclass implements setViewModel, so that storing the model also triggers a rebind. The static
 * inflate and bind overloads without a component pass DataBindingUtil.getDefaultComponent() to the
 * deprecated forms, which inflate R.layout.fragment_login_reminder or bind an existing view to it.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;
import com.android.steadywork.viewmodel.state.LoginReminderViewModel;

public abstract class FragmentLoginReminderBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LayoutTitleBinding titleLayout;

  @NonNull
  public final TextView tvLoginTime;

  /**
   * Written by the subclass's setViewModel and read both by getViewModel and during
   * executeBindings.
   */
  @Bindable
  protected LoginReminderViewModel mViewModel;

  public FragmentLoginReminderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llContent, LayoutTitleBinding titleLayout, TextView tvLoginTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llContent = llContent;
    this.titleLayout = titleLayout;
    this.tvLoginTime = tvLoginTime;
  }

  /**
   * Implementations must store the model in mViewModel and request a rebind, because getViewModel
   * only returns that field.
   */
  public abstract void setViewModel(@Nullable LoginReminderViewModel viewModel);

  @Nullable
  public LoginReminderViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentLoginReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLoginReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentLoginReminderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLoginReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The binding is attached to root only when attachToRoot is true; with a null root the caller
    // adds the view itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_login_reminder, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentLoginReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_login_reminder, null, false, component);
  }

  @Deprecated
  public static FragmentLoginReminderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view's layout maps to this binding class.
    return (FragmentLoginReminderBinding)bind(component, view, R.layout.fragment_login_reminder);
  }
}
