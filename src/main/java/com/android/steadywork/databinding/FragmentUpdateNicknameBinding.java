/*
 * Gives typed access to the fragment_update_nickname layout: the nickname EditText, a
 * FastImageView delete icon and the included title bar. It also holds a bindable
 * PersonalInformationViewModel whose setter the subclass provides. The inflate and bind overloads
 * resolve the layout by its fixed id with the default or a given component.
 * FragmentUpdateNicknameBindingImpl fills etContent from the view model's user info.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;
import com.android.steadywork.viewmodel.state.PersonalInformationViewModel;
import com.yz.fastimage.FastImageView;

public abstract class FragmentUpdateNicknameBinding extends ViewDataBinding {
  @NonNull
  public final EditText etContent;

  @NonNull
  public final FastImageView imgDelete;

  @Bindable
  protected PersonalInformationViewModel mViewModel;

  @NonNull
  public final LayoutTitleBinding titleLayout;

  /**
   * The local field count passed up here is 1 for the user info LiveData the subclass observes.
   */
  public FragmentUpdateNicknameBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etContent, FastImageView imgDelete,
      LayoutTitleBinding titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etContent = etContent;
    this.imgDelete = imgDelete;
    this.titleLayout = titleLayout;
  }

  @NonNull
  public static FragmentUpdateNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentUpdateNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentUpdateNicknameBinding bind(@NonNull View view) {
    // Works only on a view whose layout is fragment_update_nickname.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUpdateNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root gives layout parameters; attachToRoot decides whether the result is also added to it.
    return ViewDataBinding.<FragmentUpdateNicknameBinding>inflateInternal(inflater, R.layout.fragment_update_nickname, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentUpdateNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the XML layout parameters of the root are not applied yet.
    return ViewDataBinding.<FragmentUpdateNicknameBinding>inflateInternal(inflater, R.layout.fragment_update_nickname, null, false, component);
  }

  @Deprecated
  public static FragmentUpdateNicknameBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the generic binding to this layout's type.
    return (FragmentUpdateNicknameBinding)bind(component, view, R.layout.fragment_update_nickname);
  }

  @Nullable
  public PersonalInformationViewModel getViewModel() {
    // Returns the last view model set, or null if none has been set.
    return mViewModel;
  }

  /**
   * Each implementation must store the model and schedule a rebind so etContent is refilled.
   */
  public abstract void setViewModel(@Nullable PersonalInformationViewModel viewModel);
}
