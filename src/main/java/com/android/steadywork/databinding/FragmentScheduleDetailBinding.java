/*
 * Holds typed references to the views of the fragment_schedule_detail layout plus three bindable
 * variables, so the schedule detail screen can reach its views without lookups. The static inflate
 * methods inflate that layout, and the bind methods attach to a view already inflated from it.
 * Because the class is abstract, both paths return a concrete subclass, which also supplies the
 * three abstract setters. The constructor stores each view once in a final field. The protected
 * m-fields hold whatever those setters write, and the getters read it back.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.steadywork.R;
import com.android.steadywork.app.event.AppViewModel;
import com.android.steadywork.app.widget.ColoredDotView;
import com.android.steadywork.app.widget.tagView.TagView;
import com.android.steadywork.ui.fragment.calendar.ScheduleDetailFragment;
import com.android.steadywork.viewmodel.state.ScheduleDetailViewModel;
import com.yz.fastimage.FastImageView;

public abstract class FragmentScheduleDetailBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clAddMember;

  @NonNull
  public final ConstraintLayout clBirthday;

  @NonNull
  public final ConstraintLayout clBusyState;

  @NonNull
  public final ConstraintLayout clEnterMeeting;

  @NonNull
  public final ConstraintLayout clHaveDelete;

  @NonNull
  public final ConstraintLayout clJoinMeeting;

  @NonNull
  public final ConstraintLayout clKnownMembers;

  @NonNull
  public final ConstraintLayout clMeetCopyLink;

  @NonNull
  public final ConstraintLayout clMeetShare;

  @NonNull
  public final ConstraintLayout clMeetingMenu;

  @NonNull
  public final ConstraintLayout clMembers;

  @NonNull
  public final ConstraintLayout clMenu;

  @NonNull
  public final ConstraintLayout clScheduleCalendar;

  @NonNull
  public final ConstraintLayout clScheduleCreator;

  @NonNull
  public final ConstraintLayout clScheduleDescription;

  @NonNull
  public final ConstraintLayout clScheduleFile;

  @NonNull
  public final ConstraintLayout clScheduleInfo;

  @NonNull
  public final ConstraintLayout clScheduleNotice;

  @NonNull
  public final ConstraintLayout clScheduleOrganizer;

  @NonNull
  public final ConstraintLayout clTodoMenu;

  /**
   * Typed as the app's ColoredDotView rather than a platform view, so that widget's own methods
   * are reachable through this field without casting.
   */
  @NonNull
  public final ColoredDotView dotView;

  /**
   * Every image field is a FastImageView, so callers get that class's API directly. The numbered
   * names are used as they stand.
   */
  @NonNull
  public final FastImageView itemRightArrow1;

  @NonNull
  public final FastImageView itemRightArrow10;

  @NonNull
  public final FastImageView itemRightArrow2;

  @NonNull
  public final FastImageView itemRightArrow3;

  @NonNull
  public final FastImageView itemRightArrow4;

  @NonNull
  public final FastImageView ivAccept;

  @NonNull
  public final FastImageView ivAddMeetingRoom;

  @NonNull
  public final FastImageView ivAddMember;

  @NonNull
  public final FastImageView ivComplete;

  @NonNull
  public final FastImageView ivCreator;

  @NonNull
  public final FastImageView ivCreatorState;

  @NonNull
  public final FastImageView ivDelete;

  @NonNull
  public final FastImageView ivEnterMeeting;

  @NonNull
  public final FastImageView ivIncomplete;

  @NonNull
  public final FastImageView ivMeetCopyLink;

  @NonNull
  public final FastImageView ivMeetShare;

  @NonNull
  public final FastImageView ivMeetingJoin;

  @NonNull
  public final FastImageView ivOrganizer;

  @NonNull
  public final FastImageView ivOrganizerState;

  @NonNull
  public final FastImageView ivRefuse;

  /**
   * Plain LinearLayout containers. Changing the visibility of one of them also hides or shows
   * every view nested inside it.
   */
  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final LinearLayout ll3;

  @NonNull
  public final LinearLayout llCompleted;

  @NonNull
  public final LinearLayout llIncomplete;

  @NonNull
  public final LinearLayout llMeetingRoomsRow;

  @NonNull
  public final LinearLayout llTodoShare;

  /**
   * Typed ConstraintLayout, so any layout params set on its direct children must be
   * ConstraintLayout.LayoutParams.
   */
  @NonNull
  public final ConstraintLayout rlRoot;

  /**
   * No adapter or layout manager is assigned to any of the four RecyclerView fields in this class;
   * whatever they display is configured elsewhere.
   */
  @NonNull
  public final RecyclerView rvFile;

  @NonNull
  public final RecyclerView rvKnownMeetingMember;

  @NonNull
  public final RecyclerView rvMeetingMember;

  @NonNull
  public final RecyclerView rvScheduleDetailMeetingRooms;

  /**
   * Held as a LayoutTitleBinding object, not as a view, so the title views are reached through
   * that object's own fields.
   */
  @NonNull
  public final LayoutTitleBinding titleLayout;

  @NonNull
  public final TextView tvAccept;

  @NonNull
  public final TextView tvAddMember;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvBirthdayTitle;

  @NonNull
  public final TextView tvBusyState;

  @NonNull
  public final TextView tvBusyStateTitle;

  /**
   * This field, tvCreatorCompany and tvOrganizerCompany are typed TagView rather than TextView
   * despite the tv prefix. A TextView call on them compiles only if TagView offers it.
   */
  @NonNull
  public final TagView tvCalendarCompanyTag;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TagView tvCreatorCompany;

  @NonNull
  public final TextView tvCreatorName;

  @NonNull
  public final TextView tvCreatorTitle;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvEnterMeeting;

  @NonNull
  public final TextView tvIncomplete;

  @NonNull
  public final TextView tvJoinMeetingTitle;

  @NonNull
  public final TextView tvKnownMember;

  @NonNull
  public final TextView tvKnownMemberCount;

  @NonNull
  public final TextView tvMeetCopyLink;

  @NonNull
  public final TextView tvMeetShare;

  @NonNull
  public final TextView tvMeetingRoomEmptyHint;

  @NonNull
  public final TextView tvMeetingRoomSectionTitle;

  @NonNull
  public final TextView tvMeetingState;

  @NonNull
  public final TextView tvMember;

  @NonNull
  public final TextView tvMemberCount;

  @NonNull
  public final TagView tvOrganizerCompany;

  @NonNull
  public final TextView tvOrganizerName;

  @NonNull
  public final TextView tvOrganizerTitle;

  @NonNull
  public final TextView tvRefuse;

  @NonNull
  public final TextView tvScheduleCalendar;

  @NonNull
  public final TextView tvScheduleCalendarTitle;

  @NonNull
  public final TextView tvScheduleDescription;

  @NonNull
  public final TextView tvScheduleDescriptionTitle;

  @NonNull
  public final TextView tvScheduleFileTitle;

  @NonNull
  public final TextView tvScheduleNotice;

  @NonNull
  public final TextView tvScheduleNoticeTitle;

  @NonNull
  public final TextView tvSchedulePlace;

  @NonNull
  public final TextView tvScheduleRepeat;

  @NonNull
  public final TextView tvScheduleTime;

  @NonNull
  public final TextView tvScheduleTitle;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTodoShare;

  /**
   * Typed NestedScrollView, so scroll position changes and scroll-to calls for the page go through
   * this field.
   */
  @NonNull
  public final NestedScrollView waterView;

  @Bindable
  protected AppViewModel mAppViewModel;

  /**
   * Typed as the ProxyClick nested in ScheduleDetailFragment, tying this binding to that fragment
   * class.
   */
  @Bindable
  protected ScheduleDetailFragment.ProxyClick mClick;

  @Bindable
  protected ScheduleDetailViewModel mViewModel;

  /**
   * Takes the binding component, the root view and the local field count, then one argument per
   * view field in character order. For example, itemRightArrow10 comes before itemRightArrow2 in
   * that order. Many neighbouring parameters share a type, so swapping two of them still compiles
   * but wires the wrong views.
   */
  public FragmentScheduleDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clAddMember, ConstraintLayout clBirthday,
      ConstraintLayout clBusyState, ConstraintLayout clEnterMeeting,
      ConstraintLayout clHaveDelete, ConstraintLayout clJoinMeeting,
      ConstraintLayout clKnownMembers, ConstraintLayout clMeetCopyLink,
      ConstraintLayout clMeetShare, ConstraintLayout clMeetingMenu, ConstraintLayout clMembers,
      ConstraintLayout clMenu, ConstraintLayout clScheduleCalendar,
      ConstraintLayout clScheduleCreator, ConstraintLayout clScheduleDescription,
      ConstraintLayout clScheduleFile, ConstraintLayout clScheduleInfo,
      ConstraintLayout clScheduleNotice, ConstraintLayout clScheduleOrganizer,
      ConstraintLayout clTodoMenu, ColoredDotView dotView, FastImageView itemRightArrow1,
      FastImageView itemRightArrow10, FastImageView itemRightArrow2, FastImageView itemRightArrow3,
      FastImageView itemRightArrow4, FastImageView ivAccept, FastImageView ivAddMeetingRoom,
      FastImageView ivAddMember, FastImageView ivComplete, FastImageView ivCreator,
      FastImageView ivCreatorState, FastImageView ivDelete, FastImageView ivEnterMeeting,
      FastImageView ivIncomplete, FastImageView ivMeetCopyLink, FastImageView ivMeetShare,
      FastImageView ivMeetingJoin, FastImageView ivOrganizer, FastImageView ivOrganizerState,
      FastImageView ivRefuse, LinearLayout ll1, LinearLayout ll2, LinearLayout ll3,
      LinearLayout llCompleted, LinearLayout llIncomplete, LinearLayout llMeetingRoomsRow,
      LinearLayout llTodoShare, ConstraintLayout rlRoot, RecyclerView rvFile,
      RecyclerView rvKnownMeetingMember, RecyclerView rvMeetingMember,
      RecyclerView rvScheduleDetailMeetingRooms, LayoutTitleBinding titleLayout, TextView tvAccept,
      TextView tvAddMember, TextView tvBirthday, TextView tvBirthdayTitle, TextView tvBusyState,
      TextView tvBusyStateTitle, TagView tvCalendarCompanyTag, TextView tvComplete,
      TagView tvCreatorCompany, TextView tvCreatorName, TextView tvCreatorTitle, TextView tvDelete,
      TextView tvEnterMeeting, TextView tvIncomplete, TextView tvJoinMeetingTitle,
      TextView tvKnownMember, TextView tvKnownMemberCount, TextView tvMeetCopyLink,
      TextView tvMeetShare, TextView tvMeetingRoomEmptyHint, TextView tvMeetingRoomSectionTitle,
      TextView tvMeetingState, TextView tvMember, TextView tvMemberCount,
      TagView tvOrganizerCompany, TextView tvOrganizerName, TextView tvOrganizerTitle,
      TextView tvRefuse, TextView tvScheduleCalendar, TextView tvScheduleCalendarTitle,
      TextView tvScheduleDescription, TextView tvScheduleDescriptionTitle,
      TextView tvScheduleFileTitle, TextView tvScheduleNotice, TextView tvScheduleNoticeTitle,
      TextView tvSchedulePlace, TextView tvScheduleRepeat, TextView tvScheduleTime,
      TextView tvScheduleTitle, TextView tvShare, TextView tvTodoShare, NestedScrollView waterView) {
    // Runs the superclass set-up first. ViewDataBinding uses _localFieldCount to size its
    // per-field observer storage, so that count must match the observable fields the subclass
    // tracks.
    super(_bindingComponent, _root, _localFieldCount);
    // One-to-one stores with no checks: a null argument would leave the matching @NonNull field
    // null.
    this.clAddMember = clAddMember;
    this.clBirthday = clBirthday;
    this.clBusyState = clBusyState;
    this.clEnterMeeting = clEnterMeeting;
    this.clHaveDelete = clHaveDelete;
    this.clJoinMeeting = clJoinMeeting;
    this.clKnownMembers = clKnownMembers;
    this.clMeetCopyLink = clMeetCopyLink;
    this.clMeetShare = clMeetShare;
    this.clMeetingMenu = clMeetingMenu;
    this.clMembers = clMembers;
    this.clMenu = clMenu;
    this.clScheduleCalendar = clScheduleCalendar;
    this.clScheduleCreator = clScheduleCreator;
    this.clScheduleDescription = clScheduleDescription;
    this.clScheduleFile = clScheduleFile;
    this.clScheduleInfo = clScheduleInfo;
    this.clScheduleNotice = clScheduleNotice;
    this.clScheduleOrganizer = clScheduleOrganizer;
    this.clTodoMenu = clTodoMenu;
    this.dotView = dotView;
    this.itemRightArrow1 = itemRightArrow1;
    this.itemRightArrow10 = itemRightArrow10;
    this.itemRightArrow2 = itemRightArrow2;
    this.itemRightArrow3 = itemRightArrow3;
    this.itemRightArrow4 = itemRightArrow4;
    this.ivAccept = ivAccept;
    this.ivAddMeetingRoom = ivAddMeetingRoom;
    this.ivAddMember = ivAddMember;
    this.ivComplete = ivComplete;
    this.ivCreator = ivCreator;
    this.ivCreatorState = ivCreatorState;
    this.ivDelete = ivDelete;
    this.ivEnterMeeting = ivEnterMeeting;
    this.ivIncomplete = ivIncomplete;
    this.ivMeetCopyLink = ivMeetCopyLink;
    this.ivMeetShare = ivMeetShare;
    this.ivMeetingJoin = ivMeetingJoin;
    this.ivOrganizer = ivOrganizer;
    this.ivOrganizerState = ivOrganizerState;
    this.ivRefuse = ivRefuse;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.ll3 = ll3;
    this.llCompleted = llCompleted;
    this.llIncomplete = llIncomplete;
    this.llMeetingRoomsRow = llMeetingRoomsRow;
    this.llTodoShare = llTodoShare;
    this.rlRoot = rlRoot;
    this.rvFile = rvFile;
    this.rvKnownMeetingMember = rvKnownMeetingMember;
    this.rvMeetingMember = rvMeetingMember;
    this.rvScheduleDetailMeetingRooms = rvScheduleDetailMeetingRooms;
    this.titleLayout = titleLayout;
    this.tvAccept = tvAccept;
    this.tvAddMember = tvAddMember;
    this.tvBirthday = tvBirthday;
    this.tvBirthdayTitle = tvBirthdayTitle;
    this.tvBusyState = tvBusyState;
    this.tvBusyStateTitle = tvBusyStateTitle;
    this.tvCalendarCompanyTag = tvCalendarCompanyTag;
    this.tvComplete = tvComplete;
    this.tvCreatorCompany = tvCreatorCompany;
    this.tvCreatorName = tvCreatorName;
    this.tvCreatorTitle = tvCreatorTitle;
    this.tvDelete = tvDelete;
    this.tvEnterMeeting = tvEnterMeeting;
    this.tvIncomplete = tvIncomplete;
    this.tvJoinMeetingTitle = tvJoinMeetingTitle;
    this.tvKnownMember = tvKnownMember;
    this.tvKnownMemberCount = tvKnownMemberCount;
    this.tvMeetCopyLink = tvMeetCopyLink;
    this.tvMeetShare = tvMeetShare;
    this.tvMeetingRoomEmptyHint = tvMeetingRoomEmptyHint;
    this.tvMeetingRoomSectionTitle = tvMeetingRoomSectionTitle;
    this.tvMeetingState = tvMeetingState;
    this.tvMember = tvMember;
    this.tvMemberCount = tvMemberCount;
    this.tvOrganizerCompany = tvOrganizerCompany;
    this.tvOrganizerName = tvOrganizerName;
    this.tvOrganizerTitle = tvOrganizerTitle;
    this.tvRefuse = tvRefuse;
    this.tvScheduleCalendar = tvScheduleCalendar;
    this.tvScheduleCalendarTitle = tvScheduleCalendarTitle;
    this.tvScheduleDescription = tvScheduleDescription;
    this.tvScheduleDescriptionTitle = tvScheduleDescriptionTitle;
    this.tvScheduleFileTitle = tvScheduleFileTitle;
    this.tvScheduleNotice = tvScheduleNotice;
    this.tvScheduleNoticeTitle = tvScheduleNoticeTitle;
    this.tvSchedulePlace = tvSchedulePlace;
    this.tvScheduleRepeat = tvScheduleRepeat;
    this.tvScheduleTime = tvScheduleTime;
    this.tvScheduleTitle = tvScheduleTitle;
    this.tvShare = tvShare;
    this.tvTodoShare = tvTodoShare;
    this.waterView = waterView;
  }

  /**
   * Abstract; the concrete binding class provides the body. Until it stores a value in
   * mAppViewModel, getAppViewModel returns null.
   */
  public abstract void setAppViewModel(@Nullable AppViewModel appViewModel);

  @Nullable
  public AppViewModel getAppViewModel() {
    return mAppViewModel;
  }

  /**
   * Abstract like the other setters. The click handler reaches the binding only through this
   * method, and getClick returns null before any value is stored.
   */
  public abstract void setClick(@Nullable ScheduleDetailFragment.ProxyClick click);

  @Nullable
  public ScheduleDetailFragment.ProxyClick getClick() {
    return mClick;
  }

  /**
   * Abstract; the concrete class decides how the view model reaches mViewModel. getViewModel
   * returns null until that field holds a value.
   */
  public abstract void setViewModel(@Nullable ScheduleDetailViewModel viewModel);

  @Nullable
  public ScheduleDetailViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates with no parent and without attaching, passing DataBindingUtil's default component.
   * That component is null unless one was registered with setDefaultComponent. The caller has to
   * add the returned root view to a parent itself.
   */
  @NonNull
  public static FragmentScheduleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated; the one-argument form above covers the common case by supplying the default
   * component.
   */
  @Deprecated
  @NonNull
  public static FragmentScheduleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_schedule_detail and returns its binding. A null
    // root with false attach means no parent layout params are applied to the root view.
    return ViewDataBinding.<FragmentScheduleDetailBinding>inflateInternal(inflater, R.layout.fragment_schedule_detail, null, false, component);
  }

  /**
   * With a non-null root and attachToRoot false, the root's layout params size the inflated view
   * but do not add it. With true, the view is added to root at once. A null root ignores
   * attachToRoot.
   */
  @NonNull
  public static FragmentScheduleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated; the three-argument form above passes the default component into this
   * overload.
   */
  @Deprecated
  @NonNull
  public static FragmentScheduleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate paths end in one of the two inflateInternal calls, and both name the same layout
    // id, so every overload builds the same view tree.
    return ViewDataBinding.<FragmentScheduleDetailBinding>inflateInternal(inflater, R.layout.fragment_schedule_detail, root, attachToRoot, component);
  }

  /**
   * Wraps an existing view instead of inflating one. The view must be the root of a tree inflated
   * from fragment_schedule_detail for the lookup and cast below to hold.
   */
  public static FragmentScheduleDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated; the one-argument bind above forwards here with the default component.
   */
  @Deprecated
  public static FragmentScheduleDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind resolves the binding for the given layout id and returns the base type,
    // so the result is cast to this class.
    return (FragmentScheduleDetailBinding)bind(component, view, R.layout.fragment_schedule_detail);
  }
}
