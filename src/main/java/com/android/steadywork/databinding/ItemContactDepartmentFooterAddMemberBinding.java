/*
 * Holds typed references into item_contact_department_footer_add_member, whose root is itself the
 * ConstraintLayout exposed as clAddContact. inflate builds the tree and passes its root to bind,
 * which checks the icon and label children by ID and then calls the private constructor.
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

public final class ItemContactDepartmentFooterAddMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Points at the same object as rootView, so listeners or visibility set through it apply to the
   * whole item.
   */
  @NonNull
  public final ConstraintLayout clAddContact;

  @NonNull
  public final FastImageView ivAddContact;

  @NonNull
  public final TextView tvAddContact;

  private ItemContactDepartmentFooterAddMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAddContact, @NonNull FastImageView ivAddContact,
      @NonNull TextView tvAddContact) {
    this.rootView = rootView;
    this.clAddContact = clAddContact;
    this.ivAddContact = ivAddContact;
    this.tvAddContact = tvAddContact;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactDepartmentFooterAddMemberBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactDepartmentFooterAddMemberBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below so that the returned view is the item root and not parent;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_contact_department_footer_add_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactDepartmentFooterAddMemberBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // No lookup is needed because the root is this view; the cast throws ClassCastException for
      // any other root class before any child is checked.
      ConstraintLayout clAddContact = (ConstraintLayout) rootView;

      id = R.id.iv_add_contact;
      FastImageView ivAddContact = ViewBindings.findChildViewById(rootView, id);
      if (ivAddContact == null) {
        break missingId;
      }

      id = R.id.tv_add_contact;
      TextView tvAddContact = ViewBindings.findChildViewById(rootView, id);
      if (tvAddContact == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as clAddContact.
      return new ItemContactDepartmentFooterAddMemberBinding((ConstraintLayout) rootView,
          clAddContact, ivAddContact, tvAddContact);
    }
    // id holds the last ID assigned: iv_add_contact if the icon lookup failed, otherwise
    // tv_add_contact.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
