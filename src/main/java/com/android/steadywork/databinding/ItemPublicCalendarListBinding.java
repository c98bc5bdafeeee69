/*
 * Binds the item_public_calendar_list layout: one row with a subscribe text, a ColoredDotView
 * icon, a TagView, and title and subtitle texts. Callers inflate through either inflate overload
 * or pass an already-inflated root to bind. bind finds the five children in order and throws a
 * NullPointerException naming the first absent ID, so a constructed instance always has every
 * field set.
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
import com.android.steadywork.app.widget.ColoredDotView;
import com.android.steadywork.app.widget.tagView.TagView;

public final class ItemPublicCalendarListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSubscribe;

  @NonNull
  public final ColoredDotView ivIcon;

  @NonNull
  public final TagView tagCompany;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private ItemPublicCalendarListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnSubscribe, @NonNull ColoredDotView ivIcon, @NonNull TagView tagCompany,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSubscribe = btnSubscribe;
    this.ivIcon = ivIcon;
    this.tagCompany = tagCompany;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPublicCalendarListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPublicCalendarListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false regardless of attachToParent. Attaching happens explicitly
    // afterwards so bind always receives the row root. A null parent with attachToParent true
    // fails in addView.
    View root = inflater.inflate(R.layout.item_public_calendar_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPublicCalendarListBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it names the failing view. For example, if only
    // tagCompany is missing, the message reports R.id.tagCompany and the two later lookups never
    // run.
    int id;
    missingId: {
      id = R.id.btn_subscribe;
      TextView btnSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribe == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      // The declared type must match the view in the layout. A view of another type with this ID
      // throws ClassCastException on assignment instead of taking the missing-ID path.
      ColoredDotView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tagCompany;
      TagView tagCompany = ViewBindings.findChildViewById(rootView, id);
      if (tagCompany == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws.
      return new ItemPublicCalendarListBinding((ConstraintLayout) rootView, btnSubscribe, ivIcon,
          tagCompany, tvSubtitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
