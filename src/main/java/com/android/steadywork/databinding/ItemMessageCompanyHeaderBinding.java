/*
 * Binds the two child views of the item_message_company_header layout, tagCompany and tv_title,
 * into typed fields under a ConstraintLayout root. Both inflate methods end in bind, which can
 * also be called on an already inflated view. It checks the ids in order and throws naming the
 * first one not found, so a built instance never holds a null view.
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

public final class ItemMessageCompanyHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TagView tagCompany;

  @NonNull
  public final TextView tvTitle;

  private ItemMessageCompanyHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TagView tagCompany, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tagCompany = tagCompany;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageCompanyHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageCompanyHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root for that container; addView then
    // attaches it only on request, and that path requires a non-null parent.
    View root = inflater.inflate(R.layout.item_message_company_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageCompanyHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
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

      // The cast requires the root view to be a ConstraintLayout.
      return new ItemMessageCompanyHeaderBinding((ConstraintLayout) rootView, tagCompany, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
