/*
 * Binds the item_contact_company layout: a ConstraintLayout root holding a FastImageView, a
 * TextView and a plain View. inflate produces the view tree and passes it to bind. bind resolves
 * iv_icon, tv_content and view_line in that order, and either returns a binding holding all three
 * or throws with the name of the first ID not found.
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

public final class ItemContactCompanyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FastImageView ivIcon;

  @NonNull
  public final TextView tvContent;

  /**
   * Typed as a plain View, so any view class found under view_line satisfies the lookup.
   */
  @NonNull
  public final View viewLine;

  private ItemContactCompanyBinding(@NonNull ConstraintLayout rootView,
      @NonNull FastImageView ivIcon, @NonNull TextView tvContent, @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvContent = tvContent;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The item is inflated unattached so the inflater returns the item rather than the parent.
    // addView then attaches it when asked, which needs the parent to be non-null.
    View root = inflater.inflate(R.layout.item_contact_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactCompanyBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_icon;
      FastImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root is cast, not looked up, so the layout's root element must be a ConstraintLayout
      // or this throws ClassCastException.
      return new ItemContactCompanyBinding((ConstraintLayout) rootView, ivIcon, tvContent,
          viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
