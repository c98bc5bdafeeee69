/*
 * Wraps the empty_meeting_record_view layout, a ConstraintLayout root with one required
 * FastImageView child ivEmpty, in an object holding both references. bind checks for ivEmpty
 * before building the binding, so a returned instance never has a null field, and inflate routes
 * every freshly inflated tree through that same check.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.steadywork.R;
import com.yz.fastimage.FastImageView;

public final class EmptyMeetingRecordViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FastImageView ivEmpty;

  private EmptyMeetingRecordViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FastImageView ivEmpty) {
    this.rootView = rootView;
    this.ivEmpty = ivEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyMeetingRecordViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyMeetingRecordViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.empty_meeting_record_view, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then parent must be non-null; otherwise the
      // root is not added to anything.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyMeetingRecordViewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivEmpty;
      FastImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout at the top of the layout, or a
      // ClassCastException is thrown.
      return new EmptyMeetingRecordViewBinding((ConstraintLayout) rootView, ivEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
