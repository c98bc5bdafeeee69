/*
 * Abstract data-binding base for fragment_update_sign. It exposes the EditText, the binding of the
 * included title layout and the length TextView, and holds the PersonalInformationViewModel
 * variable that the generated subclass reads when it binds. Every inflate overload reaches
 * inflateInternal with this layout ID, and every bind overload reaches ViewDataBinding.bind, using
 * either the default component or the one passed in. setViewModel is left to the subclass, which
 * stores the model and schedules a rebind.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;
import com.android.steadywork.viewmodel.state.PersonalInformationViewModel;

public abstract class FragmentUpdateSignBinding extends ViewDataBinding {
  @NonNull
  public final EditText etContent;

  @NonNull
  public final LayoutTitleBinding titleLayout;

  @NonNull
  public final TextView tvLength;

  @Bindable
  protected PersonalInformationViewModel mViewModel;

  public FragmentUpdateSignBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etContent, LayoutTitleBinding titleLayout, TextView tvLength) {
    // _localFieldCount is the number of observable slots the base class reserves for registering
    // observers on view-model fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.etContent = etContent;
    this.titleLayout = titleLayout;
    this.tvLength = tvLength;
  }

  public abstract void setViewModel(@Nullable PersonalInformationViewModel viewModel);

  @Nullable
  public PersonalInformationViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentUpdateSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentUpdateSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUpdateSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and creates the binding for it. When attachToRoot is
    // true, the inflated view is added to root.
    return ViewDataBinding.<FragmentUpdateSignBinding>inflateInternal(inflater, R.layout.fragment_update_sign, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentUpdateSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<FragmentUpdateSignBinding>inflateInternal(inflater, R.layout.fragment_update_sign, null, false, component);
  }

  public static FragmentUpdateSignBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUpdateSignBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_update_sign, so the binding returned
    // for that layout ID is this type.
    return (FragmentUpdateSignBinding)bind(component, view, R.layout.fragment_update_sign);
  }
}
