/*
 * Binds the sixteen required child views of the dialog_join_meeting_pad layout. They span
 * ConstraintLayout, LinearLayout and RelativeLayout containers, a TextureView, two EditTexts, four
 * TextViews and four FastImageViews. inflate creates the tree and passes the root to bind, which
 * looks up each ID in a fixed order and throws on the first one missing, so a binding is never
 * half-filled. The root itself must be a ConstraintLayout. Nested containers such as
 * bottomControls are exposed too, so a caller can change a whole section, for example its
 * visibility, through one field.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.steadywork.R;
import com.yz.fastimage.FastImageView;

public final class DialogJoinMeetingPadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout distinct from rootView. Both have this type, so the field names, not
   * the types, tell them apart.
   */
  @NonNull
  public final ConstraintLayout bottomControls;

  @NonNull
  public final FastImageView btnCamera;

  @NonNull
  public final FastImageView btnMic;

  /**
   * A TextureView only provides a surface once its SurfaceTexture is available; bind just finds
   * the view and attaches no listener.
   */
  @NonNull
  public final TextureView cameraPreview;

  /**
   * One of two EditText fields, the other being meetNameText; the remaining text views here are
   * plain TextViews.
   */
  @NonNull
  public final EditText editMeetNumTxt;

  /**
   * Typed as TextView although named as a button; bind sets no click listener on it.
   */
  @NonNull
  public final TextView joinMeetBtn;

  @NonNull
  public final FastImageView leftIcon;

  @NonNull
  public final LinearLayout meetInfoLayout;

  @NonNull
  public final LinearLayout meetMicLayout;

  @NonNull
  public final TextView meetMuteStateText;

  @NonNull
  public final EditText meetNameText;

  @NonNull
  public final LinearLayout meetVideoLayout;

  @NonNull
  public final TextView meetVideoStateText;

  @NonNull
  public final FastImageView rightIcon;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleLayout;

  private DialogJoinMeetingPadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomControls, @NonNull FastImageView btnCamera,
      @NonNull FastImageView btnMic, @NonNull TextureView cameraPreview,
      @NonNull EditText editMeetNumTxt, @NonNull TextView joinMeetBtn,
      @NonNull FastImageView leftIcon, @NonNull LinearLayout meetInfoLayout,
      @NonNull LinearLayout meetMicLayout, @NonNull TextView meetMuteStateText,
      @NonNull EditText meetNameText, @NonNull LinearLayout meetVideoLayout,
      @NonNull TextView meetVideoStateText, @NonNull FastImageView rightIcon,
      @NonNull TextView title, @NonNull RelativeLayout titleLayout) {
    this.rootView = rootView;
    this.bottomControls = bottomControls;
    this.btnCamera = btnCamera;
    this.btnMic = btnMic;
    this.cameraPreview = cameraPreview;
    this.editMeetNumTxt = editMeetNumTxt;
    this.joinMeetBtn = joinMeetBtn;
    this.leftIcon = leftIcon;
    this.meetInfoLayout = meetInfoLayout;
    this.meetMicLayout = meetMicLayout;
    this.meetMuteStateText = meetMuteStateText;
    this.meetNameText = meetNameText;
    this.meetVideoLayout = meetVideoLayout;
    this.meetVideoStateText = meetVideoStateText;
    this.rightIcon = rightIcon;
    this.title = title;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJoinMeetingPadBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form equal to inflate(inflater, null, false); the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJoinMeetingPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the manual addView below does, so a null parent with
    // attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_join_meeting_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJoinMeetingPadBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every search so that, on break, it holds the failing ID. With a layout
    // missing only meet_mic_layout, eight lookups succeed and the ninth breaks with id equal to
    // R.id.meet_mic_layout.
    missingId: {
      id = R.id.bottom_controls;
      ConstraintLayout bottomControls = ViewBindings.findChildViewById(rootView, id);
      if (bottomControls == null) {
        break missingId;
      }

      id = R.id.btn_camera;
      FastImageView btnCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnCamera == null) {
        break missingId;
      }

      id = R.id.btn_mic;
      FastImageView btnMic = ViewBindings.findChildViewById(rootView, id);
      if (btnMic == null) {
        break missingId;
      }

      id = R.id.camera_preview;
      TextureView cameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.edit_meet_num_txt;
      EditText editMeetNumTxt = ViewBindings.findChildViewById(rootView, id);
      if (editMeetNumTxt == null) {
        break missingId;
      }

      id = R.id.join_meet_btn;
      TextView joinMeetBtn = ViewBindings.findChildViewById(rootView, id);
      if (joinMeetBtn == null) {
        break missingId;
      }

      id = R.id.left_icon;
      FastImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.meet_info_layout;
      LinearLayout meetInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (meetInfoLayout == null) {
        break missingId;
      }

      id = R.id.meet_mic_layout;
      LinearLayout meetMicLayout = ViewBindings.findChildViewById(rootView, id);
      if (meetMicLayout == null) {
        break missingId;
      }

      id = R.id.meet_mute_state_text;
      TextView meetMuteStateText = ViewBindings.findChildViewById(rootView, id);
      if (meetMuteStateText == null) {
        break missingId;
      }

      id = R.id.meet_name_text;
      EditText meetNameText = ViewBindings.findChildViewById(rootView, id);
      if (meetNameText == null) {
        break missingId;
      }

      id = R.id.meet_video_layout;
      LinearLayout meetVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (meetVideoLayout == null) {
        break missingId;
      }

      id = R.id.meet_video_state_text;
      TextView meetVideoStateText = ViewBindings.findChildViewById(rootView, id);
      if (meetVideoStateText == null) {
        break missingId;
      }

      id = R.id.right_icon;
      FastImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Unlike the others, this ID is referenced as R.id.titleLayout, so the layout must declare
      // it with that exact case.
      id = R.id.titleLayout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // The cast requires the root view to be a ConstraintLayout. Every argument is non-null here
      // because each lookup above was checked before reaching this point.
      return new DialogJoinMeetingPadBinding((ConstraintLayout) rootView, bottomControls, btnCamera,
          btnMic, cameraPreview, editMeetNumTxt, joinMeetBtn, leftIcon, meetInfoLayout,
          meetMicLayout, meetMuteStateText, meetNameText, meetVideoLayout, meetVideoStateText,
          rightIcon, title, titleLayout);
    }
    // Builds the message from the resource name of the first missing ID, so the error names the
    // view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
