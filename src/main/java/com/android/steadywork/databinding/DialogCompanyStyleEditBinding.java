/*
 * Gives typed access to the views of the company style edit dialog: three inner sections, a top
 * bar, a colour dot, a colour list, a remark editor and tag view, an edit icon, and the cancel,
 * save and title texts. inflate builds the layout and passes its root to bind. bind looks up
 * fourteen child ids in order and stops at the first one missing. The root view itself is exposed
 * twice, through getRoot and as clAddCalendarDialogRoot.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.steadywork.R;
import com.android.steadywork.app.widget.ColoredDotView;
import com.android.steadywork.app.widget.tagView.TagView;
import com.yz.fastimage.FastImageView;

public final class DialogCompanyStyleEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cl1;

  @NonNull
  public final ConstraintLayout cl2;

  @NonNull
  public final ConstraintLayout cl3;

  @NonNull
  public final ConstraintLayout clAddCalendarDialogRoot;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ColoredDotView colorDotView;

  @NonNull
  public final EditText etCompanyRemark;

  @NonNull
  public final FastImageView ivEdit;

  @NonNull
  public final RecyclerView rvColor;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final TagView tvCompanyRemark;

  @NonNull
  public final TextView tvCompanyRemarkTitle;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTitle;

  private DialogCompanyStyleEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cl1, @NonNull ConstraintLayout cl2, @NonNull ConstraintLayout cl3,
      @NonNull ConstraintLayout clAddCalendarDialogRoot, @NonNull ConstraintLayout clTop,
      @NonNull ColoredDotView colorDotView, @NonNull EditText etCompanyRemark,
      @NonNull FastImageView ivEdit, @NonNull RecyclerView rvColor, @NonNull TextView tvCancel,
      @NonNull TextView tvCompanyName, @NonNull TagView tvCompanyRemark,
      @NonNull TextView tvCompanyRemarkTitle, @NonNull TextView tvSave,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cl1 = cl1;
    this.cl2 = cl2;
    this.cl3 = cl3;
    this.clAddCalendarDialogRoot = clAddCalendarDialogRoot;
    this.clTop = clTop;
    this.colorDotView = colorDotView;
    this.etCompanyRemark = etCompanyRemark;
    this.ivEdit = ivEdit;
    this.rvColor = rvColor;
    this.tvCancel = tvCancel;
    this.tvCompanyName = tvCompanyName;
    this.tvCompanyRemark = tvCompanyRemark;
    this.tvCompanyRemarkTitle = tvCompanyRemarkTitle;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCompanyStyleEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets default layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCompanyStyleEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets a non-null parent shape the layout params without
    // adding the view; the addView call does the adding only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_company_style_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCompanyStyleEditBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup. For example, if cl1 and cl2 resolve but cl3 does not,
    // the break leaves R.id.cl3 here and skips every later lookup.
    int id;
    missingId: {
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

      // The root itself stands for this field, so there is no lookup and no null check. Because id
      // is not changed here, a failure at clTop reports R.id.clTop, not this root.
      ConstraintLayout clAddCalendarDialogRoot = (ConstraintLayout) rootView;

      id = R.id.clTop;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.colorDotView;
      // findChildViewById returns its result typed to the variable, so a view of another class
      // under this id fails with ClassCastException, not with the missing-view message.
      ColoredDotView colorDotView = ViewBindings.findChildViewById(rootView, id);
      if (colorDotView == null) {
        break missingId;
      }

      id = R.id.etCompanyRemark;
      EditText etCompanyRemark = ViewBindings.findChildViewById(rootView, id);
      if (etCompanyRemark == null) {
        break missingId;
      }

      id = R.id.ivEdit;
      FastImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.rvColor;
      RecyclerView rvColor = ViewBindings.findChildViewById(rootView, id);
      if (rvColor == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvCompanyName;
      TextView tvCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyName == null) {
        break missingId;
      }

      id = R.id.tvCompanyRemark;
      // Declared as TagView although the name reads like a text field; the lookup accepts only a
      // view of that class under this id.
      TagView tvCompanyRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyRemark == null) {
        break missingId;
      }

      id = R.id.tvCompanyRemarkTitle;
      TextView tvCompanyRemarkTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyRemarkTitle == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root goes in twice, as the layout root and as clAddCalendarDialogRoot, and the cast
      // requires it to be a ConstraintLayout.
      return new DialogCompanyStyleEditBinding((ConstraintLayout) rootView, cl1, cl2, cl3,
          clAddCalendarDialogRoot, clTop, colorDotView, etCompanyRemark, ivEdit, rvColor, tvCancel,
          tvCompanyName, tvCompanyRemark, tvCompanyRemarkTitle, tvSave, tvTitle);
    }
    // Runs only after a break; getResourceName turns the failing id into its full resource name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
