/*
 * Typed handle for the meeting room screen. The constructor stores each view of the
 * activity_meeting_room layout in a public final field, and the static inflate and bind methods
 * build an instance from that layout. Four bindable variables are held in protected fields: a
 * click handler, media state, room state and a view model. A concrete subclass must implement the
 * four setters, which write those fields, while the getters here simply read them back.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.steadywork.R;
import com.dalralia.state.MediaState;
import com.dalralia.state.RoomState;
import com.dalralia.ui.activity.MeetingActivity;
import com.dalralia.viewmodel.state.MeetingModel;
import com.yz.fastimage.FastImageView;

/**
 * The class is abstract because the variable setters and the binding pass live in a subclass; this
 * class keeps only the views and the variable storage.
 */
public abstract class ActivityMeetingRoomBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomTabLayout;

  @NonNull
  public final FastImageView floatIcon;

  @NonNull
  public final LinearLayout iconLayout;

  @NonNull
  public final LinearLayout indicatorLayout;

  @NonNull
  public final View line;

  @NonNull
  public final FastImageView lockScreen;

  @NonNull
  public final TextView meetingEndTv;

  @NonNull
  public final TextView meetingTime;

  @NonNull
  public final TextView meetingTitle;

  @NonNull
  public final FastImageView micVolumeIcon;

  @NonNull
  public final LinearLayout moreIcon;

  @NonNull
  public final FastImageView muteStateIcon;

  @NonNull
  public final ConstraintLayout muteStateIconLayout;

  @NonNull
  public final LinearLayout myScreen;

  @NonNull
  public final LinearLayout openVideoIcon;

  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final LinearLayout peopleIcon;

  @NonNull
  public final TextView peopleManagerText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FastImageView reverseIcon;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final LinearLayout shareIcon;

  @NonNull
  public final ConstraintLayout shareScreenLayout;

  @NonNull
  public final FastImageView shareSoundSwitch;

  @NonNull
  public final FastImageView speakerIcon;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView stopShareScreen;

  @NonNull
  public final FastImageView switchScreen;

  @NonNull
  public final RelativeLayout titleBarLayout;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final FastImageView videoIcon;

  @NonNull
  public final ConstraintLayout videoLayout;

  /**
   * Each bindable field starts null and changes only through its setter in a subclass, so any code
   * that reads it must handle null.
   */
  @Bindable
  protected MeetingActivity.ProxyClick mClick;

  /**
   * This class keeps only the reference to the media state object that the caller hands in.
   */
  @Bindable
  protected MediaState mMediaState;

  /**
   * Only the reference to the room state object is held here.
   */
  @Bindable
  protected RoomState mRoomState;

  /**
   * The view model reference is kept as given; this class never creates one itself.
   */
  @Bindable
  protected MeetingModel mViewModel;

  /**
   * Each view argument is assigned to the field of the same name. Several parameters share a type,
   * such as the many LinearLayout and image view arguments, so swapping two of them would still
   * compile. The subclass call must therefore match this order exactly.
   */
  public ActivityMeetingRoomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomTabLayout, FastImageView floatIcon, LinearLayout iconLayout,
      LinearLayout indicatorLayout, View line, FastImageView lockScreen, TextView meetingEndTv,
      TextView meetingTime, TextView meetingTitle, FastImageView micVolumeIcon,
      LinearLayout moreIcon, FastImageView muteStateIcon, ConstraintLayout muteStateIconLayout,
      LinearLayout myScreen, LinearLayout openVideoIcon, ConstraintLayout parentLayout,
      LinearLayout peopleIcon, TextView peopleManagerText, RecyclerView recyclerView,
      FastImageView reverseIcon, LinearLayout rightLayout, LinearLayout shareIcon,
      ConstraintLayout shareScreenLayout, FastImageView shareSoundSwitch, FastImageView speakerIcon,
      View statusBar, TextView stopShareScreen, FastImageView switchScreen,
      RelativeLayout titleBarLayout, RelativeLayout titleLayout, FastImageView videoIcon,
      ConstraintLayout videoLayout) {
    // _localFieldCount is passed to ViewDataBinding, which sizes its table of observed fields from
    // it.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomTabLayout = bottomTabLayout;
    this.floatIcon = floatIcon;
    this.iconLayout = iconLayout;
    this.indicatorLayout = indicatorLayout;
    this.line = line;
    this.lockScreen = lockScreen;
    this.meetingEndTv = meetingEndTv;
    this.meetingTime = meetingTime;
    this.meetingTitle = meetingTitle;
    this.micVolumeIcon = micVolumeIcon;
    this.moreIcon = moreIcon;
    this.muteStateIcon = muteStateIcon;
    this.muteStateIconLayout = muteStateIconLayout;
    this.myScreen = myScreen;
    this.openVideoIcon = openVideoIcon;
    this.parentLayout = parentLayout;
    this.peopleIcon = peopleIcon;
    this.peopleManagerText = peopleManagerText;
    this.recyclerView = recyclerView;
    this.reverseIcon = reverseIcon;
    this.rightLayout = rightLayout;
    this.shareIcon = shareIcon;
    this.shareScreenLayout = shareScreenLayout;
    this.shareSoundSwitch = shareSoundSwitch;
    this.speakerIcon = speakerIcon;
    this.statusBar = statusBar;
    this.stopShareScreen = stopShareScreen;
    this.switchScreen = switchScreen;
    this.titleBarLayout = titleBarLayout;
    this.titleLayout = titleLayout;
    this.videoIcon = videoIcon;
    this.videoLayout = videoLayout;
  }

  /**
   * Implementations store the handler in mClick; getClick returns whatever was stored last, or
   * null before any call.
   */
  public abstract void setClick(@Nullable MeetingActivity.ProxyClick click);

  @Nullable
  public MeetingActivity.ProxyClick getClick() {
    return mClick;
  }

  /**
   * The getter below returns the same media state reference that this setter stored.
   */
  public abstract void setMediaState(@Nullable MediaState mediaState);

  @Nullable
  public MediaState getMediaState() {
    return mMediaState;
  }

  /**
   * The room state stored here is what getRoomState returns; passing null clears it.
   */
  public abstract void setRoomState(@Nullable RoomState roomState);

  @Nullable
  public RoomState getRoomState() {
    return mRoomState;
  }

  /**
   * The view model stored here is what getViewModel returns; passing null clears it.
   */
  public abstract void setViewModel(@Nullable MeetingModel viewModel);

  @Nullable
  public MeetingModel getViewModel() {
    return mViewModel;
  }

  /**
   * Passes the default component, which is null unless one was set through DataBindingUtil.
   */
  @NonNull
  public static ActivityMeetingRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent is given, so the root element's layout parameters are not applied until the view is
   * added to a container.
   */
  @NonNull
  public static ActivityMeetingRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMeetingRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Example: inflate(inflater, container, false, null) inflates activity_meeting_room, uses
    // container only to resolve layout parameters and returns the binding. Passing true instead
    // would also add the view to container.
    return ViewDataBinding.<ActivityMeetingRoomBinding>inflateInternal(inflater, R.layout.activity_meeting_room, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityMeetingRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above, with no parent and attachToRoot false.
    return ViewDataBinding.<ActivityMeetingRoomBinding>inflateInternal(inflater, R.layout.activity_meeting_room, null, false, component);
  }

  /**
   * Binds with the default component, which may be null.
   */
  public static ActivityMeetingRoomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMeetingRoomBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_meeting_room layout; the layout id passed
    // here selects this binding type, which is why the cast holds.
    return (ActivityMeetingRoomBinding)bind(component, view, R.layout.activity_meeting_room);
  }
}
