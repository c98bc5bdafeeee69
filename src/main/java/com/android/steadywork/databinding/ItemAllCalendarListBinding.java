/*
 * Holds the views of one item_all_calendar_list row: two FastImageView icons, a TagView, title and
 * subtitle TextViews and a ColoredDotView, under a ConstraintLayout root. inflate builds the row,
 * optionally attaches it, then defers to bind. Callers also use bind directly to wrap a row view
 * they already have. bind looks up six children by id in field order and either returns a fully
 * populated binding or throws at the first one missing.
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
import com.yz.fastimage.FastImageView;

public final class ItemAllCalendarListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ivEndIcon and ivSelect share a type, so swapping their ids in the layout would not be caught
   * here; only the id decides which field gets which view.
   */
  @NonNull
  public final FastImageView ivEndIcon;

  @NonNull
  public final FastImageView ivSelect;

  /**
   * The view found under this id must be a TagView, and the one under viewSelect a ColoredDotView;
   * otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TagView tagCompanyName;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ColoredDotView viewSelect;

  private ItemAllCalendarListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FastImageView ivEndIcon, @NonNull FastImageView ivSelect,
      @NonNull TagView tagCompanyName, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle,
      @NonNull ColoredDotView viewSelect) {
    this.rootView = rootView;
    this.ivEndIcon = ivEndIcon;
    this.ivSelect = ivSelect;
    this.tagCompanyName = tagCompanyName;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.viewSelect = viewSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAllCalendarListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAllCalendarListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the ConstraintLayout root itself, which bind needs
    // for its cast; true would return parent.
    View root = inflater.inflate(R.layout.item_all_calendar_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAllCalendarListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported.
    int id;
    // Lookups run in the order ivEndIcon, ivSelect, tagCompanyName, tvSubtitle, tvTitle,
    // viewSelect. If, say, tvSubtitle and viewSelect were both absent, the exception would name
    // tvSubtitle and viewSelect would never be checked.
    missingId: {
      id = R.id.ivEndIcon;
      FastImageView ivEndIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEndIcon == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      FastImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tagCompanyName;
      TagView tagCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tagCompanyName == null) {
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

      id = R.id.viewSelect;
      ColoredDotView viewSelect = ViewBindings.findChildViewById(rootView, id);
      if (viewSelect == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all six lookups pass, so a missing child
      // is reported before a wrong root type.
      return new ItemAllCalendarListBinding((ConstraintLayout) rootView, ivEndIcon, ivSelect,
          tagCompanyName, tvSubtitle, tvTitle, viewSelect);
    }
    // getResourceName gives the full package:type/entry name of the failed id, which is appended
    // to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
