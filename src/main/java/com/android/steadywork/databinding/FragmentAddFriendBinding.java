/*
 * Declares the typed views for the add-friend screen: two text labels, two EditTexts for the
 * authentication message and the remark, and an included title layout binding. It also declares a
 * bindable AddFriendViewModel whose setter the subclass implements. The inflate and bind overloads
 * all end in ViewDataBinding helpers with fragment_add_friend. The overloads without a component
 * argument pass DataBindingUtil's default component.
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
import com.android.steadywork.viewmodel.state.AddFriendViewModel;

public abstract class FragmentAddFriendBinding extends ViewDataBinding {
  @NonNull
  public final TextView authenticationInformation;

  @NonNull
  public final EditText etAuthenticationInformation;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final TextView remarkTitle;

  @NonNull
  public final LayoutTitleBinding titleLayout;

  /**
   * Protected so the subclass setter can write it; getViewModel returns null until a model is set.
   */
  @Bindable
  protected AddFriendViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks.
   */
  public FragmentAddFriendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView authenticationInformation, EditText etAuthenticationInformation, EditText etRemark,
      TextView remarkTitle, LayoutTitleBinding titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authenticationInformation = authenticationInformation;
    this.etAuthenticationInformation = etAuthenticationInformation;
    this.etRemark = etRemark;
    this.remarkTitle = remarkTitle;
    this.titleLayout = titleLayout;
  }

  public abstract void setViewModel(@Nullable AddFriendViewModel viewModel);

  @Nullable
  public AddFriendViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentAddFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // Default component, with no parent and not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAddFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAddFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and attach false leave adding the root view to the caller.
    return ViewDataBinding.<FragmentAddFriendBinding>inflateInternal(inflater, R.layout.fragment_add_friend, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentAddFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root.
    return ViewDataBinding.<FragmentAddFriendBinding>inflateInternal(inflater, R.layout.fragment_add_friend, root, attachToRoot, component);
  }

  public static FragmentAddFriendBinding bind(@NonNull View view) {
    // Uses the default component to bind a view that is already inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAddFriendBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the view having been inflated from fragment_add_friend.
    return (FragmentAddFriendBinding)bind(component, view, R.layout.fragment_add_friend);
  }
}
