/*
 * Binds the dialog_meeting_select layout to typed fields. inflate builds the view tree from that
 * layout and hands its root to bind. bind looks up each required child by id and passes the
 * results to the private constructor. bind stops at the first lookup that returns null and throws
 * a NullPointerException naming that id's resource name, so a layout missing a listed id never
 * yields a half-filled binding. The root must be a ConstraintLayout, since it is cast to one for
 * both rootView and clAlertRoot.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.steadywork.R;
import com.android.steadywork.app.widget.button.CommonButton;
import com.android.steadywork.app.widget.calendar.MeetingDragNestedScrollView;
import com.android.steadywork.app.widget.calendar.MeetingDragView;
import com.yz.fastimage.FastImageView;

public final class DialogMeetingSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonButton btnConfirmDate;

  /**
   * Not looked up by id: bind fills this with the root view itself, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clAlertRoot;

  @NonNull
  public final ConstraintLayout clBottomSelectTime;

  @NonNull
  public final MeetingDragView meetingDragView;

  @NonNull
  public final FastImageView popupClose;

  @NonNull
  public final ConstraintLayout rlTopTitle;

  @NonNull
  public final MeetingDragNestedScrollView scrollView;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvSelectRange;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public static DialogMeetingSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMeetingSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the parent only supplies layout params for the root;
    // attaching happens only through the addView below.
    View root = inflater.inflate(R.layout.dialog_meeting_select, parent, false);
    // attachToParent true needs a non-null parent, because addView on a null parent throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view id throws only after the root has already been
    // added to the parent.
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Private, so bind is the only way to get an instance, and every looked-up field has passed its
   * null check first.
   */
  private DialogMeetingSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonButton btnConfirmDate, @NonNull ConstraintLayout clAlertRoot,
      @NonNull ConstraintLayout clBottomSelectTime, @NonNull MeetingDragView meetingDragView,
      @NonNull FastImageView popupClose, @NonNull ConstraintLayout rlTopTitle,
      @NonNull MeetingDragNestedScrollView scrollView, @NonNull TextView tvNotice,
      @NonNull TextView tvSelectRange, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirmDate = btnConfirmDate;
    this.clAlertRoot = clAlertRoot;
    this.clBottomSelectTime = clBottomSelectTime;
    this.meetingDragView = meetingDragView;
    this.popupClose = popupClose;
    this.rlTopTitle = rlTopTitle;
    this.scrollView = scrollView;
    this.tvNotice = tvNotice;
    this.tvSelectRange = tvSelectRange;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogMeetingSelectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Each failed lookup breaks to the throw after this block while id still holds the id just
    // tried; the return inside is reached only when all lookups succeed.
    missingId: {
      id = R.id.btnConfirmDate;
      CommonButton btnConfirmDate = ViewBindings.findChildViewById(rootView, R.id.btnConfirmDate);
      if (btnConfirmDate == null) {
        break missingId;
      }

      // This cast runs only after btnConfirmDate is found. A missing btnConfirmDate is therefore
      // reported as a missing view, while a root of another type then fails here with
      // ClassCastException.
      ConstraintLayout clAlertRoot = (ConstraintLayout) rootView;

      id = R.id.clBottomSelectTime;
      ConstraintLayout clBottomSelectTime = ViewBindings.findChildViewById(rootView, R.id.clBottomSelectTime);
      if (clBottomSelectTime == null) {
        break missingId;
      }

      id = R.id.meetingDragView;
      MeetingDragView meetingDragView = ViewBindings.findChildViewById(rootView, R.id.meetingDragView);
      if (meetingDragView == null) {
        break missingId;
      }

      id = R.id.popup_close;
      FastImageView popupClose = ViewBindings.findChildViewById(rootView, R.id.popup_close);
      if (popupClose == null) {
        break missingId;
      }

      id = R.id.rlTopTitle;
      ConstraintLayout rlTopTitle = ViewBindings.findChildViewById(rootView, R.id.rlTopTitle);
      if (rlTopTitle == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      MeetingDragNestedScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.scroll_view);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvNotice;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, R.id.tvNotice);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tvSelectRange;
      TextView tvSelectRange = ViewBindings.findChildViewById(rootView, R.id.tvSelectRange);
      if (tvSelectRange == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogMeetingSelectBinding((ConstraintLayout) rootView, btnConfirmDate,
          clAlertRoot, clBottomSelectTime, meetingDragView, popupClose, rlTopTitle, scrollView,
          tvNotice, tvSelectRange, tvTitle);
    }
    // Example: if every view before tvNotice is found but tvNotice is not, id equals R.id.tvNotice
    // here and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
