/*
 * Declares the typed base binding for the meeting member list layout. It exposes the root rlRoot
 * and the included title binding as final fields, and it holds the click proxy and
 * MeetingViewModel that subclasses store through abstract setters. Its inflate and bind factories
 * pass R.layout.fragment_meeting_member_list to the data binding library, using the default
 * component unless the caller supplies one.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;
import com.android.steadywork.ui.fragment.calendar.MeetingMemberListFragment;
import com.android.steadywork.viewmodel.state.MeetingViewModel;

public abstract class FragmentMeetingMemberListBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rlRoot;

  @NonNull
  public final LayoutTitleBinding titleLayout;

  /**
   * Protected so that a subclass's setClick can store into it; getClick returns whatever was last
   * stored, which is null until then.
   */
  @Bindable
  protected MeetingMemberListFragment.ProxyClick mClick;

  @Bindable
  protected MeetingViewModel mViewModel;

  /**
   * Only stores views that the subclass has already located and bound; it does no lookup of its
   * own.
   */
  public FragmentMeetingMemberListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout rlRoot, LayoutTitleBinding titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlRoot = rlRoot;
    this.titleLayout = titleLayout;
  }

  public abstract void setClick(@Nullable MeetingMemberListFragment.ProxyClick Click);

  @Nullable
  public MeetingMemberListFragment.ProxyClick getClick() {
    return mClick;
  }

  public abstract void setViewModel(@Nullable MeetingViewModel ViewModel);

  @Nullable
  public MeetingViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * attachToRoot decides whether the inflated view is added to root; root may be null.
   */
  @NonNull
  public static FragmentMeetingMemberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the view is not added to any container
   * and its layout parameters are not resolved against one.
   */
  @NonNull
  public static FragmentMeetingMemberListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMeetingMemberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMeetingMemberListBinding>inflateInternal(inflater, R.layout.fragment_meeting_member_list, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentMeetingMemberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMeetingMemberListBinding>inflateInternal(inflater, R.layout.fragment_meeting_member_list, root, attachToRoot, component);
  }

  /**
   * Binds an already inflated view of this layout, using the library's default component.
   */
  public static FragmentMeetingMemberListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMeetingMemberListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMeetingMemberListBinding)bind(component, view, R.layout.fragment_meeting_member_list);
  }
}
