/*
 * Holds typed references to the views of the item_calendar_schedule layout so a caller can reach
 * them without repeated lookups. A caller either inflates the layout through inflate, which hands
 * the new root to bind, or passes an existing root to bind directly. bind resolves nine child
 * views by id and throws as soon as one is absent. Every reference is final and set once in the
 * private constructor, and getRoot returns the ConstraintLayout at the top of the layout.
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
import com.android.steadywork.app.widget.tagView.TagView;
import com.yz.fastimage.FastImageView;

public final class ItemCalendarScheduleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, because bind passes the root ConstraintLayout for both
   * parameters. It is an alias of getRoot() rather than the result of a child lookup.
   */
  @NonNull
  public final ConstraintLayout clScheduleItemRoot;

  @NonNull
  public final ConstraintLayout clTime;

  @NonNull
  public final FastImageView ivMySchedule;

  @NonNull
  public final FastImageView ivScheduleType;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TagView tvScheduleCompany;

  @NonNull
  public final TextView tvScheduleDescription;

  @NonNull
  public final TextView tvScheduleTitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View verticalLine;

  private ItemCalendarScheduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clScheduleItemRoot, @NonNull ConstraintLayout clTime,
      @NonNull FastImageView ivMySchedule, @NonNull FastImageView ivScheduleType,
      @NonNull TextView tvEnd, @NonNull TagView tvScheduleCompany,
      @NonNull TextView tvScheduleDescription, @NonNull TextView tvScheduleTitle,
      @NonNull TextView tvTime, @NonNull View verticalLine) {
    this.rootView = rootView;
    this.clScheduleItemRoot = clScheduleItemRoot;
    this.clTime = clTime;
    this.ivMySchedule = ivMySchedule;
    this.ivScheduleType = ivScheduleType;
    this.tvEnd = tvEnd;
    this.tvScheduleCompany = tvScheduleCompany;
    this.tvScheduleDescription = tvScheduleDescription;
    this.tvScheduleTitle = tvScheduleTitle;
    this.tvTime = tvTime;
    this.verticalLine = verticalLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCalendarScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalendarScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses attachToRoot false, because inflate would otherwise return the parent
    // instead of the layout root, and bind needs the layout root. The parent is still passed so
    // the root's layout params come from it. When attachToParent is true, parent must be non-null
    // for addView.
    View root = inflater.inflate(R.layout.item_calendar_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalendarScheduleBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if rootView is not a ConstraintLayout, before any child lookup
    // runs.
    ConstraintLayout view = (ConstraintLayout) rootView;
    int id;
    // Each step stores the id in id before searching, so a break out of this labeled block leaves
    // id naming the first view not found among rootView's descendants. The lookups run in field
    // order and stop at the first miss.
    missingId: {
      id = R.id.clTime;
      ConstraintLayout clTime = ViewBindings.findChildViewById(rootView, id);
      if (clTime == null) {
        break missingId;
      }

      id = R.id.ivMySchedule;
      FastImageView ivMySchedule = ViewBindings.findChildViewById(rootView, id);
      if (ivMySchedule == null) {
        break missingId;
      }

      id = R.id.ivScheduleType;
      FastImageView ivScheduleType = ViewBindings.findChildViewById(rootView, id);
      if (ivScheduleType == null) {
        break missingId;
      }

      id = R.id.tvEnd;
      TextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tvScheduleCompany;
      TagView tvScheduleCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleCompany == null) {
        break missingId;
      }

      id = R.id.tvScheduleDescription;
      TextView tvScheduleDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleDescription == null) {
        break missingId;
      }

      id = R.id.tvScheduleTitle;
      TextView tvScheduleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleTitle == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.verticalLine;
      View verticalLine = ViewBindings.findChildViewById(rootView, id);
      if (verticalLine == null) {
        break missingId;
      }

      return new ItemCalendarScheduleBinding((ConstraintLayout) rootView, view, clTime,
          ivMySchedule, ivScheduleType, tvEnd, tvScheduleCompany, tvScheduleDescription,
          tvScheduleTitle, tvTime, verticalLine);
    }
    // Turns the recorded id into its full resource name for the message; for example, a missing
    // tvEnd yields a name ending in id/tvEnd. This line is reached only through a break, since a
    // complete lookup returns above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
