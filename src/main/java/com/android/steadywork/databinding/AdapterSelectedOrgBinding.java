/*
 * Wraps the views of the adapter_selected_org row with plain view binding, without data binding's
 * dirty flags or rebinds. inflate builds the view tree and hands it to bind. bind looks up each
 * required child by id and throws on the first one absent. The top LinearLayout is both the value
 * getRoot returns and the llOrg field.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.steadywork.R;
import com.yz.fastimage.FastImageView;

public final class AdapterSelectedOrgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FastImageView ivDelete;

  @NonNull
  public final LinearLayout llOrg;

  @NonNull
  public final TextView tvName;

  @NonNull
  public static AdapterSelectedOrgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSelectedOrgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so parent only supplies layout params. The row is added
    // by hand below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_selected_org, parent, false);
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

  private AdapterSelectedOrgBinding(@NonNull LinearLayout rootView,
      @NonNull FastImageView ivDelete, @NonNull LinearLayout llOrg, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.llOrg = llOrg;
    this.tvName = tvName;
  }

  @NonNull
  public static AdapterSelectedOrgBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup break out with id still naming that view. For
    // example, a layout without tv_name leaves id at R.id.tv_name for the message below.
    missingId: {
      id = R.id.iv_delete;
      FastImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      // llOrg is the root view itself, so this cast throws if the layout's top view is not a
      // LinearLayout.
      LinearLayout llOrg = (LinearLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new AdapterSelectedOrgBinding((LinearLayout) rootView, ivDelete, llOrg, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
