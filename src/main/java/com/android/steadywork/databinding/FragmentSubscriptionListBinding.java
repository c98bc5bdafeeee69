/*
 * Holds typed references to the views of the subscription list layout and one bindable
 * FriendViewModel. Its static inflate and bind factories resolve to
 * R.layout.fragment_subscription_list. The overloads without a component pass DataBindingUtil's
 * default component on, and a concrete subclass supplies setViewModel.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.steadywork.R;
import com.android.steadywork.viewmodel.state.FriendViewModel;
import com.tencent.qcloud.tuicore.component.indexlib.indexbar.widget.IndexBar1;

public abstract class FragmentSubscriptionListBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout btnClean;

  @NonNull
  public final IndexBar1 contactIndexBar;

  @NonNull
  public final EditText editText;

  /**
   * An included layout held as its own binding, so the empty-state views are reached through this
   * object rather than directly.
   */
  @NonNull
  public final LayoutEmptySelectUserBinding emptyLayout;

  @NonNull
  public final RelativeLayout flBg;

  @NonNull
  public final LinearLayout rlEditText;

  @NonNull
  public final RelativeLayout rlIndexBar;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final LayoutTitleBinding titleLayout;

  @NonNull
  public final LinearLayout waterView;

  /**
   * Only the subclass's setViewModel writes this, so getViewModel returns null until a model is
   * set.
   */
  @Bindable
  protected FriendViewModel mViewModel;

  /**
   * Stores each view argument as given; _localFieldCount goes to ViewDataBinding to size the
   * observable-field slots the subclass may register.
   */
  public FragmentSubscriptionListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout btnClean, IndexBar1 contactIndexBar, EditText editText,
      LayoutEmptySelectUserBinding emptyLayout, RelativeLayout flBg, LinearLayout rlEditText,
      RelativeLayout rlIndexBar, RecyclerView rvList, LayoutTitleBinding titleLayout,
      LinearLayout waterView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClean = btnClean;
    this.contactIndexBar = contactIndexBar;
    this.editText = editText;
    this.emptyLayout = emptyLayout;
    this.flBg = flBg;
    this.rlEditText = rlEditText;
    this.rlIndexBar = rlIndexBar;
    this.rvList = rvList;
    this.titleLayout = titleLayout;
    this.waterView = waterView;
  }

  public abstract void setViewModel(@Nullable FriendViewModel viewModel);

  @Nullable
  public FriendViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSubscriptionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSubscriptionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of a fragment_subscription_list layout, because the component
   * overload casts the result to this class.
   */
  public static FragmentSubscriptionListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSubscriptionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSubscriptionListBinding>inflateInternal(inflater, R.layout.fragment_subscription_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentSubscriptionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the inflated tree detached, with no layout
    // params from a container.
    return ViewDataBinding.<FragmentSubscriptionListBinding>inflateInternal(inflater, R.layout.fragment_subscription_list, null, false, component);
  }

  @Deprecated
  public static FragmentSubscriptionListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSubscriptionListBinding)bind(component, view, R.layout.fragment_subscription_list);
  }
}
