/*
 * Binds the views of the item_message_company layout into typed fields. Callers get an instance
 * through inflate, which inflates and then calls bind, or through bind on an existing view. bind
 * looks up three children by id in order and throws on the first one absent.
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
import com.android.steadywork.app.widget.tagView.TagView;
import com.yz.fastimage.FastImageView;

public final class ItemMessageCompanyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FastImageView orderView;

  /**
   * The same object as rootView: bind casts the root into this field rather than searching for it,
   * so root and getRoot() return one view.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TagView tagCompany;

  @NonNull
  public final TextView tvTitle;

  private ItemMessageCompanyBinding(@NonNull ConstraintLayout rootView,
      @NonNull FastImageView orderView, @NonNull ConstraintLayout root,
      @NonNull TagView tagCompany, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.orderView = orderView;
    this.root = root;
    this.tagCompany = tagCompany;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so layout parameters come from it; when
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.item_message_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageCompanyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.orderView;
      FastImageView orderView = ViewBindings.findChildViewById(rootView, id);
      if (orderView == null) {
        break missingId;
      }

      // Taken by cast instead of findChildViewById, which searches only the root's children and
      // would not match the root's own id.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tagCompany;
      TagView tagCompany = ViewBindings.findChildViewById(rootView, id);
      if (tagCompany == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemMessageCompanyBinding((ConstraintLayout) rootView, orderView, root, tagCompany,
          tvTitle);
    }
    // id holds the last id tried, the one whose lookup returned null; for example, a missing
    // tagCompany is reported and tv_title is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
