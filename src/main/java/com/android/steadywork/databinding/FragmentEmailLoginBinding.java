/*
 * Holds the views of the fragment_email_login layout: two text fields with their input layouts, a
 * checkbox, two buttons, a progress bar, two texts and a nested title binding. No field is bound
 * to an expression, so the caller sets text, listeners and visibility directly. Instances come
 * from the inflate overloads or from bind on a view inflated from R.layout.fragment_email_login.
 * When no component is given, DataBindingUtil.getDefaultComponent() is used.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FragmentEmailLoginBinding extends ViewDataBinding {
  /**
   * Every field is set once, by the constructor, from the views the subclass found.
   */
  @NonNull
  public final MaterialButton btnLogin;

  @NonNull
  public final MaterialButton btnTestConnection;

  @NonNull
  public final CheckBox cbRememberMe;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextInputLayout tilPassword;

  /**
   * A nested LayoutTitleBinding. The subclass passes null when slot 1 of its bindings array is
   * empty.
   */
  @NonNull
  public final LayoutTitleBinding titleLayout;

  @NonNull
  public final TextView tvAuthCodeTip;

  @NonNull
  public final TextView tvEmailStats;

  /**
   * _localFieldCount is the number of observable fields to watch; FragmentEmailLoginBindingImpl
   * passes 0.
   */
  public FragmentEmailLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnLogin, MaterialButton btnTestConnection, CheckBox cbRememberMe,
      TextInputEditText etEmail, TextInputEditText etPassword, ProgressBar progressBar,
      TextInputLayout tilEmail, TextInputLayout tilPassword, LayoutTitleBinding titleLayout,
      TextView tvAuthCodeTip, TextView tvEmailStats) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.btnTestConnection = btnTestConnection;
    this.cbRememberMe = cbRememberMe;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.progressBar = progressBar;
    this.tilEmail = tilEmail;
    this.tilPassword = tilPassword;
    this.titleLayout = titleLayout;
    this.tvAuthCodeTip = tvAuthCodeTip;
    this.tvEmailStats = tvEmailStats;
  }

  @NonNull
  public static FragmentEmailLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEmailLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, only the root's layout params are used, as with
    // LayoutInflater.inflate.
    return ViewDataBinding.<FragmentEmailLoginBinding>inflateInternal(inflater, R.layout.fragment_email_login, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEmailLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEmailLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a hierarchy
    // itself.
    return ViewDataBinding.<FragmentEmailLoginBinding>inflateInternal(inflater, R.layout.fragment_email_login, null, false, component);
  }

  public static FragmentEmailLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEmailLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_email_login, because the result is cast to this type.
    return (FragmentEmailLoginBinding)bind(component, view, R.layout.fragment_email_login);
  }
}
