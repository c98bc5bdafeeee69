/*
 * Holds typed references into the dialog_meeting_mute layout: a LinearLayout root, the
 * rv_remind_time list, a title, and cancel and confirm text views. Both inflate overloads funnel
 * into bind, which resolves every child by id and either returns a complete holder or throws. The
 * constructor is private, so bind is the only way to create an instance.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.steadywork.R;

public final class DialogMeetingMuteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvRemindTime;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public static DialogMeetingMuteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMeetingMuteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the parent only supplies layout params; the addView below does the
    // attaching, and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_meeting_mute, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private DialogMeetingMuteBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvRemindTime, @NonNull TextView title, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.rvRemindTime = rvRemindTime;
    this.title = title;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @NonNull
  public static DialogMeetingMuteBinding bind(@NonNull View rootView) {
    int id;
    // Checked in order rv_remind_time, title, tv_cancel, tv_confirm; if only tv_cancel is absent,
    // id holds R.id.tv_cancel when the break fires and that name goes into the exception.
    missingId: {
      id = R.id.rv_remind_time;
      RecyclerView rvRemindTime = ViewBindings.findChildViewById(rootView, id);
      if (rvRemindTime == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all four children are found, so a root
      // of another type passes the lookups and then throws ClassCastException.
      return new DialogMeetingMuteBinding((LinearLayout) rootView, rvRemindTime, title, tvCancel,
          tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking any required view ends in this NullPointerException; no partly filled
    // binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
