/*
 * Binds the dialog_schedule_type_select layout: a LinearLayout root holding an rv_schedule_type
 * RecyclerView, a title text, and cancel and confirm texts. inflate creates and optionally
 * attaches the tree before handing it to bind. bind resolves the four children in order and
 * returns them in a new instance, or throws naming the first one absent.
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

public final class DialogScheduleTypeSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvScheduleType;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public static DialogScheduleTypeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScheduleTypeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the layout root instead of parent, and bind then
    // sees the right view. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_schedule_type_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  private DialogScheduleTypeSelectBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvScheduleType, @NonNull TextView title, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.rvScheduleType = rvScheduleType;
    this.title = title;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @NonNull
  public static DialogScheduleTypeSelectBinding bind(@NonNull View rootView) {
    // Records the ID of the first missing child view for the error message.
    int id;
    // Each null lookup assigns id and breaks out of the block; the return inside runs only when
    // all four children exist.
    missingId: {
      RecyclerView rvScheduleType = ViewBindings.findChildViewById(rootView, R.id.rv_schedule_type);
      if (rvScheduleType == null) {
        id = R.id.rv_schedule_type;
        break missingId;
      }

      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }

      TextView tvCancel = ViewBindings.findChildViewById(rootView, R.id.tv_cancel);
      if (tvCancel == null) {
        id = R.id.tv_cancel;
        break missingId;
      }

      TextView tvConfirm = ViewBindings.findChildViewById(rootView, R.id.tv_confirm);
      if (tvConfirm == null) {
        id = R.id.tv_confirm;
        break missingId;
      }

      // rootView is cast to LinearLayout only at this point, so any other root type fails with
      // ClassCastException after the child checks pass.
      return new DialogScheduleTypeSelectBinding((LinearLayout) rootView, rvScheduleType, title,
          tvCancel, tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
