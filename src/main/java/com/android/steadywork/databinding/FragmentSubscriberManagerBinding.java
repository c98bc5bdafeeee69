/*
 * Binds the subscriber-manager screen layout (R.layout.fragment_subscriber_manager). It exposes a
 * button, two BaseView2 items, two divider views and the included title layout as final fields. It
 * also holds two bindable variables: a SubscriberManagerFragment click proxy and a
 * SubscriberManagerViewModel. The static inflate and bind overloads all pass this one layout id to
 * ViewDataBinding's inflateInternal or bind, using DataBindingUtil.getDefaultComponent() when no
 * component is given. Subclasses implement the setters to schedule a rebind.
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
import com.android.steadywork.app.widget.button.CommonButton;
import com.android.steadywork.app.widget.groupedControls.BaseView2;
import com.android.steadywork.ui.fragment.chat.SubscriberManagerFragment;
import com.android.steadywork.viewmodel.state.SubscriberManagerViewModel;

public abstract class FragmentSubscriberManagerBinding extends ViewDataBinding {
  @NonNull
  public final CommonButton disbandGroup;

  @NonNull
  public final BaseView2 groupManagerUser;

  @NonNull
  public final View line;

  @NonNull
  public final View line1;

  @NonNull
  public final LayoutTitleBinding titleLayout;

  @NonNull
  public final BaseView2 transferOfGroupOwner;

  /**
   * Read again on each tap by the subclass, so replacing it takes effect on the next click without
   * a rebind.
   */
  @Bindable
  protected SubscriberManagerFragment.ProxyClick mClick;

  /**
   * The member type read from this view model decides which of the action views and dividers are
   * shown.
   */
  @Bindable
  protected SubscriberManagerViewModel mViewModel;

  /**
   * The view arguments arrive in layout-slot order chosen by the subclass, not in the order of the
   * fields.
   */
  public FragmentSubscriberManagerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonButton disbandGroup, BaseView2 groupManagerUser, View line,
      View line1, LayoutTitleBinding titleLayout, BaseView2 transferOfGroupOwner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.disbandGroup = disbandGroup;
    this.groupManagerUser = groupManagerUser;
    this.line = line;
    this.line1 = line1;
    this.titleLayout = titleLayout;
    this.transferOfGroupOwner = transferOfGroupOwner;
  }

  public abstract void setClick(@Nullable SubscriberManagerFragment.ProxyClick click);

  @Nullable
  public SubscriberManagerFragment.ProxyClick getClick() {
    return mClick;
  }

  public abstract void setViewModel(@Nullable SubscriberManagerViewModel viewModel);

  @Nullable
  public SubscriberManagerViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSubscriberManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSubscriberManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the view is not added to
    // it.
    return ViewDataBinding.<FragmentSubscriberManagerBinding>inflateInternal(inflater, R.layout.fragment_subscriber_manager, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSubscriberManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSubscriberManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is null and attachToRoot is false, so the caller must attach binding.getRoot()
    // itself.
    return ViewDataBinding.<FragmentSubscriberManagerBinding>inflateInternal(inflater, R.layout.fragment_subscriber_manager, null, false, component);
  }

  public static FragmentSubscriberManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSubscriberManagerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up or creates the binding for a view already inflated from this layout.
    return (FragmentSubscriberManagerBinding)bind(component, view, R.layout.fragment_subscriber_manager);
  }
}
