/*
 * Wraps a dialog layout with two parallel items, each made of a ConstraintLayout container, a
 * FastImageView, a title TextView and a subtitle TextView, plus a top container and an overall
 * title. inflate builds the view tree and passes its root to bind. bind takes the root itself as
 * clAddCalendarDialogRoot, then searches for ten children in a fixed order. It constructs the
 * holder only if all ten exist, and otherwise throws with the resource name of the first missing
 * id.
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
import com.yz.fastimage.FastImageView;

public final class DialogAddCalendarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAddCalendarDialogRoot;

  @NonNull
  public final ConstraintLayout clItem1;

  @NonNull
  public final ConstraintLayout clItem2;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final FastImageView ivItem1;

  @NonNull
  public final FastImageView ivItem2;

  @NonNull
  public final TextView tvItem1SubTitle;

  @NonNull
  public final TextView tvItem1Title;

  @NonNull
  public final TextView tvItem2SubTitle;

  @NonNull
  public final TextView tvItem2Title;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public static DialogAddCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets inflation size the root against the parent without
    // attaching it; the caller's flag then decides whether addView runs.
    View root = inflater.inflate(R.layout.dialog_add_calendar, parent, false);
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

  private DialogAddCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAddCalendarDialogRoot, @NonNull ConstraintLayout clItem1,
      @NonNull ConstraintLayout clItem2, @NonNull ConstraintLayout clTop,
      @NonNull FastImageView ivItem1, @NonNull FastImageView ivItem2,
      @NonNull TextView tvItem1SubTitle, @NonNull TextView tvItem1Title,
      @NonNull TextView tvItem2SubTitle, @NonNull TextView tvItem2Title, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clAddCalendarDialogRoot = clAddCalendarDialogRoot;
    this.clItem1 = clItem1;
    this.clItem2 = clItem2;
    this.clTop = clTop;
    this.ivItem1 = ivItem1;
    this.ivItem2 = ivItem2;
    this.tvItem1SubTitle = tvItem1SubTitle;
    this.tvItem1Title = tvItem1Title;
    this.tvItem2SubTitle = tvItem2SubTitle;
    this.tvItem2Title = tvItem2Title;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogAddCalendarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No id is assigned before this cast, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than the missing-id message. The result is the same object later
      // stored again as rootView.
      ConstraintLayout clAddCalendarDialogRoot = (ConstraintLayout) rootView;

      id = R.id.clItem1;
      ConstraintLayout clItem1 = ViewBindings.findChildViewById(rootView, id);
      if (clItem1 == null) {
        break missingId;
      }

      id = R.id.clItem2;
      ConstraintLayout clItem2 = ViewBindings.findChildViewById(rootView, id);
      if (clItem2 == null) {
        break missingId;
      }

      id = R.id.clTop;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      // findChildViewById takes its return type from the variable, so a view of another class
      // under this id throws ClassCastException at assignment instead of breaking out.
      id = R.id.ivItem1;
      FastImageView ivItem1 = ViewBindings.findChildViewById(rootView, id);
      if (ivItem1 == null) {
        break missingId;
      }

      id = R.id.ivItem2;
      FastImageView ivItem2 = ViewBindings.findChildViewById(rootView, id);
      if (ivItem2 == null) {
        break missingId;
      }

      id = R.id.tvItem1SubTitle;
      TextView tvItem1SubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItem1SubTitle == null) {
        break missingId;
      }

      // Worked case: if only tvItem1Title is absent, the six earlier lookups succeed and id is set
      // to R.id.tvItem1Title. The break then skips tvItem2SubTitle, tvItem2Title and tvTitle, and
      // the exception names tvItem1Title.
      id = R.id.tvItem1Title;
      TextView tvItem1Title = ViewBindings.findChildViewById(rootView, id);
      if (tvItem1Title == null) {
        break missingId;
      }

      id = R.id.tvItem2SubTitle;
      TextView tvItem2SubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItem2SubTitle == null) {
        break missingId;
      }

      id = R.id.tvItem2Title;
      TextView tvItem2Title = ViewBindings.findChildViewById(rootView, id);
      if (tvItem2Title == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogAddCalendarBinding((ConstraintLayout) rootView, clAddCalendarDialogRoot,
          clItem1, clItem2, clTop, ivItem1, ivItem2, tvItem1SubTitle, tvItem1Title, tvItem2SubTitle,
          tvItem2Title, tvTitle);
    }
    // Reached only through a break, when id still holds the failing lookup. getResourceName turns
    // that integer into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
