/*
 * Gives typed access to the fragment_user_info_menu layout: five BaseView2 rows for agreement,
 * base, holiday, position and salary information, and the included title bar. It also holds two
 * bindable variables, a UserInfoMenuFragment.ProxyClick handler and a UserInfoMenuViewModel. The
 * inflate and bind overloads find the layout by its fixed id, with the default component or one
 * that is passed in. Both variables stay null until set. The getters read the protected fields,
 * and the abstract setters are left to the subclass.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;
import com.android.steadywork.app.widget.groupedControls.BaseView2;
import com.android.steadywork.ui.fragment.me.UserInfoMenuFragment;
import com.android.steadywork.viewmodel.state.UserInfoMenuViewModel;

public abstract class FragmentUserInfoMenuBinding extends ViewDataBinding {
  @NonNull
  public final BaseView2 itemAgreementInfo;

  @NonNull
  public final BaseView2 itemBaseInfo;

  @NonNull
  public final BaseView2 itemHolidayInfo;

  @NonNull
  public final BaseView2 itemPositionInfo;

  @NonNull
  public final BaseView2 itemSalaryInfo;

  @Bindable
  protected UserInfoMenuFragment.ProxyClick mClick;

  @Bindable
  protected UserInfoMenuViewModel mViewModel;

  @NonNull
  public final LayoutTitleBinding titleLayout;

  /**
   * The views arrive already found; the local field count sizes the observable slots the base
   * class may watch.
   */
  public FragmentUserInfoMenuBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BaseView2 itemAgreementInfo, BaseView2 itemBaseInfo,
      BaseView2 itemHolidayInfo, BaseView2 itemPositionInfo, BaseView2 itemSalaryInfo,
      LayoutTitleBinding titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemAgreementInfo = itemAgreementInfo;
    this.itemBaseInfo = itemBaseInfo;
    this.itemHolidayInfo = itemHolidayInfo;
    this.itemPositionInfo = itemPositionInfo;
    this.itemSalaryInfo = itemSalaryInfo;
    this.titleLayout = titleLayout;
  }

  @NonNull
  public static FragmentUserInfoMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentUserInfoMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentUserInfoMenuBinding bind(@NonNull View view) {
    // The view must come from fragment_user_info_menu.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUserInfoMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the result to root; false uses root only for layout parameters.
    return ViewDataBinding.<FragmentUserInfoMenuBinding>inflateInternal(inflater, R.layout.fragment_user_info_menu, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentUserInfoMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the XML layout parameters of the root are not applied yet.
    return ViewDataBinding.<FragmentUserInfoMenuBinding>inflateInternal(inflater, R.layout.fragment_user_info_menu, null, false, component);
  }

  @Deprecated
  public static FragmentUserInfoMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the generic result of bind to this layout's type.
    return (FragmentUserInfoMenuBinding)bind(component, view, R.layout.fragment_user_info_menu);
  }

  @Nullable
  public UserInfoMenuFragment.ProxyClick getClick() {
    // Returns the last handler set, or null.
    return mClick;
  }

  @Nullable
  public UserInfoMenuViewModel getViewModel() {
    // Returns the last view model set, or null.
    return mViewModel;
  }

  /**
   * The subclass stores the handler so click expressions in the layout can reach it.
   */
  public abstract void setClick(@Nullable UserInfoMenuFragment.ProxyClick click);

  /**
   * The subclass stores the model that the layout's expressions read from.
   */
  public abstract void setViewModel(@Nullable UserInfoMenuViewModel viewModel);
}
