/*
 * Holds the views of item_main_tab: a LinearLayout root with an icon frame, an ImageView icon, a
 * name label and an unread-count badge. inflate builds the layout detached, attaches it only on
 * request, and delegates to bind. bind resolves the four children by id, in order, and throws if
 * any is absent. Only the frame, icon, label and badge are looked up; the root is cast directly.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.steadywork.R;
import com.tencent.qcloud.tuicore.component.UnreadCountTextView;

public final class ItemMainTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flIcon;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final UnreadCountTextView viewUnread;

  private ItemMainTabBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flIcon,
      @NonNull ImageView ivIcon, @NonNull TextView tvName,
      @NonNull UnreadCountTextView viewUnread) {
    this.rootView = rootView;
    this.flIcon = flIcon;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
    this.viewUnread = viewUnread;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view detached with no parent layout params; the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the returned view as the tab root. When attachToParent is true,
    // parent must not be null or addView fails.
    View root = inflater.inflate(R.layout.item_main_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainTabBinding bind(@NonNull View rootView) {
    // Carries the last id tried, so the exception reports the view whose lookup returned null.
    int id;
    // Breaking out of this block skips the constructor and falls through to the exception.
    missingId: {
      id = R.id.fl_icon;
      FrameLayout flIcon = ViewBindings.findChildViewById(rootView, id);
      if (flIcon == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.view_unread;
      // The badge must be an UnreadCountTextView. A plain TextView with this id would make the
      // generic lookup's assignment throw ClassCastException.
      UnreadCountTextView viewUnread = ViewBindings.findChildViewById(rootView, id);
      if (viewUnread == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's root is not a LinearLayout.
      return new ItemMainTabBinding((LinearLayout) rootView, flIcon, ivIcon, tvName, viewUnread);
    }
    // getResourceName gives the package:id/entry form, for example for view_unread if only the
    // badge is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
