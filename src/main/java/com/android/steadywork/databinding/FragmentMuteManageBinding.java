/*
 * Declares the typed view holder for the fragment_mute_manage layout. It exposes a BaseView2, a
 * RecyclerView of users, two tip text views and the binding of an included title layout. It also
 * holds two bindable variables, a MuteManageFragment.ProxyClick handler and a MuteManageViewModel,
 * whose setters a subclass implements. Instances are built through the static inflate overloads or
 * through bind on a view already inflated from this layout. Overloads lacking a component use
 * DataBindingUtil's default component.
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
import androidx.recyclerview.widget.RecyclerView;

import com.android.steadywork.R;
import com.android.steadywork.app.widget.groupedControls.BaseView2;
import com.android.steadywork.ui.fragment.chat.MuteManageFragment;
import com.android.steadywork.viewmodel.state.MuteManageViewModel;

public abstract class FragmentMuteManageBinding extends ViewDataBinding {
  @NonNull
  public final BaseView2 invitationConfirmation;

  @NonNull
  public final RecyclerView rvUser;

  /**
   * The included title layout is reached through its own binding object rather than a single view,
   * so its views are accessed through titleLayout's fields.
   */
  @NonNull
  public final LayoutTitleBinding titleLayout;

  @NonNull
  public final TextView tvProhibitionUserTip;

  @NonNull
  public final TextView tvTip;

  @Bindable
  protected MuteManageFragment.ProxyClick mClick;

  @Bindable
  protected MuteManageViewModel mViewModel;

  /**
   * titleLayout arrives as a finished child binding; the other four arguments are plain views from
   * this layout's hierarchy.
   */
  public FragmentMuteManageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BaseView2 invitationConfirmation, RecyclerView rvUser, LayoutTitleBinding titleLayout,
      TextView tvProhibitionUserTip, TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.invitationConfirmation = invitationConfirmation;
    this.rvUser = rvUser;
    this.titleLayout = titleLayout;
    this.tvProhibitionUserTip = tvProhibitionUserTip;
    this.tvTip = tvTip;
  }

  public abstract void setClick(@Nullable MuteManageFragment.ProxyClick click);

  @Nullable
  public MuteManageFragment.ProxyClick getClick() {
    return mClick;
  }

  public abstract void setViewModel(@Nullable MuteManageViewModel viewModel);

  @Nullable
  public MuteManageViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMuteManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root still supplies layout parameters, but the inflated view is
    // returned unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMuteManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMuteManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_mute_manage, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentMuteManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false, so the returned root has no parent and no container
    // layout parameters.
    return ViewDataBinding.<FragmentMuteManageBinding>inflateInternal(inflater, R.layout.fragment_mute_manage, null, false, component);
  }

  public static FragmentMuteManageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMuteManageBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the lookup which binding class to build; the cast narrows the general
    // result to this type.
    return (FragmentMuteManageBinding)bind(component, view, R.layout.fragment_mute_manage);
  }
}
