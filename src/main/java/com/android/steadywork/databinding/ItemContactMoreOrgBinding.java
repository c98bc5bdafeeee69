/*
 * Binds the item_contact_more_org layout to five typed child references, and its ConstraintLayout
 * root is also exposed as viewDepartment. inflate hands the inflated root to bind. bind looks up
 * the arrow image, the divider and three labels by ID in order, casts the root, and builds the
 * holder through the private constructor. A missing child aborts with a NullPointerException
 * naming it.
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

public final class ItemContactMoreOrgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FastImageView ivDepartmentNext;

  /**
   * Typed as plain View, so any view class under R.id.line satisfies bind.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView tvDepartment;

  @NonNull
  public final TextView tvDepartmentChain;

  @NonNull
  public final TextView tvDepartmentTitle;

  /**
   * Same object as rootView, not a child found by ID.
   */
  @NonNull
  public final ConstraintLayout viewDepartment;

  private ItemContactMoreOrgBinding(@NonNull ConstraintLayout rootView,
      @NonNull FastImageView ivDepartmentNext, @NonNull View line, @NonNull TextView tvDepartment,
      @NonNull TextView tvDepartmentChain, @NonNull TextView tvDepartmentTitle,
      @NonNull ConstraintLayout viewDepartment) {
    this.rootView = rootView;
    this.ivDepartmentNext = ivDepartmentNext;
    this.line = line;
    this.tvDepartment = tvDepartment;
    this.tvDepartmentChain = tvDepartmentChain;
    this.tvDepartmentTitle = tvDepartmentTitle;
    this.viewDepartment = viewDepartment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactMoreOrgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactMoreOrgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below so that the returned view is the item root rather than
    // parent.
    View root = inflater.inflate(R.layout.item_contact_more_org, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks iv_department_next, line, tv_department, tv_department_chain and tv_department_title in
   * that order and reports only the first one that is absent.
   */
  @NonNull
  public static ItemContactMoreOrgBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // id carries the last attempted ID out of the block. For example, if the first three resolve
    // but tv_department_chain is missing, the error names tv_department_chain and
    // tv_department_title is never looked up.
    missingId: {
      id = R.id.iv_department_next;
      FastImageView ivDepartmentNext = ViewBindings.findChildViewById(rootView, id);
      if (ivDepartmentNext == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_department;
      TextView tvDepartment = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartment == null) {
        break missingId;
      }

      id = R.id.tv_department_chain;
      TextView tvDepartmentChain = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartmentChain == null) {
        break missingId;
      }

      id = R.id.tv_department_title;
      TextView tvDepartmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartmentTitle == null) {
        break missingId;
      }

      // The root is cast only after all children are found, so when a child is missing and the
      // root also has the wrong class, the missing child is what gets reported.
      ConstraintLayout viewDepartment = (ConstraintLayout) rootView;

      return new ItemContactMoreOrgBinding((ConstraintLayout) rootView, ivDepartmentNext, line,
          tvDepartment, tvDepartmentChain, tvDepartmentTitle, viewDepartment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
