/*
 * Typed view access for fragment_select_meeting_room, plus two bindable variables, a ProxyClick
 * handler and a SelectMeetingRoomViewModel. The inflate and bind overloads resolve the layout
 * through the library, falling back to DataBindingUtil.getDefaultComponent() when no component is
 * given, and the library returns the concrete subclass. That subclass supplies setClick and
 * setViewModel, which store into mClick and mViewModel; the getters here only read those fields
 * back.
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
import com.android.steadywork.ui.fragment.calendar.SelectMeetingRoomFragment;
import com.android.steadywork.viewmodel.state.SelectMeetingRoomViewModel;
import com.yz.fastimage.FastImageView;

public abstract class FragmentSelectMeetingRoomBinding extends ViewDataBinding {
  /**
   * Null until setClick runs; the click callbacks check for null and do nothing while it is unset.
   */
  @Bindable
  protected SelectMeetingRoomFragment.ProxyClick mClick;

  /**
   * Written by setViewModel and read back by getViewModel; null until a view model is supplied.
   */
  @Bindable
  protected SelectMeetingRoomViewModel mViewModel;

  @NonNull
  public final ConstraintLayout clDate;

  @NonNull
  public final ConstraintLayout clSelectRoom;

  @NonNull
  public final FastImageView ivChooseDate;

  @NonNull
  public final FastImageView ivClearSelect;

  @NonNull
  public final RecyclerView rvList;

  /**
   * A binding for an included title layout, not a View itself.
   */
  @NonNull
  public final LayoutTitleBinding titleLayout;

  @NonNull
  public final TextView tvChooseDate;

  @NonNull
  public final TextView tvSelectRange;

  @NonNull
  public final TextView tvSelectRoom;

  public FragmentSelectMeetingRoomBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clDate, ConstraintLayout clSelectRoom,
      FastImageView ivChooseDate, FastImageView ivClearSelect, RecyclerView rvList,
      LayoutTitleBinding titleLayout, TextView tvChooseDate, TextView tvSelectRange,
      TextView tvSelectRoom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clDate = clDate;
    this.clSelectRoom = clSelectRoom;
    this.ivChooseDate = ivChooseDate;
    this.ivClearSelect = ivClearSelect;
    this.rvList = rvList;
    this.titleLayout = titleLayout;
    this.tvChooseDate = tvChooseDate;
    this.tvSelectRange = tvSelectRange;
    this.tvSelectRoom = tvSelectRoom;
  }

  /**
   * The subclass stores the handler, sets dirty bit 0x1, notifies property id 3 and requests a
   * rebind.
   */
  public abstract void setClick(@Nullable SelectMeetingRoomFragment.ProxyClick Click);

  @Nullable
  public SelectMeetingRoomFragment.ProxyClick getClick() {
    // Returns whatever was last set, or null if setClick has not run.
    return mClick;
  }

  public abstract void setViewModel(@Nullable SelectMeetingRoomViewModel viewModel);

  @Nullable
  public SelectMeetingRoomViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSelectMeetingRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectMeetingRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the returned root to a container.
    return ViewDataBinding.<FragmentSelectMeetingRoomBinding>inflateInternal(inflater, R.layout.fragment_select_meeting_room, null, false, component);
  }

  @NonNull
  public static FragmentSelectMeetingRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectMeetingRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the tree is added to root during inflation and the binding still
    // wraps the layout's own root.
    return ViewDataBinding.<FragmentSelectMeetingRoomBinding>inflateInternal(inflater, R.layout.fragment_select_meeting_room, root, attachToRoot, component);
  }

  public static FragmentSelectMeetingRoomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSelectMeetingRoomBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Hands over the layout id so the library builds the matching binding on the existing view.
    // The cast narrows the general result.
    return (FragmentSelectMeetingRoomBinding)bind(component, view, R.layout.fragment_select_meeting_room);
  }
}
