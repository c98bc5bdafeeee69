/*
 * Abstract binding for the fragment_schedule_member_list layout, holding its RecyclerView, the
 * nested title binding and a CalendarListViewModel variable. Its static inflate and bind factories
 * all pass the same layout id to the data binding library, which creates the concrete subclass and
 * hands it the views found in the tree.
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
import androidx.recyclerview.widget.RecyclerView;

import com.android.steadywork.viewmodel.state.CalendarListViewModel;

/**
 * 日程成员名单
 */
public abstract class FragmentScheduleMemberListBinding extends ViewDataBinding {
  /**
   * The list is exposed as is; this binding sets no adapter or data on it.
   */
  @NonNull
  public final RecyclerView rvList;

  /**
   * A nested binding over the title view, giving access to the title's own fields.
   */
  @NonNull
  public final LayoutTitleBinding titleLayout;

  /**
   * Assigned by the concrete binding's setter; no view expression reads it.
   */
  @Bindable
  protected CalendarListViewModel mViewModel;

  /**
   * Stores the two views once, and _localFieldCount is passed straight to ViewDataBinding.
   */
  public FragmentScheduleMemberListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvList, LayoutTitleBinding titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvList = rvList;
    this.titleLayout = titleLayout;
  }

  /**
   * The concrete binding only stores the model, so changing it leaves the views as they are.
   */
  public abstract void setViewModel(@Nullable CalendarListViewModel ViewModel);

  @Nullable
  public CalendarListViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component; attachToRoot decides whether the tree is added to root or
   * root only supplies layout parameters.
   */
  @NonNull
  public static FragmentScheduleMemberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentScheduleMemberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflate paths end in inflateInternal with fragment_schedule_member_list.
    return ViewDataBinding.<FragmentScheduleMemberListBinding>inflateInternal(inflater, com.android.steadywork.R.layout.fragment_schedule_member_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentScheduleMemberListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentScheduleMemberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root returns without parent layout
    // parameters.
    return ViewDataBinding.<FragmentScheduleMemberListBinding>inflateInternal(inflater, com.android.steadywork.R.layout.fragment_schedule_member_list, null, false, component);
  }

  public static FragmentScheduleMemberListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentScheduleMemberListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from fragment_schedule_member_list, since the binding is looked up with
    // that layout id.
    return (FragmentScheduleMemberListBinding)bind(component, view, com.android.steadywork.R.layout.fragment_schedule_member_list);
  }
}
