/*
 * Binds the pickerview_time_custom layout: six WheelView columns, action containers, text views
 * and a divider view, all behind a LinearLayout root. inflate creates the views and hands the root
 * to bind. bind resolves fourteen children by id in a fixed order and throws at the first one
 * missing, naming its resource. Only a full set of lookups reaches the private constructor, so
 * every public field is non-null. Callers read those fields directly.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.steadywork.R;
import com.contrarywind.view.WheelView;

public final class PickerviewTimeCustomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a LinearLayout container, not a Button, so any click handling attaches to the layout
   * itself.
   */
  @NonNull
  public final LinearLayout btnDel;

  @NonNull
  public final LinearLayout btnOk;

  @NonNull
  public final WheelView day;

  @NonNull
  public final WheelView hour;

  /**
   * Typed as a plain View, so any widget with this id satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final WheelView min;

  @NonNull
  public final WheelView month;

  @NonNull
  public final LinearLayout rlBtn;

  @NonNull
  public final WheelView second;

  @NonNull
  public final LinearLayout timepicker;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final WheelView year;

  @NonNull
  public static PickerviewTimeCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickerviewTimeCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs layout params here; attachToParent true with a null parent cannot be
    // attached.
    View root = inflater.inflate(R.layout.pickerview_time_custom, parent, false);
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

  /**
   * Stores the references bind already resolved; no lookups happen here.
   */
  private PickerviewTimeCustomBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnDel,
      @NonNull LinearLayout btnOk, @NonNull WheelView day, @NonNull WheelView hour,
      @NonNull View line, @NonNull WheelView min, @NonNull WheelView month,
      @NonNull LinearLayout rlBtn, @NonNull WheelView second, @NonNull LinearLayout timepicker,
      @NonNull TextView tvDay, @NonNull TextView tvOk, @NonNull TextView tvTime,
      @NonNull WheelView year) {
    this.rootView = rootView;
    this.btnDel = btnDel;
    this.btnOk = btnOk;
    this.day = day;
    this.hour = hour;
    this.line = line;
    this.min = min;
    this.month = month;
    this.rlBtn = rlBtn;
    this.second = second;
    this.timepicker = timepicker;
    this.tvDay = tvDay;
    this.tvOk = tvOk;
    this.tvTime = tvTime;
    this.year = year;
  }

  /**
   * Order is btn_del, btn_ok, day, hour, line, min, month, rl_btn, second, timepicker, tvDay,
   * tvOk, tvTime, year. For example, a layout lacking rl_btn and tvTime stops at rl_btn, and its
   * message names only rl_btn.
   */
  @NonNull
  public static PickerviewTimeCustomBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // Resource ids with underscores, such as btn_del, map to the camelCase fields btnDel, btnOk
      // and rlBtn.
      id = R.id.btn_del;
      // findChildViewById is generic, so its result is cast to LinearLayout on assignment. A view
      // with this id of another type throws ClassCastException instead of reaching the missing-id
      // path.
      LinearLayout btnDel = ViewBindings.findChildViewById(rootView, id);
      if (btnDel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      LinearLayout btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.day;
      WheelView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.hour;
      WheelView hour = ViewBindings.findChildViewById(rootView, id);
      if (hour == null) {
        break missingId;
      }

      id = R.id.line;
      // Because line is a plain View, this lookup fails only when the id is absent, never because
      // of its type.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.min;
      WheelView min = ViewBindings.findChildViewById(rootView, id);
      if (min == null) {
        break missingId;
      }

      id = R.id.month;
      WheelView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.rl_btn;
      LinearLayout rlBtn = ViewBindings.findChildViewById(rootView, id);
      if (rlBtn == null) {
        break missingId;
      }

      id = R.id.second;
      WheelView second = ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }

      id = R.id.timepicker;
      LinearLayout timepicker = ViewBindings.findChildViewById(rootView, id);
      if (timepicker == null) {
        break missingId;
      }

      id = R.id.tvDay;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tvOk;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.year;
      WheelView year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      // The root cast to LinearLayout happens only after all fourteen children resolved.
      return new PickerviewTimeCustomBinding((LinearLayout) rootView, btnDel, btnOk, day, hour,
          line, min, month, rlBtn, second, timepicker, tvDay, tvOk, tvTime, year);
    }
    // getResourceName maps id, the value from the failing lookup, back to its package:type/entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
