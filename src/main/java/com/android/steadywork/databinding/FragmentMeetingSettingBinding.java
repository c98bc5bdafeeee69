/*
 * Binds the fragment_meeting_setting layout to typed view references plus two data-binding
 * variables: a click handler and a MeetingViewModel. Callers get an instance through an inflate or
 * bind factory, which pass the layout id to the ViewDataBinding base class. The base class builds
 * the views and hands each one to the constructor, which stores it in a final field. The concrete
 * binding type supplies the abstract setters, which store the variables that layout expressions
 * read; the getters only return what was last set.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;
import com.android.steadywork.ui.fragment.calendar.MeetingSettingFragment;
import com.android.steadywork.viewmodel.state.MeetingViewModel;
import com.yz.fastimage.FastImageView;

/**
 * Abstract base for this layout's binding. Code can read the view fields and use the factories,
 * while variable updates go through setClick and setViewModel.
 */
public abstract class FragmentMeetingSettingBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bigItemType;

  @NonNull
  public final ConstraintLayout canDoubleClick;

  @NonNull
  public final FastImageView canDoubleClickSwitch;

  @NonNull
  public final ConstraintLayout clCamera;

  @NonNull
  public final ConstraintLayout clChangeNamePermission;

  @NonNull
  public final ConstraintLayout clFloat;

  @NonNull
  public final ConstraintLayout clGeneral;

  @NonNull
  public final ConstraintLayout clMemberPermission;

  @NonNull
  public final ConstraintLayout clMicro;

  @NonNull
  public final ConstraintLayout clNetTest;

  @NonNull
  public final ConstraintLayout clSharePermission;

  @NonNull
  public final ConstraintLayout clShowMeetingDuration;

  @NonNull
  public final ConstraintLayout clSpeaker;

  @NonNull
  public final ConstraintLayout clUnmuteOneselfPermission;

  @NonNull
  public final ConstraintLayout clVideo;

  @NonNull
  public final ConstraintLayout clVideoPermission;

  @NonNull
  public final ConstraintLayout clVoice;

  @NonNull
  public final ConstraintLayout hostSettingLayout;

  @NonNull
  public final FastImageView itemRightArrow1;

  @NonNull
  public final FastImageView ivChangeName;

  @NonNull
  public final FastImageView ivGeneralLogo;

  @NonNull
  public final FastImageView ivPermissionLogo;

  @NonNull
  public final FastImageView ivSharePermission;

  @NonNull
  public final FastImageView ivSwitchCamera;

  @NonNull
  public final FastImageView ivSwitchFloat;

  @NonNull
  public final FastImageView ivSwitchMicro;

  @NonNull
  public final FastImageView ivSwitchShowMeetingDuration;

  @NonNull
  public final FastImageView ivSwitchSpeaker;

  @NonNull
  public final FastImageView ivUnmuteOneself;

  @NonNull
  public final FastImageView ivVideoLogo;

  @NonNull
  public final FastImageView ivVideoPermission;

  @NonNull
  public final FastImageView ivVoiceLogo;

  @NonNull
  public final FastImageView meetingSettingResolutionIcon;

  @NonNull
  public final ConstraintLayout meetingSettingResolutionLayout;

  /**
   * A ConstraintLayout Group, so changing its visibility changes every view it references
   * together.
   */
  @NonNull
  public final Group onlyHostGroup;

  @NonNull
  public final ConstraintLayout resolutionLayout;

  @NonNull
  public final View resolutionLine;

  @NonNull
  public final TextView resolutionText;

  @NonNull
  public final ConstraintLayout rlRoot;

  @NonNull
  public final TextView textView3;

  /**
   * Binding of an included title layout, so its inner views are reached through this object, not
   * through fields here.
   */
  @NonNull
  public final LayoutTitleBinding titleLayout;

  @NonNull
  public final TextView tvCamera;

  @NonNull
  public final TextView tvChangeName;

  @NonNull
  public final TextView tvFloat;

  @NonNull
  public final TextView tvMicro;

  @NonNull
  public final TextView tvNetTestTitle;

  @NonNull
  public final TextView tvSharePermission;

  @NonNull
  public final TextView tvShowMeetingDuration;

  @NonNull
  public final TextView tvSpeaker;

  @NonNull
  public final TextView tvUnmuteOneself;

  @NonNull
  public final TextView tvVideoPermission;

  @NonNull
  public final View waterView;

  /**
   * Click handler the layout's expressions can call. It stays null until setClick is called.
   */
  @Bindable
  protected MeetingSettingFragment.ProxyClick mClick;

  /**
   * View model backing the layout's expressions. It stays null until setViewModel is called, so
   * expressions evaluated before that see no model.
   */
  @Bindable
  protected MeetingViewModel mViewModel;

  /**
   * Takes every view as a separate argument, in the same order as the fields. Swapping two
   * arguments of the same type would compile but leave the fields pointing at the wrong views.
   */
  public FragmentMeetingSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout bigItemType, ConstraintLayout canDoubleClick,
      FastImageView canDoubleClickSwitch, ConstraintLayout clCamera,
      ConstraintLayout clChangeNamePermission, ConstraintLayout clFloat,
      ConstraintLayout clGeneral, ConstraintLayout clMemberPermission, ConstraintLayout clMicro,
      ConstraintLayout clNetTest, ConstraintLayout clSharePermission,
      ConstraintLayout clShowMeetingDuration, ConstraintLayout clSpeaker,
      ConstraintLayout clUnmuteOneselfPermission, ConstraintLayout clVideo,
      ConstraintLayout clVideoPermission, ConstraintLayout clVoice,
      ConstraintLayout hostSettingLayout, FastImageView itemRightArrow1,
      FastImageView ivChangeName, FastImageView ivGeneralLogo, FastImageView ivPermissionLogo,
      FastImageView ivSharePermission, FastImageView ivSwitchCamera, FastImageView ivSwitchFloat,
      FastImageView ivSwitchMicro, FastImageView ivSwitchShowMeetingDuration,
      FastImageView ivSwitchSpeaker, FastImageView ivUnmuteOneself, FastImageView ivVideoLogo,
      FastImageView ivVideoPermission, FastImageView ivVoiceLogo,
      FastImageView meetingSettingResolutionIcon, ConstraintLayout meetingSettingResolutionLayout,
      Group onlyHostGroup, ConstraintLayout resolutionLayout, View resolutionLine,
      TextView resolutionText, ConstraintLayout rlRoot, TextView textView3,
      LayoutTitleBinding titleLayout, TextView tvCamera, TextView tvChangeName, TextView tvFloat,
      TextView tvMicro, TextView tvNetTestTitle, TextView tvSharePermission,
      TextView tvShowMeetingDuration, TextView tvSpeaker, TextView tvUnmuteOneself,
      TextView tvVideoPermission, View waterView) {
    // Must run first: the base class records the root view and the local field count before any
    // field is read.
    super(_bindingComponent, _root, _localFieldCount);
    this.bigItemType = bigItemType;
    this.canDoubleClick = canDoubleClick;
    this.canDoubleClickSwitch = canDoubleClickSwitch;
    this.clCamera = clCamera;
    this.clChangeNamePermission = clChangeNamePermission;
    this.clFloat = clFloat;
    this.clGeneral = clGeneral;
    this.clMemberPermission = clMemberPermission;
    this.clMicro = clMicro;
    this.clNetTest = clNetTest;
    this.clSharePermission = clSharePermission;
    this.clShowMeetingDuration = clShowMeetingDuration;
    this.clSpeaker = clSpeaker;
    this.clUnmuteOneselfPermission = clUnmuteOneselfPermission;
    this.clVideo = clVideo;
    this.clVideoPermission = clVideoPermission;
    this.clVoice = clVoice;
    this.hostSettingLayout = hostSettingLayout;
    this.itemRightArrow1 = itemRightArrow1;
    this.ivChangeName = ivChangeName;
    this.ivGeneralLogo = ivGeneralLogo;
    this.ivPermissionLogo = ivPermissionLogo;
    this.ivSharePermission = ivSharePermission;
    this.ivSwitchCamera = ivSwitchCamera;
    this.ivSwitchFloat = ivSwitchFloat;
    this.ivSwitchMicro = ivSwitchMicro;
    this.ivSwitchShowMeetingDuration = ivSwitchShowMeetingDuration;
    this.ivSwitchSpeaker = ivSwitchSpeaker;
    this.ivUnmuteOneself = ivUnmuteOneself;
    this.ivVideoLogo = ivVideoLogo;
    this.ivVideoPermission = ivVideoPermission;
    this.ivVoiceLogo = ivVoiceLogo;
    this.meetingSettingResolutionIcon = meetingSettingResolutionIcon;
    this.meetingSettingResolutionLayout = meetingSettingResolutionLayout;
    this.onlyHostGroup = onlyHostGroup;
    this.resolutionLayout = resolutionLayout;
    this.resolutionLine = resolutionLine;
    this.resolutionText = resolutionText;
    this.rlRoot = rlRoot;
    this.textView3 = textView3;
    this.titleLayout = titleLayout;
    this.tvCamera = tvCamera;
    this.tvChangeName = tvChangeName;
    this.tvFloat = tvFloat;
    this.tvMicro = tvMicro;
    this.tvNetTestTitle = tvNetTestTitle;
    this.tvSharePermission = tvSharePermission;
    this.tvShowMeetingDuration = tvShowMeetingDuration;
    this.tvSpeaker = tvSpeaker;
    this.tvUnmuteOneself = tvUnmuteOneself;
    this.tvVideoPermission = tvVideoPermission;
    this.waterView = waterView;
  }

  /**
   * Abstract so the concrete binding can store the value and schedule a rebind. Assigning mClick
   * directly would skip that refresh. Passing null clears the handler.
   */
  public abstract void setClick(@Nullable MeetingSettingFragment.ProxyClick click);

  /**
   * Returns the handler last passed to setClick, or null if none was set.
   */
  @Nullable
  public MeetingSettingFragment.ProxyClick getClick() {
    return mClick;
  }

  /**
   * Same contract as setClick: the concrete binding stores the model and triggers re-evaluation of
   * expressions that depend on it.
   */
  public abstract void setViewModel(@Nullable MeetingViewModel viewModel);

  /**
   * Returns the model last passed to setViewModel, or null.
   */
  @Nullable
  public MeetingViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Preferred inflate overload. With a non-null parent and attachToParent false, the parent
   * supplies layout params but the root is not added to it.
   */
  @NonNull
  public static FragmentMeetingSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Fills in the default binding component so callers need not supply one.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params and is not attached
   * anywhere.
   */
  @NonNull
  public static FragmentMeetingSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Core inflate path that all inflate overloads end in. The fixed layout id ties this binding to
   * fragment_meeting_setting.
   */
  @NonNull
  @Deprecated
  public static FragmentMeetingSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The base class inflates the layout and returns the binding for its root, typed here through
    // the explicit type argument.
    return ViewDataBinding.<FragmentMeetingSettingBinding>inflateInternal(inflater, R.layout.fragment_meeting_setting, parent, attachToParent, component);
  }

  /**
   * Parentless variant that takes an explicit component.
   */
  @NonNull
  @Deprecated
  public static FragmentMeetingSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false are passed, matching the single-argument inflate.
    return ViewDataBinding.<FragmentMeetingSettingBinding>inflateInternal(inflater, R.layout.fragment_meeting_setting, null, false, component);
  }

  /**
   * Wraps a view tree that already exists instead of inflating a new one. The view should be the
   * root of fragment_meeting_setting.
   */
  public static FragmentMeetingSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Explicit-component form of bind; the one-argument bind delegates here.
   */
  @Deprecated
  public static FragmentMeetingSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding for the given layout id, so the cast narrows
    // it to this type.
    return (FragmentMeetingSettingBinding)bind(component, view, R.layout.fragment_meeting_setting);
  }
}
