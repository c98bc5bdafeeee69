/*
 * Declares the typed view holder for the group manager layout: nine views from
 * fragment_group_manager plus two bindable variables, a GroupManagerFragment.ProxyClick handler
 * and a GroupManagerViewModel. Callers get an instance through the bind or inflate overloads,
 * which all pass that layout id to ViewDataBinding's bind or inflateInternal. They then set the
 * two variables through the abstract setters. The getters return the stored references, and the
 * concrete subclass decides how setting a variable schedules a rebind.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;
import com.android.steadywork.app.widget.button.CommonButton;
import com.android.steadywork.app.widget.groupedControls.BaseView2;
import com.android.steadywork.ui.fragment.chat.GroupManagerFragment;
import com.android.steadywork.viewmodel.state.GroupManagerViewModel;
import com.yz.fastimage.FastImageView;

public abstract class FragmentGroupManagerBinding extends ViewDataBinding {
  @NonNull
  public final CommonButton disbandGroup;

  @NonNull
  public final BaseView2 groupManagerUser;

  @NonNull
  public final RelativeLayout invitationConfirmation;

  @NonNull
  public final View line;

  @NonNull
  public final BaseView2 prohibition;

  @NonNull
  public final FastImageView rightIcon;

  /**
   * Nested binding for the included title layout; its views are reached through its own fields.
   */
  @NonNull
  public final LayoutTitleBinding titleLayout;

  @NonNull
  public final BaseView2 transferOfGroupOwner;

  @NonNull
  public final TextView tvTips;

  /**
   * Protected so the concrete subclass can read it when a click is dispatched; it is null until
   * setClick is called.
   */
  @Bindable
  protected GroupManagerFragment.ProxyClick mClick;

  /**
   * View model whose observable fields set view visibility and an icon in the subclass; it is null
   * until setViewModel is called.
   */
  @Bindable
  protected GroupManagerViewModel mViewModel;

  @Deprecated
  public static FragmentGroupManagerBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentGroupManagerBinding)bind(component, view, R.layout.fragment_group_manager);
  }

  public static FragmentGroupManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentGroupManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentGroupManagerBinding)inflateInternal(inflater, R.layout.fragment_group_manager, root, attachToRoot, component);
  }

  /**
   * Inflates under the given parent; with attachToRoot false the parent only supplies layout
   * parameters and the caller adds the view.
   */
  @NonNull
  public static FragmentGroupManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentGroupManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentGroupManagerBinding)inflateInternal(inflater, R.layout.fragment_group_manager, null, false, component);
  }

  @NonNull
  public static FragmentGroupManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * _localFieldCount tells the base class how many observable fields the subclass will register.
   */
  public FragmentGroupManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonButton disbandGroup, BaseView2 groupManagerUser, RelativeLayout invitationConfirmation,
      View line, BaseView2 prohibition, FastImageView rightIcon, LayoutTitleBinding titleLayout,
      BaseView2 transferOfGroupOwner, TextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.disbandGroup = disbandGroup;
    this.groupManagerUser = groupManagerUser;
    this.invitationConfirmation = invitationConfirmation;
    this.line = line;
    this.prohibition = prohibition;
    this.rightIcon = rightIcon;
    this.titleLayout = titleLayout;
    this.transferOfGroupOwner = transferOfGroupOwner;
    this.tvTips = tvTips;
  }

  @Nullable
  public GroupManagerFragment.ProxyClick getClick() {
    return mClick;
  }

  /**
   * Returns null until a view model is set, or after it is set back to null.
   */
  @Nullable
  public GroupManagerViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Both setters are abstract so the subclass can store the value, mark its dirty bit and request
   * a rebind in one call.
   */
  public abstract void setClick(@Nullable GroupManagerFragment.ProxyClick click);

  public abstract void setViewModel(@Nullable GroupManagerViewModel viewModel);
}
