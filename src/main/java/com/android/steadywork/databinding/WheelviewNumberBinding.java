/*
 * Gives typed access to the views of the wheelview_number layout: a LinearLayout root, the
 * timepicker LinearLayout and the wvNumber WheelView. inflate builds the tree and hands the root
 * to bind. bind resolves both children by ID before calling the private constructor, so no
 * instance exists with a missing view.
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

public final class WheelviewNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout timepicker;

  @NonNull
  public final WheelView wvNumber;

  @NonNull
  public static WheelviewNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WheelviewNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below, and the parent only lends layout parameters here. With
    // attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.wheelview_number, parent, false);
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

  private WheelviewNumberBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout timepicker, @NonNull WheelView wvNumber) {
    this.rootView = rootView;
    this.timepicker = timepicker;
    this.wvNumber = wvNumber;
  }

  @NonNull
  public static WheelviewNumberBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookups run timepicker first, then wvNumber. The first one not found ends the search,
    // and the ID still held in id goes into the exception message.
    missingId: {
      id = R.id.timepicker;
      LinearLayout timepicker = ViewBindings.findChildViewById(rootView, id);
      if (timepicker == null) {
        break missingId;
      }

      id = R.id.wv_number;
      WheelView wvNumber = ViewBindings.findChildViewById(rootView, id);
      if (wvNumber == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a LinearLayout.
      return new WheelviewNumberBinding((LinearLayout) rootView, timepicker, wvNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
