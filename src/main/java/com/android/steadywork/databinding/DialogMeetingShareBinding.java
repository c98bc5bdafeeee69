/*
 * Binds the dialog_meeting_share layout to nine typed child-view fields plus its ConstraintLayout
 * root. inflate builds the tree and passes its root to bind. bind looks up each child by id in a
 * fixed order and feeds the results to the private constructor. The first id that finds no view
 * ends the lookups with a NullPointerException naming that id, so no instance is ever built with a
 * null field.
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
import com.yz.fastimage.FastImageView;

public final class DialogMeetingShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FastImageView copyIcon;

  @NonNull
  public final LinearLayout layoutPwd;

  @NonNull
  public final TextView meetingAllTime;

  @NonNull
  public final TextView meetingAuthorName;

  @NonNull
  public final TextView meetingName;

  @NonNull
  public final TextView meetingNumber;

  @NonNull
  public final TextView meetingPassWord;

  @NonNull
  public final TextView meetingTime;

  @NonNull
  public final RelativeLayout viewTitle;

  @NonNull
  public static DialogMeetingShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMeetingShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to build the root's layout params; attachToRoot is
    // false, so the root is not attached here.
    View root = inflater.inflate(R.layout.dialog_meeting_share, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Because binding happens after addView, a missing id throws while the root is already in the
    // parent.
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Only bind calls this, after each of the nine lookups has returned a view.
   */
  private DialogMeetingShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull FastImageView copyIcon, @NonNull LinearLayout layoutPwd,
      @NonNull TextView meetingAllTime, @NonNull TextView meetingAuthorName,
      @NonNull TextView meetingName, @NonNull TextView meetingNumber,
      @NonNull TextView meetingPassWord, @NonNull TextView meetingTime,
      @NonNull RelativeLayout viewTitle) {
    this.rootView = rootView;
    this.copyIcon = copyIcon;
    this.layoutPwd = layoutPwd;
    this.meetingAllTime = meetingAllTime;
    this.meetingAuthorName = meetingAuthorName;
    this.meetingName = meetingName;
    this.meetingNumber = meetingNumber;
    this.meetingPassWord = meetingPassWord;
    this.meetingTime = meetingTime;
    this.viewTitle = viewTitle;
  }

  @NonNull
  public static DialogMeetingShareBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // A failed lookup breaks out of this labelled block to the throw below, with id holding the id
    // that found nothing.
    missingId: {
      id = R.id.copyIcon;
      FastImageView copyIcon = ViewBindings.findChildViewById(rootView, R.id.copyIcon);
      if (copyIcon == null) {
        break missingId;
      }

      id = R.id.layoutPwd;
      LinearLayout layoutPwd = ViewBindings.findChildViewById(rootView, R.id.layoutPwd);
      if (layoutPwd == null) {
        break missingId;
      }

      id = R.id.meetingAllTime;
      TextView meetingAllTime = ViewBindings.findChildViewById(rootView, R.id.meetingAllTime);
      if (meetingAllTime == null) {
        break missingId;
      }

      id = R.id.meetingAuthorName;
      TextView meetingAuthorName = ViewBindings.findChildViewById(rootView, R.id.meetingAuthorName);
      if (meetingAuthorName == null) {
        break missingId;
      }

      id = R.id.meetingName;
      TextView meetingName = ViewBindings.findChildViewById(rootView, R.id.meetingName);
      if (meetingName == null) {
        break missingId;
      }

      id = R.id.meetingNumber;
      TextView meetingNumber = ViewBindings.findChildViewById(rootView, R.id.meetingNumber);
      if (meetingNumber == null) {
        break missingId;
      }

      id = R.id.meetingPassWord;
      TextView meetingPassWord = ViewBindings.findChildViewById(rootView, R.id.meetingPassWord);
      if (meetingPassWord == null) {
        break missingId;
      }

      id = R.id.meetingTime;
      TextView meetingTime = ViewBindings.findChildViewById(rootView, R.id.meetingTime);
      if (meetingTime == null) {
        break missingId;
      }

      id = R.id.viewTitle;
      RelativeLayout viewTitle = ViewBindings.findChildViewById(rootView, R.id.viewTitle);
      if (viewTitle == null) {
        break missingId;
      }

      // Here the root cast comes after all nine lookups, so a non-ConstraintLayout root throws
      // ClassCastException only when every child id was found.
      return new DialogMeetingShareBinding((ConstraintLayout) rootView, copyIcon, layoutPwd,
          meetingAllTime, meetingAuthorName, meetingName, meetingNumber, meetingPassWord,
          meetingTime, viewTitle);
    }
    // Example: if copyIcon through meetingNumber are found but meetingPassWord is not, id is
    // R.id.meetingPassWord and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
