/*
 * Holds typed references to the views of the item_meeting_room layout so callers can reach them
 * without repeated lookups. Either inflate overload creates the layout and hands its root to bind,
 * or a caller passes a root that is already inflated straight to bind. bind resolves every
 * required child by id in a fixed order and builds the instance only when all of them are present.
 * A missing child makes bind throw with that view's resource name, so an instance never holds a
 * null view. The root also serves as llItem, so that field and getRoot return the same object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.steadywork.R;
import com.dalralia.widget.VolumeIndicatorBorder;
import com.dalralia.widget.VolumeIndicatorMic;
import com.dalralia.widget.ZoomableFrameLayout;
import com.yz.fastimage.FastImageView;

public final class ItemMeetingRoomBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot; the same object is also
   * stored in llItem.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout blackLayout;

  @NonNull
  public final TextView callingText;

  @NonNull
  public final TextView callingTextTwo;

  @NonNull
  public final FastImageView headImg;

  @NonNull
  public final FastImageView hostIcon;

  @NonNull
  public final FastImageView hostIconTwo;

  @NonNull
  public final RelativeLayout layoutHeard;

  @NonNull
  public final LinearLayout layoutNameBg;

  /**
   * Not looked up by id: bind casts the root itself into this field, so it is identical to what
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout llItem;

  @NonNull
  public final FastImageView meetingScreenShare;

  @NonNull
  public final RelativeLayout miclayout;

  @NonNull
  public final FastImageView muteStateIcon;

  @NonNull
  public final TextView nameHeadText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView nameTextTwo;

  @NonNull
  public final LinearLayout outRoomNameLayout;

  @NonNull
  public final FastImageView phoneIcon;

  @NonNull
  public final ZoomableFrameLayout textureView;

  /**
   * Bound from the id volume_indicator_border; the mic indicator below is bound from
   * volume_indicator_mic.
   */
  @NonNull
  public final VolumeIndicatorBorder volumeIndicatorBorder;

  @NonNull
  public final VolumeIndicatorMic volumeIndicatorMic;

  /**
   * Private so that instances come only from bind, which has already null-checked every argument;
   * rootView and llItem receive the same root object.
   */
  private ItemMeetingRoomBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout blackLayout, @NonNull TextView callingText,
      @NonNull TextView callingTextTwo, @NonNull FastImageView headImg,
      @NonNull FastImageView hostIcon, @NonNull FastImageView hostIconTwo,
      @NonNull RelativeLayout layoutHeard, @NonNull LinearLayout layoutNameBg,
      @NonNull RelativeLayout llItem, @NonNull FastImageView meetingScreenShare,
      @NonNull RelativeLayout miclayout, @NonNull FastImageView muteStateIcon,
      @NonNull TextView nameHeadText, @NonNull TextView nameText, @NonNull TextView nameTextTwo,
      @NonNull LinearLayout outRoomNameLayout, @NonNull FastImageView phoneIcon,
      @NonNull ZoomableFrameLayout textureView, @NonNull VolumeIndicatorBorder volumeIndicatorBorder,
      @NonNull VolumeIndicatorMic volumeIndicatorMic) {
    this.rootView = rootView;
    this.blackLayout = blackLayout;
    this.callingText = callingText;
    this.callingTextTwo = callingTextTwo;
    this.headImg = headImg;
    this.hostIcon = hostIcon;
    this.hostIconTwo = hostIconTwo;
    this.layoutHeard = layoutHeard;
    this.layoutNameBg = layoutNameBg;
    this.llItem = llItem;
    this.meetingScreenShare = meetingScreenShare;
    this.miclayout = miclayout;
    this.muteStateIcon = muteStateIcon;
    this.nameHeadText = nameHeadText;
    this.nameText = nameText;
    this.nameTextTwo = nameTextTwo;
    this.outRoomNameLayout = outRoomNameLayout;
    this.phoneIcon = phoneIcon;
    this.textureView = textureView;
    this.volumeIndicatorBorder = volumeIndicatorBorder;
    this.volumeIndicatorMic = volumeIndicatorMic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root given to bind, whether or not it was attached to a parent.
    return rootView;
  }

  @NonNull
  public static ItemMeetingRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMeetingRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // happens below rather than in the inflater, because the inflater would otherwise return the
    // parent, and bind must always get the layout root.
    View root = inflater.inflate(R.layout.item_meeting_room, parent, false);
    // When attachToParent is true the parent must be non-null; otherwise addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeetingRoomBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores the id it is about to look up before the lookup, so a break leaves id
    // naming exactly the view that was missing. The order of the checks decides which id is
    // reported when several views are absent.
    missingId: {
      id = R.id.blackLayout;
      RelativeLayout blackLayout = ViewBindings.findChildViewById(rootView, R.id.blackLayout);
      if (blackLayout == null) {
        break missingId;
      }

      id = R.id.callingText;
      TextView callingText = ViewBindings.findChildViewById(rootView, R.id.callingText);
      if (callingText == null) {
        break missingId;
      }

      id = R.id.callingTextTwo;
      TextView callingTextTwo = ViewBindings.findChildViewById(rootView, R.id.callingTextTwo);
      if (callingTextTwo == null) {
        break missingId;
      }

      id = R.id.headImg;
      FastImageView headImg = ViewBindings.findChildViewById(rootView, R.id.headImg);
      if (headImg == null) {
        break missingId;
      }

      id = R.id.hostIcon;
      FastImageView hostIcon = ViewBindings.findChildViewById(rootView, R.id.hostIcon);
      if (hostIcon == null) {
        break missingId;
      }

      id = R.id.hostIconTwo;
      FastImageView hostIconTwo = ViewBindings.findChildViewById(rootView, R.id.hostIconTwo);
      if (hostIconTwo == null) {
        break missingId;
      }

      id = R.id.layoutHeard;
      RelativeLayout layoutHeard = ViewBindings.findChildViewById(rootView, R.id.layoutHeard);
      if (layoutHeard == null) {
        break missingId;
      }

      id = R.id.layoutNameBg;
      LinearLayout layoutNameBg = ViewBindings.findChildViewById(rootView, R.id.layoutNameBg);
      if (layoutNameBg == null) {
        break missingId;
      }

      // No lookup or null check here, because the root is already non-null; id keeps its previous
      // value, since no view can be missing at this step.
      RelativeLayout llItem = (RelativeLayout) rootView;

      id = R.id.meetingScreenShare;
      FastImageView meetingScreenShare = ViewBindings.findChildViewById(rootView, R.id.meetingScreenShare);
      if (meetingScreenShare == null) {
        break missingId;
      }

      id = R.id.miclayout;
      RelativeLayout miclayout = ViewBindings.findChildViewById(rootView, R.id.miclayout);
      if (miclayout == null) {
        break missingId;
      }

      id = R.id.muteStateIcon;
      FastImageView muteStateIcon = ViewBindings.findChildViewById(rootView, R.id.muteStateIcon);
      if (muteStateIcon == null) {
        break missingId;
      }

      id = R.id.nameHeadText;
      TextView nameHeadText = ViewBindings.findChildViewById(rootView, R.id.nameHeadText);
      if (nameHeadText == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, R.id.nameText);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.nameTextTwo;
      TextView nameTextTwo = ViewBindings.findChildViewById(rootView, R.id.nameTextTwo);
      if (nameTextTwo == null) {
        break missingId;
      }

      id = R.id.outRoomNameLayout;
      LinearLayout outRoomNameLayout = ViewBindings.findChildViewById(rootView, R.id.outRoomNameLayout);
      if (outRoomNameLayout == null) {
        break missingId;
      }

      id = R.id.phoneIcon;
      FastImageView phoneIcon = ViewBindings.findChildViewById(rootView, R.id.phoneIcon);
      if (phoneIcon == null) {
        break missingId;
      }

      id = R.id.textureView;
      ZoomableFrameLayout textureView = ViewBindings.findChildViewById(rootView, R.id.textureView);
      if (textureView == null) {
        break missingId;
      }

      id = R.id.volume_indicator_border;
      VolumeIndicatorBorder volumeIndicatorBorder = ViewBindings.findChildViewById(rootView, R.id.volume_indicator_border);
      if (volumeIndicatorBorder == null) {
        break missingId;
      }

      id = R.id.volume_indicator_mic;
      VolumeIndicatorMic volumeIndicatorMic = ViewBindings.findChildViewById(rootView, R.id.volume_indicator_mic);
      if (volumeIndicatorMic == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed; rootView is cast again and passed both as
      // the root and as llItem.
      return new ItemMeetingRoomBinding((RelativeLayout) rootView, blackLayout, callingText,
          callingTextTwo, headImg, hostIcon, hostIconTwo, layoutHeard, layoutNameBg, llItem,
          meetingScreenShare, miclayout, muteStateIcon, nameHeadText, nameText, nameTextTwo,
          outRoomNameLayout, phoneIcon, textureView, volumeIndicatorBorder, volumeIndicatorMic);
    }
    // Converts the numeric id into its package:type/entry resource name for the message; for
    // example, a missing nameText gives a name ending in id/nameText.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view therefore fails at bind time, rather than later when a
    // null field would be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
