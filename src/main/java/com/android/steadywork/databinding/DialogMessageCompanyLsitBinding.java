/*
 * Binds the dialog_message_company_lsit layout to a RecyclerView, two TextViews and three
 * ConstraintLayouts, one of which is the root itself. inflate builds the tree and passes its root
 * to bind. bind checks that each child id resolves to a view before building the binding through
 * the private constructor. The first unresolved id aborts binding with a NullPointerException that
 * names it.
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

public final class DialogMessageCompanyLsitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not found by id: bind sets this to the root view, so it and getRoot return the same object.
   */
  @NonNull
  public final ConstraintLayout clAddCalendarDialogRoot;

  @NonNull
  public final ConstraintLayout clCompanyList;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public static DialogMessageCompanyLsitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMessageCompanyLsitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; the parent, if any, only supplies layout params for the root.
    View root = inflater.inflate(R.layout.dialog_message_company_lsit, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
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

  /**
   * Private, so instances come only from bind, after every child lookup has succeeded.
   */
  private DialogMessageCompanyLsitBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAddCalendarDialogRoot,
      @NonNull ConstraintLayout clCompanyList, @NonNull ConstraintLayout clTop,
      @NonNull RecyclerView recyclerview, @NonNull TextView tvCancel, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clAddCalendarDialogRoot = clAddCalendarDialogRoot;
    this.clCompanyList = clCompanyList;
    this.clTop = clTop;
    this.recyclerview = recyclerview;
    this.tvCancel = tvCancel;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogMessageCompanyLsitBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      // The root cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any missing id can be reported.
      ConstraintLayout clAddCalendarDialogRoot = (ConstraintLayout) rootView;

      id = R.id.clCompanyList;
      ConstraintLayout clCompanyList = ViewBindings.findChildViewById(rootView, R.id.clCompanyList);
      if (clCompanyList == null) {
        break missingId;
      }

      id = R.id.clTop;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, R.id.clTop);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, R.id.recyclerview);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, R.id.tvCancel);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as clAddCalendarDialogRoot.
      return new DialogMessageCompanyLsitBinding((ConstraintLayout) rootView,
          clAddCalendarDialogRoot, clCompanyList, clTop, recyclerview, tvCancel, tvTitle);
    }
    // Example: if clCompanyList, clTop and recyclerview are found but tvCancel is not, id is
    // R.id.tvCancel and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
