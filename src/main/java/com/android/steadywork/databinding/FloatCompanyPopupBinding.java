/*
 * Wraps the float_company_popup layout, a ConstraintLayout root, in an object holding typed
 * references to a background FastImageView, four FloatCompanyPopupButton children, a plain View,
 * the root itself as clParent, and an image FastImageView. The inflate overloads produce the tree
 * and delegate to bind, which looks up seven children in declaration order and throws naming the
 * first one missing. A binding is returned only after all lookups succeed, so no public field is
 * ever null.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.steadywork.R;
import com.android.steadywork.app.widget.button.FloatCompanyPopupButton;
import com.yz.fastimage.FastImageView;

public final class FloatCompanyPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FastImageView bgView;

  @NonNull
  public final FloatCompanyPopupButton btnAll;

  @NonNull
  public final FloatCompanyPopupButton btnMore;

  @NonNull
  public final FloatCompanyPopupButton btnOne;

  @NonNull
  public final FloatCompanyPopupButton btnTwo;

  @NonNull
  public final View button;

  /**
   * Same object as the root returned by getRoot, since bind fills it from a cast of rootView
   * rather than an ID lookup.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final FastImageView imgCompany;

  private FloatCompanyPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull FastImageView bgView, @NonNull FloatCompanyPopupButton btnAll,
      @NonNull FloatCompanyPopupButton btnMore, @NonNull FloatCompanyPopupButton btnOne,
      @NonNull FloatCompanyPopupButton btnTwo, @NonNull View button,
      @NonNull ConstraintLayout clParent, @NonNull FastImageView imgCompany) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.btnAll = btnAll;
    this.btnMore = btnMore;
    this.btnOne = btnOne;
    this.btnTwo = btnTwo;
    this.button = button;
    this.clParent = clParent;
    this.imgCompany = imgCompany;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatCompanyPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatCompanyPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params while attachment is left to addView, which
    // throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.float_company_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatCompanyPopupBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // The lookups run from bg_view to img_company; if, say, btnOne is the first one absent, the
    // break leaves id at R.id.btnOne and the later IDs are never searched.
    missingId: {
      id = R.id.bg_view;
      FastImageView bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.btnAll;
      FloatCompanyPopupButton btnAll = ViewBindings.findChildViewById(rootView, id);
      if (btnAll == null) {
        break missingId;
      }

      id = R.id.btnMore;
      FloatCompanyPopupButton btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btnOne;
      FloatCompanyPopupButton btnOne = ViewBindings.findChildViewById(rootView, id);
      if (btnOne == null) {
        break missingId;
      }

      id = R.id.btnTwo;
      FloatCompanyPopupButton btnTwo = ViewBindings.findChildViewById(rootView, id);
      if (btnTwo == null) {
        break missingId;
      }

      id = R.id.button;
      View button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // Taken from the root instead of looked up, so it cannot trigger the missing-view path; a
      // root that is not a ConstraintLayout throws ClassCastException here, before img_company is
      // checked.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.img_company;
      FastImageView imgCompany = ViewBindings.findChildViewById(rootView, id);
      if (imgCompany == null) {
        break missingId;
      }

      return new FloatCompanyPopupBinding((ConstraintLayout) rootView, bgView, btnAll, btnMore,
          btnOne, btnTwo, button, clParent, imgCompany);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
