/*
 * Defines the typed view handle for the meeting-call reminder screen. The constructor stores each
 * laid-out view in a public final field. The static inflate and bind methods build an instance
 * from the activity_meet_call_reminder layout. A concrete subclass supplies setClick, which writes
 * the handler into mClick; getClick reads it back, and the subclass consults it when a view is
 * tapped.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;
import com.dalralia.ui.activity.MeetCallReminderActivity;
import com.yz.fastimage.FastImageView;

/**
 * The class is abstract because the variable setter and the binding pass live in a subclass; this
 * class keeps only the views and the variable storage.
 */
public abstract class ActivityMeetCallReminderBinding extends ViewDataBinding {
  @NonNull
  public final View blueBackground;

  @NonNull
  public final FastImageView meetCallImg;

  @NonNull
  public final FrameLayout meetCallLayout;

  @NonNull
  public final TextView meetCallText;

  @NonNull
  public final LinearLayout meetInfoLayout;

  @NonNull
  public final TextView meetJoinNick;

  @NonNull
  public final TextView meetNameText;

  @NonNull
  public final TextView meetNumText;

  @NonNull
  public final TextView meetingScheduled;

  @NonNull
  public final FrameLayout slideLayout;

  @NonNull
  public final View titleLayout;

  /**
   * This field is written only through setClick in a subclass and stays null until then, so any
   * code that reads it must handle null.
   */
  @Bindable
  protected MeetCallReminderActivity.ProxyClick mClick;

  /**
   * Receives views that the subclass has already located. Each argument is stored in the field of
   * the same name, so the subclass must pass them in exactly this order. _localFieldCount is
   * passed to ViewDataBinding unchanged.
   */
  public ActivityMeetCallReminderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View blueBackground, FastImageView meetCallImg,
      FrameLayout meetCallLayout, TextView meetCallText, LinearLayout meetInfoLayout,
      TextView meetJoinNick, TextView meetNameText, TextView meetNumText,
      TextView meetingScheduled, FrameLayout slideLayout, View titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blueBackground = blueBackground;
    this.meetCallImg = meetCallImg;
    this.meetCallLayout = meetCallLayout;
    this.meetCallText = meetCallText;
    this.meetInfoLayout = meetInfoLayout;
    this.meetJoinNick = meetJoinNick;
    this.meetNameText = meetNameText;
    this.meetNumText = meetNumText;
    this.meetingScheduled = meetingScheduled;
    this.slideLayout = slideLayout;
    this.titleLayout = titleLayout;
  }

  /**
   * Implementations store the handler and schedule a rebind; passing null clears the handler.
   */
  public abstract void setClick(@Nullable MeetCallReminderActivity.ProxyClick click);

  @Nullable
  public MeetCallReminderActivity.ProxyClick getClick() {
    return mClick;
  }

  /**
   * Uses the default binding component, which is null unless one was registered through
   * DataBindingUtil.
   */
  @NonNull
  public static ActivityMeetCallReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With no parent, the inflater cannot resolve the root element's layout parameters against a
   * container, so they take effect only when the caller adds the view to one.
   */
  @NonNull
  public static ActivityMeetCallReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMeetCallReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_meet_call_reminder and returns the binding that owns its
    // root; when attachToRoot is true, the inflated view is also added to root.
    return ViewDataBinding.<ActivityMeetCallReminderBinding>inflateInternal(inflater, R.layout.activity_meet_call_reminder, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityMeetCallReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMeetCallReminderBinding>inflateInternal(inflater, R.layout.activity_meet_call_reminder, null, false, component);
  }

  /**
   * The view must be the root of an already inflated activity_meet_call_reminder layout.
   */
  public static ActivityMeetCallReminderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMeetCallReminderBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityMeetCallReminderBinding)bind(component, view, R.layout.activity_meet_call_reminder);
  }
}
