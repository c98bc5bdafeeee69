/*
 * Holds the views of item_main_tab_more, which uses the same four child ids as the main tab item.
 * Here the root is a ConstraintLayout and the icon is a FastImageView. inflate builds the layout
 * detached, attaches it when asked, and passes the root to bind. bind resolves the children in a
 * fixed order and throws on the first one that is missing. Because the ids are shared, which
 * layout was inflated decides the icon's class, and so which of the two bindings fits.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.steadywork.R;
import com.tencent.qcloud.tuicore.component.UnreadCountTextView;
import com.yz.fastimage.FastImageView;

public final class ItemMainTabMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flIcon;

  @NonNull
  public final FastImageView ivIcon;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final UnreadCountTextView viewUnread;

  private ItemMainTabMoreBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flIcon,
      @NonNull FastImageView ivIcon, @NonNull TextView tvName,
      @NonNull UnreadCountTextView viewUnread) {
    this.rootView = rootView;
    this.flIcon = flIcon;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
    this.viewUnread = viewUnread;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainTabMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_* attributes are not applied and the caller must
    // attach the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainTabMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and attached by hand, so bind always receives the inflated
    // root. A null parent with attachToParent true fails.
    View root = inflater.inflate(R.layout.item_main_tab_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainTabMoreBinding bind(@NonNull View rootView) {
    // Remembers the id being looked up, so that the message after a break names the view that is
    // missing.
    int id;
    missingId: {
      id = R.id.fl_icon;
      FrameLayout flIcon = ViewBindings.findChildViewById(rootView, id);
      if (flIcon == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      // If this id belongs to a plain ImageView, as in item_main_tab, the assignment throws
      // ClassCastException instead of breaking out.
      FastImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.view_unread;
      UnreadCountTextView viewUnread = ViewBindings.findChildViewById(rootView, id);
      if (viewUnread == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; binding a view from item_main_tab fails here or at the
      // icon cast.
      return new ItemMainTabMoreBinding((ConstraintLayout) rootView, flIcon, ivIcon, tvName,
          viewUnread);
    }
    // Builds the full resource name for the failed id, such as package:id/fl_icon, and throws it
    // as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
