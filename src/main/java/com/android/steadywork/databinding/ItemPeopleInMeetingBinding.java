/*
 * Binds the item_people_in_meeting layout, exposing a head image, host tag, icon row, microphone,
 * video and screen-share icons, and two text views under a ConstraintLayout root. Callers inflate
 * through the inflate overloads or bind an existing view. bind resolves all eight children in
 * declaration order and stops at the first missing id with a NullPointerException. The fields are
 * final and set once in the private constructor, so a binding keeps pointing at the view tree it
 * was created from.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.steadywork.R;
import com.yz.fastimage.FastImageView;

public final class ItemPeopleInMeetingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FastImageView headImg;

  @NonNull
  public final TextView hostTag;

  @NonNull
  public final LinearLayout iconLayout;

  @NonNull
  public final FastImageView micIcon;

  @NonNull
  public final TextView nameHeadText;

  @NonNull
  public final FastImageView shareScreenIcon;

  @NonNull
  public final TextView userNameTv;

  @NonNull
  public final FastImageView videoIcon;

  /**
   * Private so that instances come only from bind, after every child has been checked non-null.
   */
  private ItemPeopleInMeetingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FastImageView headImg, @NonNull TextView hostTag, @NonNull LinearLayout iconLayout,
      @NonNull FastImageView micIcon, @NonNull TextView nameHeadText,
      @NonNull FastImageView shareScreenIcon, @NonNull TextView userNameTv,
      @NonNull FastImageView videoIcon) {
    this.rootView = rootView;
    this.headImg = headImg;
    this.hostTag = hostTag;
    this.iconLayout = iconLayout;
    this.micIcon = micIcon;
    this.nameHeadText = nameHeadText;
    this.shareScreenIcon = shareScreenIcon;
    this.userNameTv = userNameTv;
    this.videoIcon = videoIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPeopleInMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPeopleInMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the item root. The parent, if any, still
    // shapes its layout params, and the view is added to it only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_people_in_meeting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPeopleInMeetingBinding bind(@NonNull View rootView) {
    int id;
    // The block collects the failing id and breaks to a shared throw. For example, if headImg and
    // host_tag resolve but iconLayout does not, id becomes R.id.iconLayout and the later five
    // lookups are skipped.
    missingId: {
      FastImageView headImg = ViewBindings.findChildViewById(rootView, R.id.headImg);
      if (headImg == null) {
        id = R.id.headImg;
        break missingId;
      }

      // Ids here mix camel case and snake case, as with headImg and host_tag. Each R.id
      // constant must match the layout id exactly, whatever the field is called.
      TextView hostTag = ViewBindings.findChildViewById(rootView, R.id.host_tag);
      if (hostTag == null) {
        id = R.id.host_tag;
        break missingId;
      }

      LinearLayout iconLayout = ViewBindings.findChildViewById(rootView, R.id.iconLayout);
      if (iconLayout == null) {
        id = R.id.iconLayout;
        break missingId;
      }

      FastImageView micIcon = ViewBindings.findChildViewById(rootView, R.id.mic_icon);
      if (micIcon == null) {
        id = R.id.mic_icon;
        break missingId;
      }

      TextView nameHeadText = ViewBindings.findChildViewById(rootView, R.id.nameHeadText);
      if (nameHeadText == null) {
        id = R.id.nameHeadText;
        break missingId;
      }

      FastImageView shareScreenIcon = ViewBindings.findChildViewById(rootView, R.id.share_screen_icon);
      if (shareScreenIcon == null) {
        id = R.id.share_screen_icon;
        break missingId;
      }

      TextView userNameTv = ViewBindings.findChildViewById(rootView, R.id.user_name_tv);
      if (userNameTv == null) {
        id = R.id.user_name_tv;
        break missingId;
      }

      FastImageView videoIcon = ViewBindings.findChildViewById(rootView, R.id.video_icon);
      if (videoIcon == null) {
        id = R.id.video_icon;
        break missingId;
      }

      // Only reached with all eight references non-null, matching the @NonNull fields.
      return new ItemPeopleInMeetingBinding((ConstraintLayout) rootView, headImg, hostTag,
          iconLayout, micIcon, nameHeadText, shareScreenIcon, userNameTv, videoIcon);
    }
    // The message combines the fixed prefix with the resource name of whichever id was recorded in
    // the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
