/*
 * Wraps an inflated image_color_layout, whose root view is itself the IMGColorGroup, together with
 * the IMGColorRadio with id cr_red inside it. inflate builds the view tree and hands it to bind.
 * bind checks that the red radio exists and returns the binding, or throws an exception naming the
 * missing id.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.steadywork.R;
import com.lanvitec.view.IMGColorGroup;
import com.lanvitec.view.IMGColorRadio;

public final class ImageColorLayoutBinding implements ViewBinding {
  @NonNull
  private final IMGColorGroup rootView;

  /**
   * The same object as rootView, since the root of this layout is the color group.
   */
  @NonNull
  public final IMGColorGroup cgColors;

  @NonNull
  public final IMGColorRadio crRed;

  private ImageColorLayoutBinding(@NonNull IMGColorGroup rootView, @NonNull IMGColorGroup cgColors,
      @NonNull IMGColorRadio crRed) {
    this.rootView = rootView;
    this.cgColors = cgColors;
    this.crRed = crRed;
  }

  @Override
  @NonNull
  public IMGColorGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageColorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageColorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root to the parent afterwards; a null parent is allowed
    // only when attachToParent is false.
    View root = inflater.inflate(R.layout.image_color_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageColorLayoutBinding bind(@NonNull View rootView) {
    // The cast runs before the child lookup, so a root of another type throws ClassCastException
    // before any missing-view check.
    IMGColorGroup cgColors = (IMGColorGroup) rootView;

    int id;
    missingId: {
      id = R.id.cr_red;
      // ViewBindings.findChildViewById searches inside the root for cr_red; a null result leads to
      // the exception below.
      IMGColorRadio crRed = ViewBindings.findChildViewById(rootView, id);
      if (crRed == null) {
        break missingId;
      }

      return new ImageColorLayoutBinding((IMGColorGroup) rootView, cgColors, crRed);
    }
    // The message ends with the resource name of the id, in package:type/entry form, which shows
    // which view the layout lacked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
