/*
 * Builds the binding for the dialog that offers video or audio chat, over a ConstraintLayout root.
 * inflate creates the dialog_select_video_audio_chat tree and passes its root to bind. bind
 * fetches seven required children: two LinearLayout rows, a cancel TextView, two divider Views, a
 * FastImageView and a TextView. The first absent child in field order ends the lookup with a
 * NullPointerException naming its resource. Otherwise the seven are wrapped with the root in a
 * binding whose fields are final.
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

public final class DialogSelectVideoAudioChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout audioLayout;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final View line0;

  @NonNull
  public final View line3;

  @NonNull
  public final FastImageView videoIcon;

  @NonNull
  public final LinearLayout videoLayout;

  @NonNull
  public final TextView videoTv;

  private DialogSelectVideoAudioChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout audioLayout, @NonNull TextView btnCancel, @NonNull View line0,
      @NonNull View line3, @NonNull FastImageView videoIcon, @NonNull LinearLayout videoLayout,
      @NonNull TextView videoTv) {
    this.rootView = rootView;
    this.audioLayout = audioLayout;
    this.btnCancel = btnCancel;
    this.line0 = line0;
    this.line3 = line3;
    this.videoIcon = videoIcon;
    this.videoLayout = videoLayout;
    this.videoTv = videoTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectVideoAudioChatBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor sized by a container's layout params
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectVideoAudioChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root params that fit that parent; the
    // addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_select_video_audio_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectVideoAudioChatBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing required view; id then holds that view's id.
    int id;
    missingId: {
      id = R.id.audioLayout;
      LinearLayout audioLayout = ViewBindings.findChildViewById(rootView, id);
      if (audioLayout == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.line0;
      View line0 = ViewBindings.findChildViewById(rootView, id);
      if (line0 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.videoIcon;
      // findChildViewById is generic, so the result is cast to FastImageView at this assignment; a
      // view with this id but of another class throws a ClassCastException here instead of
      // breaking out.
      FastImageView videoIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoIcon == null) {
        break missingId;
      }

      id = R.id.videoLayout;
      LinearLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.videoTv;
      TextView videoTv = ViewBindings.findChildViewById(rootView, id);
      if (videoTv == null) {
        break missingId;
      }

      // The root cast needs dialog_select_video_audio_chat to have a ConstraintLayout at its top.
      return new DialogSelectVideoAudioChatBinding((ConstraintLayout) rootView, audioLayout,
          btnCancel, line0, line3, videoIcon, videoLayout, videoTv);
    }
    // Turns the numeric id into its resource name so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
