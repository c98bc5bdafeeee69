/*
 * Abstract data binding class for the fragment_schedule_meeting_setting layout. It holds final
 * references to the layout's views and keeps the click proxy and MeetingViewModel variables. It
 * also offers static inflate and bind factories, each ending in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the same layout id, so the data binding library builds the concrete
 * subclass and passes it the found views through the constructor. The views are fixed at
 * construction, while the two variables can be swapped later through the abstract setters.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.app.widget.textView.NoScaleTextView;
import com.android.steadywork.ui.fragment.calendar.ScheduleMeetingSettingFragment;
import com.android.steadywork.viewmodel.state.MeetingViewModel;
import com.yz.fastimage.FastImageView;

/**
 * 会议设置
 */
public abstract class FragmentScheduleMeetingSettingBinding extends ViewDataBinding {
  /**
   * The rows clMute, clNotice and clPsw receive click listeners in the concrete binding; the other
   * views are exposed for the fragment to read or change directly.
   */
  @NonNull
  public final ConstraintLayout clMute;

  @NonNull
  public final ConstraintLayout clNotice;

  @NonNull
  public final ConstraintLayout clPsw;

  @NonNull
  public final EditText etPsw;

  @NonNull
  public final FastImageView itemRightArrow1;

  @NonNull
  public final FastImageView itemRightArrow2;

  @NonNull
  public final FastImageView ivShowPsw;

  @NonNull
  public final ConstraintLayout rlRoot;

  /**
   * This is a nested binding over the title view rather than a plain view, so the title's own
   * fields are reached through it.
   */
  @NonNull
  public final LayoutTitleBinding titleLayout;

  @NonNull
  public final NoScaleTextView tvMute;

  @NonNull
  public final TextView tvMuteTitle;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final NoScaleTextView tvNoticeValue;

  @NonNull
  public final TextView tvPsw;

  @NonNull
  public final View waterView;

  /**
   * Its showPsw, callNotice and setMute methods are what the three row clicks invoke; while it is
   * null, those clicks do nothing.
   */
  @Bindable
  protected ScheduleMeetingSettingFragment.ProxyClick mClick;

  @Bindable
  protected MeetingViewModel mViewModel;

  /**
   * _localFieldCount is handed to ViewDataBinding unchanged (the concrete binding passes 0), and
   * each view argument is stored once and never reassigned.
   */
  public FragmentScheduleMeetingSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clMute, ConstraintLayout clNotice,
      ConstraintLayout clPsw, EditText etPsw, FastImageView itemRightArrow1,
      FastImageView itemRightArrow2, FastImageView ivShowPsw, ConstraintLayout rlRoot,
      LayoutTitleBinding titleLayout, NoScaleTextView tvMute, TextView tvMuteTitle, TextView tvNotice,
      NoScaleTextView tvNoticeValue, TextView tvPsw, View waterView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clMute = clMute;
    this.clNotice = clNotice;
    this.clPsw = clPsw;
    this.etPsw = etPsw;
    this.itemRightArrow1 = itemRightArrow1;
    this.itemRightArrow2 = itemRightArrow2;
    this.ivShowPsw = ivShowPsw;
    this.rlRoot = rlRoot;
    this.titleLayout = titleLayout;
    this.tvMute = tvMute;
    this.tvMuteTitle = tvMuteTitle;
    this.tvNotice = tvNotice;
    this.tvNoticeValue = tvNoticeValue;
    this.tvPsw = tvPsw;
    this.waterView = waterView;
  }

  /**
   * The concrete binding stores the proxy in mClick, marks it dirty and requests a rebind;
   * getClick returns the last value set, or null.
   */
  public abstract void setClick(@Nullable ScheduleMeetingSettingFragment.ProxyClick Click);

  @Nullable
  public ScheduleMeetingSettingFragment.ProxyClick getClick() {
    return mClick;
  }

  /**
   * The concrete binding only stores the model, so setting it changes no view.
   */
  public abstract void setViewModel(@Nullable MeetingViewModel ViewModel);

  @Nullable
  public MeetingViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component; attachToRoot true adds the inflated tree to root, while
   * false lets root supply only layout parameters.
   */
  @NonNull
  public static FragmentScheduleMeetingSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate overload ends in inflateInternal with fragment_schedule_meeting_setting, either
   * here or in the two-argument variant below.
   */
  @NonNull
  @Deprecated
  public static FragmentScheduleMeetingSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentScheduleMeetingSettingBinding>inflateInternal(inflater, com.android.steadywork.R.layout.fragment_schedule_meeting_setting, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the root comes back without parent layout
   * parameters.
   */
  @NonNull
  public static FragmentScheduleMeetingSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentScheduleMeetingSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentScheduleMeetingSettingBinding>inflateInternal(inflater, com.android.steadywork.R.layout.fragment_schedule_meeting_setting, null, false, component);
  }

  /**
   * The view must come from fragment_schedule_meeting_setting, since the binding is looked up with
   * that layout id and cast to this type.
   */
  public static FragmentScheduleMeetingSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentScheduleMeetingSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentScheduleMeetingSettingBinding)bind(component, view, com.android.steadywork.R.layout.fragment_schedule_meeting_setting);
  }
}
