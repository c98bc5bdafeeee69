/*
 * Exposes the node_calendar_detail_title layout through a typed field. inflate builds the views
 * from the layout and delegates to bind. bind finds the one required TextView by id. A missing
 * view ends in a NullPointerException naming its resource, and a root that is not a
 * ConstraintLayout ends in a ClassCastException.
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

public final class NodeCalendarDetailTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public static NodeCalendarDetailTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NodeCalendarDetailTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching gives the root parent-based layout params. The
    // separate addView step needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.node_calendar_detail_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private NodeCalendarDetailTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static NodeCalendarDetailTitleBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tvTitle;
      // Only views below rootView are searched; a root that itself carried this id would not
      // count.
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast happens only after tvTitle was found.
      return new NodeCalendarDetailTitleBinding((ConstraintLayout) rootView, tvTitle);
    }
    // getResourceName turns the int id back into its package:type/entry name for the message. It
    // cannot fail here, because id always holds R.id.tvTitle at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
