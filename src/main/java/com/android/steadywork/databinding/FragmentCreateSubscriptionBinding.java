/*
 * Declares the view references and the two bindable variables for the create-subscription layout,
 * along with static factories that inflate or bind that layout. Each factory ends in
 * inflateInternal or ViewDataBinding.bind with R.layout.fragment_create_subscription, and uses the
 * default binding component unless a component is passed in. The setters are abstract, so the
 * concrete subclass decides how a new click handler or view model leads to a rebind. The getters
 * only return the stored fields.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.steadywork.R;
import com.android.steadywork.ui.fragment.subscription.CreateSubscriptionFragment;
import com.android.steadywork.viewmodel.state.CreateSubscriptionViewModel;
import com.yz.fastimage.FastImageView;

/**
 * Every view field is final and is filled once by the constructor from the views that the subclass
 * locates.
 */
public abstract class FragmentCreateSubscriptionBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSubscriptionName;

  @NonNull
  public final EditText etSubscriptionProfile;

  @NonNull
  public final FastImageView iconHeader;

  @NonNull
  public final FastImageView imgEdit;

  @NonNull
  public final RelativeLayout imgHeader;

  @NonNull
  public final RecyclerView rvRadio;

  /**
   * Holds the binding of the included title layout rather than a plain view, so the title's own
   * views are reached through it.
   */
  @NonNull
  public final LayoutTitleBinding titleLayout;

  @NonNull
  public final TextView tvChooseType;

  @NonNull
  public final TextView tvNotice;

  /**
   * Written by the subclass setters, which also raise property-change notifications for it.
   */
  @Bindable
  protected CreateSubscriptionFragment.ProxyClick mClick;

  @Bindable
  protected CreateSubscriptionViewModel mViewModel;

  /**
   * _localFieldCount tells the parent how many observable slots the subclass will register; the
   * subclass passes 2.
   */
  public FragmentCreateSubscriptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etSubscriptionName, EditText etSubscriptionProfile, FastImageView iconHeader,
      FastImageView imgEdit, RelativeLayout imgHeader, RecyclerView rvRadio,
      LayoutTitleBinding titleLayout, TextView tvChooseType, TextView tvNotice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSubscriptionName = etSubscriptionName;
    this.etSubscriptionProfile = etSubscriptionProfile;
    this.iconHeader = iconHeader;
    this.imgEdit = imgEdit;
    this.imgHeader = imgHeader;
    this.rvRadio = rvRadio;
    this.titleLayout = titleLayout;
    this.tvChooseType = tvChooseType;
    this.tvNotice = tvNotice;
  }

  public abstract void setClick(@Nullable CreateSubscriptionFragment.ProxyClick click);

  @Nullable
  public CreateSubscriptionFragment.ProxyClick getClick() {
    return mClick;
  }

  public abstract void setViewModel(@Nullable CreateSubscriptionViewModel viewModel);

  @Nullable
  public CreateSubscriptionViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentCreateSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads that take no component fall back to DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCreateSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the inflated view is
    // not added to it.
    return ViewDataBinding.<FragmentCreateSubscriptionBinding>inflateInternal(inflater, R.layout.fragment_create_subscription, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCreateSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCreateSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No container is given, so the inflated view is never attached to a parent here.
    return ViewDataBinding.<FragmentCreateSubscriptionBinding>inflateInternal(inflater, R.layout.fragment_create_subscription, null, false, component);
  }

  public static FragmentCreateSubscriptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCreateSubscriptionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view is expected to be the root of this layout. The cast depends on bind returning the
    // binding type registered for that layout id.
    return (FragmentCreateSubscriptionBinding)bind(component, view, R.layout.fragment_create_subscription);
  }
}
