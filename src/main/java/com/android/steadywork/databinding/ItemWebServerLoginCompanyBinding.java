/*
 * Exposes the views of the item_web_server_login_company layout, whose root must be a
 * LinearLayout, as typed fields. Both inflate overloads build the tree and hand it to bind. bind
 * requires iv_logo, iv_selected and tv_5 in that order and throws a NullPointerException naming
 * the first one that is absent.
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
import com.yz.fastimage.FastImageView;

public final class ItemWebServerLoginCompanyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FastImageView ivLogo;

  @NonNull
  public final FastImageView ivSelected;

  /**
   * This is the root LinearLayout itself, set by cast in bind, so it is the same view that getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout llEnterprise;

  @NonNull
  public final TextView tv5;

  @NonNull
  public static ItemWebServerLoginCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWebServerLoginCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the returned view the layout root. Attaching happens
    // separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_web_server_login_company, parent, false);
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

  private ItemWebServerLoginCompanyBinding(@NonNull LinearLayout rootView,
      @NonNull FastImageView ivLogo, @NonNull FastImageView ivSelected,
      @NonNull LinearLayout llEnterprise, @NonNull TextView tv5) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.ivSelected = ivSelected;
    this.llEnterprise = llEnterprise;
    this.tv5 = tv5;
  }

  @NonNull
  public static ItemWebServerLoginCompanyBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up so a missing one can be reported.
    int id;
    // A null lookup breaks out of this block, skipping the return, with id left at the view that
    // is missing.
    missingId: {
      id = R.id.iv_logo;
      FastImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      FastImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root of another type throws
      // ClassCastException.
      LinearLayout llEnterprise = (LinearLayout) rootView;

      id = R.id.tv_5;
      TextView tv5 = ViewBindings.findChildViewById(rootView, id);
      if (tv5 == null) {
        break missingId;
      }

      return new ItemWebServerLoginCompanyBinding((LinearLayout) rootView, ivLogo, ivSelected,
          llEnterprise, tv5);
    }
    // Reached only after a break. The resource name of id is placed in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
