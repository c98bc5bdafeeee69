/*
 * Inflates dialog_post_share and exposes its title, its cancel button, a content RelativeLayout
 * and three LinearLayout share entries for contacts, image and URL, all as non-null fields. Both
 * inflate overloads pass the new view to bind, which finds the six children in a fixed order and
 * is the only caller of the private constructor. A layout lacking any of them fails there with an
 * exception naming the first missing ID, rather than yielding a partly filled object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.steadywork.R;

public final class DialogPostShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final LinearLayout shareContacts;

  @NonNull
  public final LinearLayout shareImage;

  @NonNull
  public final LinearLayout shareUrl;

  @NonNull
  public final TextView tvTitle;

  private DialogPostShareBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnCancel,
      @NonNull RelativeLayout rlContent, @NonNull LinearLayout shareContacts,
      @NonNull LinearLayout shareImage, @NonNull LinearLayout shareUrl,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.rlContent = rlContent;
    this.shareContacts = shareContacts;
    this.shareImage = shareImage;
    this.shareUrl = shareUrl;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPostShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPostShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the inflated root's layout parameters here. attachToParent true with
    // a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_post_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPostShareBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      // This layout uses camelCase IDs (btnCancel, shareUrl, tvTitle), unlike the snake_case
      // btn_cancel and tv_title used elsewhere. R.id.tvTitle and R.id.tv_title are
      // separate constants.
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // rl_content is the one snake_case ID among these six lookups.
      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      // The three share entries are assigned as LinearLayout, which casts the generic lookup
      // result. A view of another type under one of these IDs throws ClassCastException instead of
      // reaching the missing-ID message.
      id = R.id.shareContacts;
      LinearLayout shareContacts = ViewBindings.findChildViewById(rootView, id);
      if (shareContacts == null) {
        break missingId;
      }

      id = R.id.shareImage;
      LinearLayout shareImage = ViewBindings.findChildViewById(rootView, id);
      if (shareImage == null) {
        break missingId;
      }

      id = R.id.shareUrl;
      LinearLayout shareUrl = ViewBindings.findChildViewById(rootView, id);
      if (shareUrl == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new DialogPostShareBinding((ConstraintLayout) rootView, btnCancel, rlContent,
          shareContacts, shareImage, shareUrl, tvTitle);
    }
    // Because the lookups stop at the first null, a layout missing both shareImage and tvTitle
    // produces a message naming only shareImage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
