/*
 * Declares the meeting screen's binding contract: one final field per exposed view, filled once by
 * the constructor, plus two bindable variables. The variables are a MeetingFragment.ProxyClick and
 * a MeetingViewModel, whose setters FragmentMeetingBindingImpl supplies. Callers obtain an
 * instance through inflate or bind. The non-deprecated overloads pass the default
 * DataBindingComponent to the deprecated ones, which inflate or bind R.layout.fragment_meeting
 * through ViewDataBinding and cast the result to this type.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.steadywork.R;
import com.android.steadywork.ui.fragment.calendar.MeetingFragment;
import com.android.steadywork.viewmodel.state.MeetingViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yz.fastimage.FastImageView;

public abstract class FragmentMeetingBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final ConstraintLayout clJoinMeet;

  @NonNull
  public final ConstraintLayout clJoinMeetBg;

  @NonNull
  public final ConstraintLayout clQuickMeet;

  @NonNull
  public final ConstraintLayout clQuickMeetBg;

  @NonNull
  public final ConstraintLayout clReserveMeet;

  @NonNull
  public final ConstraintLayout clReserveMeetBg;

  @NonNull
  public final ConstraintLayout clSearch;

  @NonNull
  public final ConstraintLayout clToolBar;

  @NonNull
  public final ConstraintLayout clTransparent;

  @NonNull
  public final ConstraintLayout constraintLayout6;

  @NonNull
  public final EditText editText;

  @NonNull
  public final FastImageView imgEmpty;

  @NonNull
  public final FastImageView ivClear;

  @NonNull
  public final FastImageView ivLeft1;

  @NonNull
  public final FastImageView ivRight1;

  @NonNull
  public final FastImageView ivRight2;

  @NonNull
  public final FastImageView ivSearch;

  @NonNull
  public final LinearLayout llEmpty;

  /**
   * FragmentMeetingBindingImpl shows this view only while searching with an empty key, and tapping
   * it cancels the search.
   */
  @NonNull
  public final View maskView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ConstraintLayout rlRoot;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final RecyclerView rvMeeting;

  /**
   * Distinct from refreshLayout: FragmentMeetingBindingImpl shows it only while the search key is
   * non-empty, whether or not a search is active.
   */
  @NonNull
  public final SmartRefreshLayout searchRefreshLayout;

  @NonNull
  public final View spline;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvEmpty;

  /**
   * FragmentMeetingBindingImpl's click callbacks read this at tap time rather than at bind time,
   * so a null value makes those taps do nothing.
   */
  @Bindable
  protected MeetingFragment.ProxyClick mClick;

  /**
   * Supplies isSearching, searchKey and searchResultEmpty to the subclass's visibility logic; a
   * null model leaves the search views hidden.
   */
  @Bindable
  protected MeetingViewModel mViewModel;

  public FragmentMeetingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnCancel, ConstraintLayout clJoinMeet, ConstraintLayout clJoinMeetBg,
      ConstraintLayout clQuickMeet, ConstraintLayout clQuickMeetBg, ConstraintLayout clReserveMeet,
      ConstraintLayout clReserveMeetBg, ConstraintLayout clSearch, ConstraintLayout clToolBar,
      ConstraintLayout clTransparent, ConstraintLayout constraintLayout6, EditText editText,
      FastImageView imgEmpty, FastImageView ivClear, FastImageView ivLeft1, FastImageView ivRight1,
      FastImageView ivRight2, FastImageView ivSearch, LinearLayout llEmpty, View maskView,
      SmartRefreshLayout refreshLayout, ConstraintLayout rlRoot, RecyclerView rvList,
      RecyclerView rvMeeting, SmartRefreshLayout searchRefreshLayout, View spline, View statusBar,
      TextView tvEmpty) {
    // _localFieldCount is the number of observables the subclass watches (3 in
    // FragmentMeetingBindingImpl). The view arguments are stored as given, so the caller decides
    // which view lands in which field.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.clJoinMeet = clJoinMeet;
    this.clJoinMeetBg = clJoinMeetBg;
    this.clQuickMeet = clQuickMeet;
    this.clQuickMeetBg = clQuickMeetBg;
    this.clReserveMeet = clReserveMeet;
    this.clReserveMeetBg = clReserveMeetBg;
    this.clSearch = clSearch;
    this.clToolBar = clToolBar;
    this.clTransparent = clTransparent;
    this.constraintLayout6 = constraintLayout6;
    this.editText = editText;
    this.imgEmpty = imgEmpty;
    this.ivClear = ivClear;
    this.ivLeft1 = ivLeft1;
    this.ivRight1 = ivRight1;
    this.ivRight2 = ivRight2;
    this.ivSearch = ivSearch;
    this.llEmpty = llEmpty;
    this.maskView = maskView;
    this.refreshLayout = refreshLayout;
    this.rlRoot = rlRoot;
    this.rvList = rvList;
    this.rvMeeting = rvMeeting;
    this.searchRefreshLayout = searchRefreshLayout;
    this.spline = spline;
    this.statusBar = statusBar;
    this.tvEmpty = tvEmpty;
  }

  /**
   * Implementations store the value, mark it dirty and request a rebind; getClick only returns the
   * stored field.
   */
  public abstract void setClick(@Nullable MeetingFragment.ProxyClick Click);

  @Nullable
  public MeetingFragment.ProxyClick getClick() {
    return mClick;
  }

  public abstract void setViewModel(@Nullable MeetingViewModel ViewModel);

  @Nullable
  public MeetingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; with attachToRoot false the inflated root view is not added to that
    // parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, using the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentMeetingBinding bind(@NonNull View view) {
    // Expects view to be the root of an already inflated fragment_meeting layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing the layout id lets inflateInternal create the binding class registered for
    // fragment_meeting; component may be null.
    return ViewDataBinding.<FragmentMeetingBinding>inflateInternal(inflater, R.layout.fragment_meeting, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<FragmentMeetingBinding>inflateInternal(inflater, R.layout.fragment_meeting, null, false, component);
  }

  @Deprecated
  public static FragmentMeetingBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding for the layout id, and the cast narrows it to this
    // type.
    return (FragmentMeetingBinding)bind(component, view, R.layout.fragment_meeting);
  }
}
