/*
 * Gives typed access to the dialog_meeting_remind_call layout, whose LinearLayout root holds the
 * rv_remind_time RecyclerView, a title, and tv_cancel and tv_confirm text views. It has the same
 * fields and lookup order as DialogMeetingMuteBinding but inflates a different layout resource.
 * Instances come only from bind, reached directly or through inflate.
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

public final class DialogMeetingRemindCallBinding implements ViewBinding {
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
  public static DialogMeetingRemindCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMeetingRemindCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the parent only supplies layout params; the view is attached by the
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_meeting_remind_call, parent, false);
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

  private DialogMeetingRemindCallBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvRemindTime, @NonNull TextView title, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.rvRemindTime = rvRemindTime;
    this.title = title;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @NonNull
  public static DialogMeetingRemindCallBinding bind(@NonNull View rootView) {
    int id;
    // Four lookups in order, and id always names the view just searched, so a break leaves it on
    // the absent one, for example R.id.tv_confirm when the first three exist.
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

      // The LinearLayout cast runs only after every child is found, so a root of another type
      // throws ClassCastException at this point.
      return new DialogMeetingRemindCallBinding((LinearLayout) rootView, rvRemindTime, title,
          tvCancel, tvConfirm);
    }
    // Turns the stored id into its full resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
