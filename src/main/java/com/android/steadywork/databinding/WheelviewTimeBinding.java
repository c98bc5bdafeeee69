/*
 * Gives typed access to the views of the wheelview_time layout: a LinearLayout root holding the
 * startTime and endTime WheelViews and the timepicker LinearLayout. inflate builds the tree and
 * hands its root to bind. bind resolves all three children by ID before calling the private
 * constructor, so an instance never holds a missing view.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.steadywork.R;
import com.contrarywind.view.WheelView;

public final class WheelviewTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WheelView endTime;

  @NonNull
  public final WheelView startTime;

  @NonNull
  public final LinearLayout timepicker;

  @NonNull
  public static WheelviewTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WheelviewTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. A non-null parent supplies layout parameters, and addView below
    // does the attaching, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.wheelview_time, parent, false);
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

  private WheelviewTimeBinding(@NonNull LinearLayout rootView, @NonNull WheelView endTime,
      @NonNull WheelView startTime, @NonNull LinearLayout timepicker) {
    this.rootView = rootView;
    this.endTime = endTime;
    this.startTime = startTime;
    this.timepicker = timepicker;
  }

  @NonNull
  public static WheelviewTimeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookups run end_time, then start_time, then timepicker. The first one not found breaks
    // out with its ID still in id, and that resource name goes into the NullPointerException
    // message.
    missingId: {
      id = R.id.end_time;
      WheelView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.start_time;
      WheelView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.timepicker;
      LinearLayout timepicker = ViewBindings.findChildViewById(rootView, id);
      if (timepicker == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a LinearLayout.
      return new WheelviewTimeBinding((LinearLayout) rootView, endTime, startTime, timepicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
