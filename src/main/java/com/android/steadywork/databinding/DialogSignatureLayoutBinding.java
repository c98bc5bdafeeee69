/*
 * Builds the signature dialog's binding over a ConstraintLayout root. inflate creates the
 * dialog_signature_layout tree and passes it to bind, which makes eleven child lookups. Seven are
 * required: agreeUseAgain, btnClear, ivLand, ivSelect, signatureView, tvFinish and viewSelect.
 * Four are optional: clSignatureBg, ivClose, line and tvTitle. The main field is not looked up but
 * is the root itself. A missing required child throws a NullPointerException naming it, while an
 * absent optional child becomes a null field.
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
import com.android.steadywork.app.widget.ColoredDotView;
import com.android.steadywork.app.widget.SignatureView;
import com.yz.fastimage.FastImageView;

public final class DialogSignatureLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView agreeUseAgain;

  @NonNull
  public final TextView btnClear;

  @Nullable
  public final ConstraintLayout clSignatureBg;

  @Nullable
  public final FastImageView ivClose;

  @NonNull
  public final FastImageView ivLand;

  @NonNull
  public final FastImageView ivSelect;

  @Nullable
  public final View line;

  /**
   * Refers to the same object as rootView, so main and getRoot() are interchangeable.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final SignatureView signatureView;

  @NonNull
  public final TextView tvFinish;

  @Nullable
  public final TextView tvTitle;

  @NonNull
  public final ColoredDotView viewSelect;

  private DialogSignatureLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView agreeUseAgain, @NonNull TextView btnClear,
      @Nullable ConstraintLayout clSignatureBg, @Nullable FastImageView ivClose,
      @NonNull FastImageView ivLand, @NonNull FastImageView ivSelect, @Nullable View line,
      @NonNull ConstraintLayout main, @NonNull SignatureView signatureView,
      @NonNull TextView tvFinish, @Nullable TextView tvTitle, @NonNull ColoredDotView viewSelect) {
    this.rootView = rootView;
    this.agreeUseAgain = agreeUseAgain;
    this.btnClear = btnClear;
    this.clSignatureBg = clSignatureBg;
    this.ivClose = ivClose;
    this.ivLand = ivLand;
    this.ivSelect = ivSelect;
    this.line = line;
    this.main = main;
    this.signatureView = signatureView;
    this.tvFinish = tvFinish;
    this.tvTitle = tvTitle;
    this.viewSelect = viewSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSignatureLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSignatureLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; with attachToParent true it must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.dialog_signature_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSignatureLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing required view; id then holds that view's id.
    // Views absent from some layout variants stay null.
    int id;
    missingId: {
      id = R.id.agreeUseAgain;
      // Lookups run in field order, so the error names the first missing required view; with
      // agreeUseAgain and ivLand both absent it names agreeUseAgain.
      TextView agreeUseAgain = ViewBindings.findChildViewById(rootView, id);
      if (agreeUseAgain == null) {
        break missingId;
      }

      id = R.id.btnClear;
      TextView btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.clSignatureBg;
      // The id set here is overwritten by the next required lookup before any break can run, so an
      // optional view's id is never the one reported.
      ConstraintLayout clSignatureBg = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ivClose;
      FastImageView ivClose = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ivLand;
      FastImageView ivLand = ViewBindings.findChildViewById(rootView, id);
      if (ivLand == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      FastImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);

      // main comes from the root rather than a child lookup, so it needs no null check; a
      // non-ConstraintLayout root throws a ClassCastException here, before signatureView is looked
      // up.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.signatureView;
      // SignatureView and ColoredDotView results are cast at assignment, so a view with the right
      // id but another class throws a ClassCastException instead of breaking.
      SignatureView signatureView = ViewBindings.findChildViewById(rootView, id);
      if (signatureView == null) {
        break missingId;
      }

      id = R.id.tvFinish;
      TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);

      id = R.id.viewSelect;
      ColoredDotView viewSelect = ViewBindings.findChildViewById(rootView, id);
      if (viewSelect == null) {
        break missingId;
      }

      // rootView was already cast once for main; this second cast yields the same object for
      // rootView.
      return new DialogSignatureLayoutBinding((ConstraintLayout) rootView, agreeUseAgain, btnClear,
          clSignatureBg, ivClose, ivLand, ivSelect, line, main, signatureView, tvFinish, tvTitle,
          viewSelect);
    }
    // Reached only after a break on a required view, so id names one of the seven required
    // children.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
