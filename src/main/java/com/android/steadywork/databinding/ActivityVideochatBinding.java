/*
 * Holds references to the twenty-nine views of the activity_videochat layout and gives static
 * entry points that inflate that layout or attach to a view already inflated from it. Each entry
 * point ends in ViewDataBinding bind or inflateInternal keyed by R.layout.activity_videochat and
 * casts the result, so the binding built for that layout must be this type or a subclass. The
 * class declares no bindable variables, so callers work with the view fields directly once they
 * have an instance. The fields are final and are set only in the constructor, so a binding always
 * points at the views it was built with.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.steadywork.R;
import com.yz.fastimage.FastImageView;

public abstract class ActivityVideochatBinding extends ViewDataBinding {
  @NonNull
  public final FastImageView addPeople;

  @NonNull
  public final LinearLayout answerHangupLiner;

  @NonNull
  public final LinearLayout callAnswerLiner;

  @NonNull
  public final LinearLayout callCamLiner;

  @NonNull
  public final LinearLayout callCamSwitchLiner;

  @NonNull
  public final LinearLayout callHangupLiner;

  /**
   * One of two RecyclerView fields; recyclerView further down is a separate list, so the two must
   * not be swapped.
   */
  @NonNull
  public final RecyclerView callMemberRecycle;

  @NonNull
  public final ConstraintLayout callMembersLayout;

  @NonNull
  public final TextView callMembersText;

  @NonNull
  public final LinearLayout callMicLiner;

  @NonNull
  public final LinearLayout callSpeakerLiner;

  @NonNull
  public final FastImageView floatIcon;

  @NonNull
  public final FastImageView headImg;

  @NonNull
  public final LinearLayout indicatorLayout;

  @NonNull
  public final TextView invokeTipsText;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View statusBar;

  /**
   * Here titleLayout is a ConstraintLayout within this layout, not an included binding.
   */
  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout videoCallAnswerLayout;

  @NonNull
  public final ConstraintLayout videoCallFriendLayout;

  @NonNull
  public final ConstraintLayout videoGroupLayout;

  @NonNull
  public final LinearLayout videoSwitchVoiceLiner;

  @NonNull
  public final LinearLayout voiceCamLiner;

  @NonNull
  public final ConstraintLayout voiceFriendLayout;

  @NonNull
  public final LinearLayout voiceHangupLiner;

  @NonNull
  public final LinearLayout voiceMicLiner;

  @NonNull
  public final LinearLayout voiceSpeakerLiner;

  /**
   * Takes the twenty-nine views in the same alphabetical order as the fields. Subclasses must
   * match this order exactly, because several neighbouring parameters share a type and a swap
   * would compile without error.
   */
  public ActivityVideochatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FastImageView addPeople, LinearLayout answerHangupLiner, LinearLayout callAnswerLiner,
      LinearLayout callCamLiner, LinearLayout callCamSwitchLiner, LinearLayout callHangupLiner,
      RecyclerView callMemberRecycle, ConstraintLayout callMembersLayout, TextView callMembersText,
      LinearLayout callMicLiner, LinearLayout callSpeakerLiner, FastImageView floatIcon,
      FastImageView headImg, LinearLayout indicatorLayout, TextView invokeTipsText, TextView nameTv,
      RecyclerView recyclerView, View statusBar, ConstraintLayout titleLayout, TextView titleText,
      ConstraintLayout videoCallAnswerLayout, ConstraintLayout videoCallFriendLayout,
      ConstraintLayout videoGroupLayout, LinearLayout videoSwitchVoiceLiner,
      LinearLayout voiceCamLiner, ConstraintLayout voiceFriendLayout, LinearLayout voiceHangupLiner,
      LinearLayout voiceMicLiner, LinearLayout voiceSpeakerLiner) {
    // The component and local field count go straight to ViewDataBinding before any view is
    // stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.addPeople = addPeople;
    this.answerHangupLiner = answerHangupLiner;
    this.callAnswerLiner = callAnswerLiner;
    this.callCamLiner = callCamLiner;
    this.callCamSwitchLiner = callCamSwitchLiner;
    this.callHangupLiner = callHangupLiner;
    this.callMemberRecycle = callMemberRecycle;
    this.callMembersLayout = callMembersLayout;
    this.callMembersText = callMembersText;
    this.callMicLiner = callMicLiner;
    this.callSpeakerLiner = callSpeakerLiner;
    this.floatIcon = floatIcon;
    this.headImg = headImg;
    this.indicatorLayout = indicatorLayout;
    this.invokeTipsText = invokeTipsText;
    this.nameTv = nameTv;
    this.recyclerView = recyclerView;
    this.statusBar = statusBar;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
    this.videoCallAnswerLayout = videoCallAnswerLayout;
    this.videoCallFriendLayout = videoCallFriendLayout;
    this.videoGroupLayout = videoGroupLayout;
    this.videoSwitchVoiceLiner = videoSwitchVoiceLiner;
    this.voiceCamLiner = voiceCamLiner;
    this.voiceFriendLayout = voiceFriendLayout;
    this.voiceHangupLiner = voiceHangupLiner;
    this.voiceMicLiner = voiceMicLiner;
    this.voiceSpeakerLiner = voiceSpeakerLiner;
  }

  /**
   * Uses DataBindingUtil's default component; the deprecated overload does the actual binding.
   */
  public static ActivityVideochatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Forwards the parent and the attach flag unchanged and adds the default component.
   */
  @NonNull
  public static ActivityVideochatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVideochatBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityVideochatBinding)bind(component, view, R.layout.activity_videochat);
  }

  @Deprecated
  @NonNull
  public static ActivityVideochatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated root is added to the given parent; with false, the
    // parent is only used for layout parameters.
    return (ActivityVideochatBinding)inflateInternal(inflater, R.layout.activity_videochat, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVideochatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVideochatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller must add the returned root to a hierarchy itself.
    return (ActivityVideochatBinding)inflateInternal(inflater, R.layout.activity_videochat, null, false, component);
  }
}
