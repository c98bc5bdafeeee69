/*
 * Wraps the image_edit_opt_layout layout, which provides nineteen required child views, among them
 * mode radio buttons with their radio group, two color groups and two view switchers. inflate
 * creates the tree and calls bind. bind finds each child by id in a fixed order, and the private
 * constructor copies the results into public final fields. A binding exists only when all nineteen
 * lookups succeed; otherwise bind throws, naming the first id in that order that was not found.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.steadywork.R;
import com.lanvitec.view.IMGColorGroup;
import com.lanvitec.view.IMGColorRadio;

public final class ImageEditOptLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnClip;

  /**
   * btnText is declared as ImageView, not ImageButton, so only ImageView members are reachable on
   * it without a cast.
   */
  @NonNull
  public final ImageView btnText;

  @NonNull
  public final ImageButton btnUndo;

  @NonNull
  public final IMGColorGroup cgColors;

  @NonNull
  public final IMGColorGroup cgColorsHighlighter;

  @NonNull
  public final IMGColorRadio crRed;

  @NonNull
  public final IMGColorRadio crYellow;

  @NonNull
  public final LinearLayout layoutOpSub;

  @NonNull
  public final RadioButton rbArrow;

  @NonNull
  public final RadioButton rbBox;

  @NonNull
  public final RadioButton rbDoodle;

  @NonNull
  public final RadioButton rbHighlighter;

  @NonNull
  public final RadioButton rbMosaic;

  @NonNull
  public final RadioButton rbRound;

  @NonNull
  public final RadioGroup rgModes;

  /**
   * Despite the shared prefix, tvCancel is declared as ImageView and tvDone as TextView, so text
   * methods exist only on tvDone.
   */
  @NonNull
  public final ImageView tvCancel;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final ViewSwitcher vsOpSub;

  @NonNull
  public final ViewSwitcher vsOpSubHighlighter;

  @NonNull
  public static ImageEditOptLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageEditOptLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout parameters and returns the layout root for bind. A
    // true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.image_edit_opt_layout, parent, false);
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

  private ImageEditOptLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnClip, @NonNull ImageView btnText, @NonNull ImageButton btnUndo,
      @NonNull IMGColorGroup cgColors, @NonNull IMGColorGroup cgColorsHighlighter,
      @NonNull IMGColorRadio crRed, @NonNull IMGColorRadio crYellow,
      @NonNull LinearLayout layoutOpSub, @NonNull RadioButton rbArrow, @NonNull RadioButton rbBox,
      @NonNull RadioButton rbDoodle, @NonNull RadioButton rbHighlighter,
      @NonNull RadioButton rbMosaic, @NonNull RadioButton rbRound, @NonNull RadioGroup rgModes,
      @NonNull ImageView tvCancel, @NonNull TextView tvDone, @NonNull ViewSwitcher vsOpSub,
      @NonNull ViewSwitcher vsOpSubHighlighter) {
    this.rootView = rootView;
    this.btnClip = btnClip;
    this.btnText = btnText;
    this.btnUndo = btnUndo;
    this.cgColors = cgColors;
    this.cgColorsHighlighter = cgColorsHighlighter;
    this.crRed = crRed;
    this.crYellow = crYellow;
    this.layoutOpSub = layoutOpSub;
    this.rbArrow = rbArrow;
    this.rbBox = rbBox;
    this.rbDoodle = rbDoodle;
    this.rbHighlighter = rbHighlighter;
    this.rbMosaic = rbMosaic;
    this.rbRound = rbRound;
    this.rgModes = rgModes;
    this.tvCancel = tvCancel;
    this.tvDone = tvDone;
    this.vsOpSub = vsOpSub;
    this.vsOpSubHighlighter = vsOpSubHighlighter;
  }

  @NonNull
  public static ImageEditOptLayoutBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // Each null lookup breaks here with id still set to the id being searched for. If cr_red is
    // missing, id equals R.id.cr_red at the break. The later lookups, from layout_op_sub to
    // vs_op_sub_highlighter, are never made, even if some of those views are missing too.
    missingId: {
      id = R.id.btn_clip;
      // findChildViewById is generic, so a view with this id of a different class throws
      // ClassCastException on this assignment rather than leading to the missing-id exception.
      ImageButton btnClip = ViewBindings.findChildViewById(rootView, id);
      if (btnClip == null) {
        break missingId;
      }

      id = R.id.btn_text;
      ImageView btnText = ViewBindings.findChildViewById(rootView, id);
      if (btnText == null) {
        break missingId;
      }

      id = R.id.btn_undo;
      ImageButton btnUndo = ViewBindings.findChildViewById(rootView, id);
      if (btnUndo == null) {
        break missingId;
      }

      id = R.id.cg_colors;
      IMGColorGroup cgColors = ViewBindings.findChildViewById(rootView, id);
      if (cgColors == null) {
        break missingId;
      }

      id = R.id.cg_colors_highlighter;
      IMGColorGroup cgColorsHighlighter = ViewBindings.findChildViewById(rootView, id);
      if (cgColorsHighlighter == null) {
        break missingId;
      }

      id = R.id.cr_red;
      IMGColorRadio crRed = ViewBindings.findChildViewById(rootView, id);
      if (crRed == null) {
        break missingId;
      }

      id = R.id.cr_yellow;
      IMGColorRadio crYellow = ViewBindings.findChildViewById(rootView, id);
      if (crYellow == null) {
        break missingId;
      }

      id = R.id.layout_op_sub;
      LinearLayout layoutOpSub = ViewBindings.findChildViewById(rootView, id);
      if (layoutOpSub == null) {
        break missingId;
      }

      // The radio buttons are found by their own ids rather than through rgModes, so each must
      // carry an id of its own somewhere under the root.
      id = R.id.rb_arrow;
      RadioButton rbArrow = ViewBindings.findChildViewById(rootView, id);
      if (rbArrow == null) {
        break missingId;
      }

      id = R.id.rb_box;
      RadioButton rbBox = ViewBindings.findChildViewById(rootView, id);
      if (rbBox == null) {
        break missingId;
      }

      id = R.id.rb_doodle;
      RadioButton rbDoodle = ViewBindings.findChildViewById(rootView, id);
      if (rbDoodle == null) {
        break missingId;
      }

      id = R.id.rb_highlighter;
      RadioButton rbHighlighter = ViewBindings.findChildViewById(rootView, id);
      if (rbHighlighter == null) {
        break missingId;
      }

      id = R.id.rb_mosaic;
      RadioButton rbMosaic = ViewBindings.findChildViewById(rootView, id);
      if (rbMosaic == null) {
        break missingId;
      }

      id = R.id.rb_round;
      RadioButton rbRound = ViewBindings.findChildViewById(rootView, id);
      if (rbRound == null) {
        break missingId;
      }

      id = R.id.rg_modes;
      RadioGroup rgModes = ViewBindings.findChildViewById(rootView, id);
      if (rgModes == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      ImageView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_done;
      TextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.vs_op_sub;
      ViewSwitcher vsOpSub = ViewBindings.findChildViewById(rootView, id);
      if (vsOpSub == null) {
        break missingId;
      }

      id = R.id.vs_op_sub_highlighter;
      ViewSwitcher vsOpSubHighlighter = ViewBindings.findChildViewById(rootView, id);
      if (vsOpSubHighlighter == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Many neighbours share a type,
      // such as the six RadioButton parameters, so swapping two still compiles but stores views in
      // the wrong fields. The cast also requires the root to be a LinearLayout.
      return new ImageEditOptLayoutBinding((LinearLayout) rootView, btnClip, btnText, btnUndo,
          cgColors, cgColorsHighlighter, crRed, crYellow, layoutOpSub, rbArrow, rbBox, rbDoodle,
          rbHighlighter, rbMosaic, rbRound, rgModes, tvCancel, tvDone, vsOpSub,
          vsOpSubHighlighter);
    }
    // The numeric id is turned into its package:type/name form so the exception message identifies
    // the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
