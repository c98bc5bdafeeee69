/*
 * Wraps the float_company_popup_item layout, a ConstraintLayout root, in an object with typed
 * references to its children and to the root itself under the name btn. inflate builds the tree
 * and calls bind, which checks five IDs in the order bgView1, btnView, img, imgSel, tvContent and
 * throws naming the first one missing; otherwise every field is set.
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

public final class FloatCompanyPopupItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgView1;

  /**
   * Refers to the same view as getRoot, because bind assigns it from the cast root rather than a
   * lookup.
   */
  @NonNull
  public final ConstraintLayout btn;

  @NonNull
  public final View btnView;

  @NonNull
  public final FastImageView img;

  @NonNull
  public final FastImageView imgSel;

  @NonNull
  public final TextView tvContent;

  private FloatCompanyPopupItemBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView1,
      @NonNull ConstraintLayout btn, @NonNull View btnView, @NonNull FastImageView img,
      @NonNull FastImageView imgSel, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.bgView1 = bgView1;
    this.btn = btn;
    this.btnView = btnView;
    this.img = img;
    this.imgSel = imgSel;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatCompanyPopupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatCompanyPopupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout params;
    // addView below then attaches it, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.float_company_popup_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatCompanyPopupItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bgView1;
      View bgView1 = ViewBindings.findChildViewById(rootView, id);
      if (bgView1 == null) {
        break missingId;
      }

      // Casting here means a non-ConstraintLayout root throws ClassCastException after bgView1 is
      // found but before btnView is looked up.
      ConstraintLayout btn = (ConstraintLayout) rootView;

      id = R.id.btnView;
      View btnView = ViewBindings.findChildViewById(rootView, id);
      if (btnView == null) {
        break missingId;
      }

      id = R.id.img;
      FastImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.imgSel;
      FastImageView imgSel = ViewBindings.findChildViewById(rootView, id);
      if (imgSel == null) {
        break missingId;
      }

      id = R.id.tvContent;
      // If tvContent is the only ID absent, every earlier check passes and the thrown message
      // names tvContent.
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new FloatCompanyPopupItemBinding((ConstraintLayout) rootView, bgView1, btn, btnView,
          img, imgSel, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
