/*
 * Declares the typed view holder for the fragment_meeting_net_test layout, with a final reference
 * to each view that has an id, a nested binding for the included title layout, and two bindable
 * variables: a click proxy and a meeting view model. Callers get an instance through the static
 * inflate or bind methods. These pass the layout resource and a binding component to
 * ViewDataBinding, and the concrete subclass that comes back fills the fields through the
 * constructor and implements the two abstract setters.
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

import com.android.steadywork.R;
import com.android.steadywork.ui.fragment.calendar.MeetingNetTestFragment;
import com.android.steadywork.viewmodel.state.MeetingViewModel;
import com.yz.fastimage.FastImageView;

public abstract class FragmentMeetingNetTestBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clCell1;

  @NonNull
  public final ConstraintLayout clCell2;

  @NonNull
  public final ConstraintLayout clInfo1;

  @NonNull
  public final ConstraintLayout clInfo2;

  @NonNull
  public final ConstraintLayout clInfo3;

  @NonNull
  public final ConstraintLayout clInfo4;

  @NonNull
  public final ConstraintLayout clInfo5;

  @NonNull
  public final ConstraintLayout clReady;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ConstraintLayout clStartTest;

  @NonNull
  public final FastImageView ivNetState;

  @NonNull
  public final FastImageView ivPlaceHolder;

  /**
   * Nested binding for the included title layout, so its views are reached as fields of
   * titleLayout rather than directly on this object.
   */
  @NonNull
  public final LayoutTitleBinding titleLayout;

  @NonNull
  public final TextView tvInfo1;

  @NonNull
  public final TextView tvInfo1Title;

  @NonNull
  public final TextView tvInfo2;

  @NonNull
  public final TextView tvInfo3;

  @NonNull
  public final TextView tvInfo4;

  @NonNull
  public final TextView tvNetState;

  @NonNull
  public final TextView tvRetest;

  @NonNull
  public final TextView tvStartTest;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds the proxy stored by setClick; the subclass reads it when a tap arrives, so the value at
   * tap time is what counts.
   */
  @Bindable
  protected MeetingNetTestFragment.ProxyClick mClick;

  /**
   * Written only through setViewModel; getViewModel returns whatever was last stored, or null
   * before any call.
   */
  @Bindable
  protected MeetingViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass watches; the
   * view arguments arrive already located and are stored unchanged.
   */
  public FragmentMeetingNetTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clCell1, ConstraintLayout clCell2, ConstraintLayout clInfo1,
      ConstraintLayout clInfo2, ConstraintLayout clInfo3, ConstraintLayout clInfo4,
      ConstraintLayout clInfo5, ConstraintLayout clReady, ConstraintLayout clRoot,
      ConstraintLayout clStartTest, FastImageView ivNetState, FastImageView ivPlaceHolder,
      LayoutTitleBinding titleLayout, TextView tvInfo1, TextView tvInfo1Title, TextView tvInfo2,
      TextView tvInfo3, TextView tvInfo4, TextView tvNetState, TextView tvRetest,
      TextView tvStartTest, TextView tvSubTitle, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clCell1 = clCell1;
    this.clCell2 = clCell2;
    this.clInfo1 = clInfo1;
    this.clInfo2 = clInfo2;
    this.clInfo3 = clInfo3;
    this.clInfo4 = clInfo4;
    this.clInfo5 = clInfo5;
    this.clReady = clReady;
    this.clRoot = clRoot;
    this.clStartTest = clStartTest;
    this.ivNetState = ivNetState;
    this.ivPlaceHolder = ivPlaceHolder;
    this.titleLayout = titleLayout;
    this.tvInfo1 = tvInfo1;
    this.tvInfo1Title = tvInfo1Title;
    this.tvInfo2 = tvInfo2;
    this.tvInfo3 = tvInfo3;
    this.tvInfo4 = tvInfo4;
    this.tvNetState = tvNetState;
    this.tvRetest = tvRetest;
    this.tvStartTest = tvStartTest;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  /**
   * The subclass both stores the proxy and marks the binding dirty, which is why this setter is
   * abstract rather than a plain field write.
   */
  public abstract void setClick(@Nullable MeetingNetTestFragment.ProxyClick click);

  @Nullable
  public MeetingNetTestFragment.ProxyClick getClick() {
    return mClick;
  }

  public abstract void setViewModel(@Nullable MeetingViewModel viewModel);

  @Nullable
  public MeetingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMeetingNetTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component from DataBindingUtil, so callers need not supply
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMeetingNetTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is not attached to any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must have been inflated from fragment_meeting_net_test, since the base bind looks up
   * the binding class by that layout id.
   */
  public static FragmentMeetingNetTestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMeetingNetTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here with the layout resource fixed; the type argument lets
    // inflateInternal return this class directly.
    return ViewDataBinding.<FragmentMeetingNetTestBinding>inflateInternal(inflater, R.layout.fragment_meeting_net_test, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentMeetingNetTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<FragmentMeetingNetTestBinding>inflateInternal(inflater, R.layout.fragment_meeting_net_test, null, false, component);
  }

  @Deprecated
  public static FragmentMeetingNetTestBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base bind result, which is the binding instance created for this layout's root.
    return (FragmentMeetingNetTestBinding)bind(component, view, R.layout.fragment_meeting_net_test);
  }
}
