/*
 * Wraps the dialog_calendar_permission layout and exposes its views as typed, non-null fields, so
 * callers need no findViewById calls. An instance comes either from inflate, which builds the view
 * tree from the layout resource, or from bind, which takes a tree that already exists; both paths
 * end in bind. bind looks up every required child by id in a fixed order and builds the binding
 * only when all of them are found; otherwise it throws, naming the first missing id. Instances
 * only hold view references, and they are fixed once the instance is built.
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
import com.android.steadywork.app.widget.button.CommonButton;
import com.yz.fastimage.FastImageView;

/**
 * Every field is final and is set once from the views that bind resolved, so a binding keeps
 * pointing at the same view objects for as long as it is held.
 */
public final class DialogCalendarPermissionBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot; bind passes the same object here and to the public root
   * field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonButton btnDelete;

  @NonNull
  public final ConstraintLayout cl1;

  @NonNull
  public final ConstraintLayout cl2;

  @NonNull
  public final ConstraintLayout cl3;

  @NonNull
  public final ConstraintLayout cl4;

  @NonNull
  public final ConstraintLayout clCard1;

  @NonNull
  public final ConstraintLayout clCard2;

  @NonNull
  public final ConstraintLayout clCreateType;

  @NonNull
  public final ConstraintLayout clCreateTypeRoot;

  @NonNull
  public final FastImageView ivAvatar;

  @NonNull
  public final FastImageView ivCancel;

  @NonNull
  public final FastImageView ivCheck1;

  @NonNull
  public final FastImageView ivCheck2;

  @NonNull
  public final FastImageView ivCheck3;

  @NonNull
  public final FastImageView ivExample;

  @NonNull
  public final FastImageView ivP1;

  @NonNull
  public final FastImageView ivP2;

  @NonNull
  public final FastImageView ivP3;

  @NonNull
  public final FastImageView ivSwitch;

  /**
   * The same object as rootView, not a separate child: bind casts the passed root and hands it to
   * the constructor twice, so there is no lookup for it.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView rvScheduleType;

  @NonNull
  public final TextView selectALl;

  @NonNull
  public final TextView tvCreateType;

  @NonNull
  public final TextView tvDepartment;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvManage;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvView;

  /**
   * Private, so an instance can only come from bind, which has checked every argument for null
   * before calling it.
   */
  private DialogCalendarPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonButton btnDelete, @NonNull ConstraintLayout cl1, @NonNull ConstraintLayout cl2,
      @NonNull ConstraintLayout cl3, @NonNull ConstraintLayout cl4,
      @NonNull ConstraintLayout clCard1, @NonNull ConstraintLayout clCard2,
      @NonNull ConstraintLayout clCreateType, @NonNull ConstraintLayout clCreateTypeRoot,
      @NonNull FastImageView ivAvatar, @NonNull FastImageView ivCancel,
      @NonNull FastImageView ivCheck1, @NonNull FastImageView ivCheck2,
      @NonNull FastImageView ivCheck3, @NonNull FastImageView ivExample, @NonNull FastImageView ivP1,
      @NonNull FastImageView ivP2, @NonNull FastImageView ivP3, @NonNull FastImageView ivSwitch,
      @NonNull ConstraintLayout root, @NonNull RecyclerView rvScheduleType,
      @NonNull TextView selectALl, @NonNull TextView tvCreateType, @NonNull TextView tvDepartment,
      @NonNull TextView tvEdit, @NonNull TextView tvManage, @NonNull TextView tvName,
      @NonNull TextView tvNotice, @NonNull TextView tvState, @NonNull TextView tvView) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.cl1 = cl1;
    this.cl2 = cl2;
    this.cl3 = cl3;
    this.cl4 = cl4;
    this.clCard1 = clCard1;
    this.clCard2 = clCard2;
    this.clCreateType = clCreateType;
    this.clCreateTypeRoot = clCreateTypeRoot;
    this.ivAvatar = ivAvatar;
    this.ivCancel = ivCancel;
    this.ivCheck1 = ivCheck1;
    this.ivCheck2 = ivCheck2;
    this.ivCheck3 = ivCheck3;
    this.ivExample = ivExample;
    this.ivP1 = ivP1;
    this.ivP2 = ivP2;
    this.ivP3 = ivP3;
    this.ivSwitch = ivSwitch;
    this.root = root;
    this.rvScheduleType = rvScheduleType;
    this.selectALl = selectALl;
    this.tvCreateType = tvCreateType;
    this.tvDepartment = tvDepartment;
    this.tvEdit = tvEdit;
    this.tvManage = tvManage;
    this.tvName = tvName;
    this.tvNotice = tvNotice;
    this.tvState = tvState;
    this.tvView = tvView;
  }

  /**
   * Returns the outermost view, the one to host in a dialog or add to a parent; every child field
   * sits beneath it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent: the root gets no layout params from a container and is
   * not attached, so the caller must place getRoot() somewhere itself.
   */
  @NonNull
  public static DialogCalendarPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCalendarPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so LayoutInflater returns the layout's own root
    // rather than the parent; a non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.dialog_calendar_permission, parent, false);
    // parent must be non-null when attachToParent is true, or addView is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths go through bind, so a layout that lacks a required id fails in the same
    // way as a direct bind call.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout that holds all 29 looked-up ids; a missing id ends in
   * NullPointerException, and a root of another type ends in ClassCastException.
   */
  @NonNull
  public static DialogCalendarPermissionBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one leaves the block with its id.
    int id;
    // The return at the end of this block is its only normal exit, so reaching the code after it
    // means some lookup returned null. Lookups run top to bottom, so only the first gap is
    // reported: if cl2 and tvName are both absent, the error names cl2.
    missingId: {
      id = R.id.btnDelete;
      // findChildViewById searches below rootView and returns null instead of throwing when no
      // view has the id; a view with that id but of the wrong class fails at this assignment with
      // ClassCastException.
      CommonButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.cl1;
      ConstraintLayout cl1 = ViewBindings.findChildViewById(rootView, id);
      if (cl1 == null) {
        break missingId;
      }

      id = R.id.cl2;
      ConstraintLayout cl2 = ViewBindings.findChildViewById(rootView, id);
      if (cl2 == null) {
        break missingId;
      }

      id = R.id.cl3;
      ConstraintLayout cl3 = ViewBindings.findChildViewById(rootView, id);
      if (cl3 == null) {
        break missingId;
      }

      id = R.id.cl4;
      ConstraintLayout cl4 = ViewBindings.findChildViewById(rootView, id);
      if (cl4 == null) {
        break missingId;
      }

      id = R.id.clCard1;
      ConstraintLayout clCard1 = ViewBindings.findChildViewById(rootView, id);
      if (clCard1 == null) {
        break missingId;
      }

      id = R.id.clCard2;
      ConstraintLayout clCard2 = ViewBindings.findChildViewById(rootView, id);
      if (clCard2 == null) {
        break missingId;
      }

      id = R.id.cl_create_type;
      ConstraintLayout clCreateType = ViewBindings.findChildViewById(rootView, id);
      if (clCreateType == null) {
        break missingId;
      }

      id = R.id.cl_create_type_root;
      ConstraintLayout clCreateTypeRoot = ViewBindings.findChildViewById(rootView, id);
      if (clCreateTypeRoot == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      FastImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivCancel;
      FastImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.ivCheck1;
      FastImageView ivCheck1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck1 == null) {
        break missingId;
      }

      id = R.id.ivCheck2;
      FastImageView ivCheck2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck2 == null) {
        break missingId;
      }

      id = R.id.ivCheck3;
      FastImageView ivCheck3 = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck3 == null) {
        break missingId;
      }

      id = R.id.ivExample;
      FastImageView ivExample = ViewBindings.findChildViewById(rootView, id);
      if (ivExample == null) {
        break missingId;
      }

      id = R.id.ivP1;
      FastImageView ivP1 = ViewBindings.findChildViewById(rootView, id);
      if (ivP1 == null) {
        break missingId;
      }

      id = R.id.ivP2;
      FastImageView ivP2 = ViewBindings.findChildViewById(rootView, id);
      if (ivP2 == null) {
        break missingId;
      }

      id = R.id.ivP3;
      FastImageView ivP3 = ViewBindings.findChildViewById(rootView, id);
      if (ivP3 == null) {
        break missingId;
      }

      id = R.id.ivSwitch;
      FastImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
        break missingId;
      }

      // The passed view is the layout root itself, so it is cast rather than looked up; a root
      // that is not a ConstraintLayout throws ClassCastException here, after the nineteen lookups
      // above have succeeded.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.rvScheduleType;
      RecyclerView rvScheduleType = ViewBindings.findChildViewById(rootView, id);
      if (rvScheduleType == null) {
        break missingId;
      }

      // The lookup uses the layout's own mixed-case id, selectALl, because R.id names follow the
      // layout's spelling exactly.
      id = R.id.selectALl;
      TextView selectALl = ViewBindings.findChildViewById(rootView, id);
      if (selectALl == null) {
        break missingId;
      }

      id = R.id.tv_create_type;
      TextView tvCreateType = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateType == null) {
        break missingId;
      }

      id = R.id.tvDepartment;
      TextView tvDepartment = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartment == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tvManage;
      TextView tvManage = ViewBindings.findChildViewById(rootView, id);
      if (tvManage == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNotice;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tvState;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tvView;
      TextView tvView = ViewBindings.findChildViewById(rootView, id);
      if (tvView == null) {
        break missingId;
      }

      // Reached only after all 29 lookups succeed, so every argument is non-null, as the field
      // annotations promise; rootView and root are passed as the same object.
      return new DialogCalendarPermissionBinding((ConstraintLayout) rootView, btnDelete, cl1, cl2,
          cl3, cl4, clCard1, clCard2, clCreateType, clCreateTypeRoot, ivAvatar, ivCancel, ivCheck1,
          ivCheck2, ivCheck3, ivExample, ivP1, ivP2, ivP3, ivSwitch, root, rvScheduleType,
          selectALl, tvCreateType, tvDepartment, tvEdit, tvManage, tvName, tvNotice, tvState,
          tvView);
    }
    // Turns the numeric id into its full resource name in package:type/entry form; for example, a
    // layout without cl3 gives a name ending in id/cl3.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the gap when bind runs, naming the view, instead of leaving a null field that a
    // caller would hit later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
