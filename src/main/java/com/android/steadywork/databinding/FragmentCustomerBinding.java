/*
 * Declares the typed view holder for the customer fragment layout. It exposes two images, the
 * account and title text views and a nested title binding, plus one bindable settings view model.
 * Every static inflate and bind factory ends in the data binding library's inflateInternal or bind
 * with the fragment_customer layout id, and the default binding component is used when none is
 * passed. setViewModel is left abstract so the implementation can flag the change and schedule a
 * rebind.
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
import com.android.steadywork.viewmodel.state.SettingViewModel;
import com.yz.fastimage.FastImageView;

public abstract class FragmentCustomerBinding extends ViewDataBinding {
  @NonNull
  public final FastImageView imgCopy;

  @NonNull
  public final FastImageView logo;

  @NonNull
  public final LayoutTitleBinding titleLayout;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds the model last passed to setViewModel, and getViewModel returns it as is, so it stays
   * null until a model is set.
   */
  @Bindable
  protected SettingViewModel mViewModel;

  public FragmentCustomerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FastImageView imgCopy, FastImageView logo, LayoutTitleBinding titleLayout,
      TextView tvAccount, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgCopy = imgCopy;
    this.logo = logo;
    this.titleLayout = titleLayout;
    this.tvAccount = tvAccount;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(@Nullable SettingViewModel viewModel);

  @Nullable
  public SettingViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates fragment_customer under root with the default component; when attachToRoot is false,
   * root only supplies layout parameters and the view is not added to it.
   */
  @NonNull
  public static FragmentCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCustomerBinding>inflateInternal(inflater, R.layout.fragment_customer, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent with no attachment makes the new view's layout parameters depend on
    // where the caller later adds it.
    return ViewDataBinding.<FragmentCustomerBinding>inflateInternal(inflater, R.layout.fragment_customer, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_customer instead of inflating a new one, so the
   * view must be that layout's root.
   */
  public static FragmentCustomerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCustomerBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCustomerBinding)bind(component, view, R.layout.fragment_customer);
  }
}
