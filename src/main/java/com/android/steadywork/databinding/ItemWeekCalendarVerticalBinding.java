/*
 * Wraps the item_week_calendar_vertical layout, whose ConstraintLayout root is also exposed as the
 * root field. inflate builds the tree and hands it to bind. bind finds six required descendants by
 * id in the order clHeader, line, rvHorizontal, tvHorizontalDay, tvHorizontalMonth and tvIsWork's
 * predecessor tvHorizontalWeek, then tvIsWork. It constructs the binding only if all six are
 * present, and otherwise throws a NullPointerException naming the first id that is missing.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.steadywork.R;

public final class ItemWeekCalendarVerticalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHeader;

  /**
   * This field is typed as a plain View, so any kind of view carrying the line id satisfies it.
   */
  @NonNull
  public final View line;

  /**
   * This is the root view itself, the same object as rootView and the value that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView rvHorizontal;

  @NonNull
  public final TextView tvHorizontalDay;

  @NonNull
  public final TextView tvHorizontalMonth;

  @NonNull
  public final TextView tvHorizontalWeek;

  @NonNull
  public final TextView tvIsWork;

  @NonNull
  public static ItemWeekCalendarVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeekCalendarVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself. The addView below handles
    // attachment and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_week_calendar_vertical, parent, false);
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

  private ItemWeekCalendarVerticalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHeader, @NonNull View line, @NonNull ConstraintLayout root,
      @NonNull RecyclerView rvHorizontal, @NonNull TextView tvHorizontalDay,
      @NonNull TextView tvHorizontalMonth, @NonNull TextView tvHorizontalWeek,
      @NonNull TextView tvIsWork) {
    this.rootView = rootView;
    this.clHeader = clHeader;
    this.line = line;
    this.root = root;
    this.rvHorizontal = rvHorizontal;
    this.tvHorizontalDay = tvHorizontalDay;
    this.tvHorizontalMonth = tvHorizontalMonth;
    this.tvHorizontalWeek = tvHorizontalWeek;
    this.tvIsWork = tvIsWork;
  }

  @NonNull
  public static ItemWeekCalendarVerticalBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up so a missing one can be reported.
    int id;
    // A failed lookup breaks out of this block with id still holding its id. Because the checks
    // run in field order, if both clHeader and tvIsWork are missing, only clHeader is named.
    missingId: {
      id = R.id.clHeader;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.line;
      // The lookup accepts any view type here, because the target type is View.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException in the middle of the lookups.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.rvHorizontal;
      RecyclerView rvHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (rvHorizontal == null) {
        break missingId;
      }

      id = R.id.tvHorizontalDay;
      TextView tvHorizontalDay = ViewBindings.findChildViewById(rootView, id);
      if (tvHorizontalDay == null) {
        break missingId;
      }

      id = R.id.tvHorizontalMonth;
      TextView tvHorizontalMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvHorizontalMonth == null) {
        break missingId;
      }

      id = R.id.tvHorizontalWeek;
      TextView tvHorizontalWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvHorizontalWeek == null) {
        break missingId;
      }

      id = R.id.tvIsWork;
      TextView tvIsWork = ViewBindings.findChildViewById(rootView, id);
      if (tvIsWork == null) {
        break missingId;
      }

      // The root is passed twice, once as the getRoot value and once as the root field.
      return new ItemWeekCalendarVerticalBinding((ConstraintLayout) rootView, clHeader, line, root,
          rvHorizontal, tvHorizontalDay, tvHorizontalMonth, tvHorizontalWeek, tvIsWork);
    }
    // getResourceName converts the failing id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
