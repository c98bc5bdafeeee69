/*
 * Exposes the views of the chat_history_calendar_header layout: a ConstraintLayout root that holds
 * a divider view and a header text. Both inflate overloads inflate the layout detached, add it to
 * the parent if asked, then pass it to bind. bind looks up the two children in order. It either
 * builds the binding or throws NullPointerException naming the first id it could not find.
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

public final class ChatHistoryCalendarHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View calendarDivider;

  @NonNull
  public final TextView exTwoHeaderText;

  private ChatHistoryCalendarHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull View calendarDivider, @NonNull TextView exTwoHeaderText) {
    this.rootView = rootView;
    this.calendarDivider = calendarDivider;
    this.exTwoHeaderText = exTwoHeaderText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatHistoryCalendarHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatHistoryCalendarHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the parent's layout params without attaching twice. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.chat_history_calendar_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatHistoryCalendarHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so the error after the block names the view that failed.
    // If calendarDivider is missing, exTwoHeaderText is never searched.
    missingId: {
      id = R.id.calendarDivider;
      View calendarDivider = ViewBindings.findChildViewById(rootView, id);
      if (calendarDivider == null) {
        break missingId;
      }

      id = R.id.exTwoHeaderText;
      TextView exTwoHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (exTwoHeaderText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise the cast throws ClassCastException.
      return new ChatHistoryCalendarHeaderBinding((ConstraintLayout) rootView, calendarDivider,
          exTwoHeaderText);
    }
    // getResourceName turns the int id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
