/*
 * Binds the title bar layout to typed fields, so callers can reach its views without repeated
 * lookups. Callers either inflate the layout or pass an already inflated view to bind. bind finds
 * each child by id in a fixed order, then either builds the binding or throws, naming the first id
 * it could not find. The root view is a RelativeLayout and is exposed through both getRoot and the
 * titleLayout field.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.steadywork.R;
import com.yz.fastimage.FastImageView;

public final class LayoutTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FastImageView leftClose;

  @NonNull
  public final FastImageView leftIcon;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout middleContainer;

  @NonNull
  public final FastImageView middleIcon;

  @NonNull
  public final TextView rightBtn;

  @NonNull
  public final FastImageView rightIcon;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView title;

  /**
   * Same object as the root view. bind does not search for it, because findChildViewById only
   * looks among the root's descendants.
   */
  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView tvLeft;

  private LayoutTitleBinding(@NonNull RelativeLayout rootView, @NonNull FastImageView leftClose,
      @NonNull FastImageView leftIcon, @NonNull View line, @NonNull LinearLayout middleContainer,
      @NonNull FastImageView middleIcon, @NonNull TextView rightBtn,
      @NonNull FastImageView rightIcon, @NonNull TextView rightText, @NonNull View statusBar,
      @NonNull TextView title, @NonNull RelativeLayout titleLayout, @NonNull TextView tvLeft) {
    this.rootView = rootView;
    this.leftClose = leftClose;
    this.leftIcon = leftIcon;
    this.line = line;
    this.middleContainer = middleContainer;
    this.middleIcon = middleIcon;
    this.rightBtn = rightBtn;
    this.rightIcon = rightIcon;
    this.rightText = rightText;
    this.statusBar = statusBar;
    this.title = title;
    this.titleLayout = titleLayout;
    this.tvLeft = tvLeft;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false still lets the parent supply layout parameters
    // for the new root. Attaching is done separately below, so bind always receives the inflated
    // view rather than the parent.
    View root = inflater.inflate(R.layout.layout_title, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitleBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each lookup stores its id in id before searching, so when a break leaves this block, id
    // holds the one that was not found. For example, if left_close and left_icon resolve but line
    // does not, the message reports the resource name of R.id.line.
    missingId: {
      id = R.id.left_close;
      FastImageView leftClose = ViewBindings.findChildViewById(rootView, id);
      if (leftClose == null) {
        break missingId;
      }

      id = R.id.left_icon;
      FastImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.middle_container;
      LinearLayout middleContainer = ViewBindings.findChildViewById(rootView, id);
      if (middleContainer == null) {
        break missingId;
      }

      id = R.id.middleIcon;
      FastImageView middleIcon = ViewBindings.findChildViewById(rootView, id);
      if (middleIcon == null) {
        break missingId;
      }

      id = R.id.right_btn;
      TextView rightBtn = ViewBindings.findChildViewById(rootView, id);
      if (rightBtn == null) {
        break missingId;
      }

      id = R.id.right_icon;
      FastImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.right_text;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a RelativeLayout.
      RelativeLayout titleLayout = (RelativeLayout) rootView;

      id = R.id.tv_left;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      return new LayoutTitleBinding((RelativeLayout) rootView, leftClose, leftIcon, line,
          middleContainer, middleIcon, rightBtn, rightIcon, rightText, statusBar, title,
          titleLayout, tvLeft);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
