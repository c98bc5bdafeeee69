/*
 * Declares the typed view fields and three bindable variables for the quick meeting selection
 * layout, plus static factories that inflate or bind that layout. Each inflate or bind overload
 * without a component passes DataBindingUtil's default component to its component-taking twin.
 * That twin hands R.layout.fragment_quick_select_meeting to ViewDataBinding. A concrete subclass
 * supplies the views through the constructor and implements the three abstract setters.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.steadywork.R;
import com.android.steadywork.app.event.AppViewModel;
import com.android.steadywork.viewmodel.state.MeetingViewModel;
import com.yz.fastimage.FastImageView;

public abstract class FragmentQuickSelectMeetingBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clContent;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clEmpty;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clSelectRoom;

  @NonNull
  public final com.yz.fastimage.FastImageView ivClearSelect;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rlRoot;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvMeeting;

  /**
   * Holds the title view as its own LayoutTitleBinding rather than as a plain view.
   */
  @NonNull
  public final LayoutTitleBinding titleLayout;

  @NonNull
  public final TextView tvIdleNotice;

  @NonNull
  public final TextView tvNoMeetingRoom;

  @NonNull
  public final TextView tvSelectRange;

  @NonNull
  public final TextView tvSelectRoom;

  @NonNull
  public final TextView tvToAllMeetingRoom;

  /**
   * Handler whose clearSelect and selectFromAll methods receive clicks. getClick returns whatever
   * the subclass setter last stored.
   */
  @Bindable
  protected com.android.steadywork.ui.fragment.calendar.QuickSelectMeetingFragment.ProxyClick mClick;

  @Bindable
  protected MeetingViewModel mViewModel;

  @Bindable
  protected AppViewModel mAppViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass watches. The view arguments
   * arrive already cast from the mapped bindings array and must follow this exact order.
   */
  public FragmentQuickSelectMeetingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clContent, ConstraintLayout clEmpty,
      ConstraintLayout clSelectRoom, FastImageView ivClearSelect, ConstraintLayout rlRoot,
      RecyclerView rvMeeting, LayoutTitleBinding titleLayout, TextView tvIdleNotice,
      TextView tvNoMeetingRoom, TextView tvSelectRange, TextView tvSelectRoom,
      TextView tvToAllMeetingRoom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
    this.clEmpty = clEmpty;
    this.clSelectRoom = clSelectRoom;
    this.ivClearSelect = ivClearSelect;
    this.rlRoot = rlRoot;
    this.rvMeeting = rvMeeting;
    this.titleLayout = titleLayout;
    this.tvIdleNotice = tvIdleNotice;
    this.tvNoMeetingRoom = tvNoMeetingRoom;
    this.tvSelectRange = tvSelectRange;
    this.tvSelectRoom = tvSelectRoom;
    this.tvToAllMeetingRoom = tvToAllMeetingRoom;
  }

  /**
   * Implemented by the subclass, which also decides whether storing the variable triggers a
   * rebind.
   */
  public abstract void setClick(
      @Nullable com.android.steadywork.ui.fragment.calendar.QuickSelectMeetingFragment.ProxyClick Click);

  @Nullable
  public com.android.steadywork.ui.fragment.calendar.QuickSelectMeetingFragment.ProxyClick getClick(
      ) {
    return mClick;
  }

  public abstract void setViewModel(@Nullable MeetingViewModel ViewModel);

  @Nullable
  public MeetingViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setAppViewModel(@Nullable AppViewModel AppViewModel);

  @Nullable
  public AppViewModel getAppViewModel() {
    return mAppViewModel;
  }

  /**
   * Inflates with no parent and no attaching, using the default component.
   */
  @NonNull
  public static FragmentQuickSelectMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentQuickSelectMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the inflater does not resolve the root element's layout params against a
    // container.
    return ViewDataBinding.<FragmentQuickSelectMeetingBinding>inflateInternal(inflater, R.layout.fragment_quick_select_meeting, null, false, component);
  }

  @NonNull
  public static FragmentQuickSelectMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentQuickSelectMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentQuickSelectMeetingBinding>inflateInternal(inflater, R.layout.fragment_quick_select_meeting, root, attachToRoot, component);
  }

  /**
   * Wraps a view already inflated from fragment_quick_select_meeting instead of inflating a new
   * one.
   */
  public static FragmentQuickSelectMeetingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentQuickSelectMeetingBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentQuickSelectMeetingBinding)bind(component, view, R.layout.fragment_quick_select_meeting);
  }
}
