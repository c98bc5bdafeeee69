/*
 * Binds the loading dialog layout, whose LinearLayout root contains a tip TextView and a
 * ProgressBar, to final fields. The one-argument inflate creates the view without a parent. The
 * three-argument form can also add the view to a parent. Both end in bind, which looks up the two
 * children and fails with the missing id's resource name.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.steadywork.R;

/**
 * A view binding class for the view {@code loading_dialog.xml}.
 */
public final class LoadingDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView loadingTips;

  @NonNull
  public final ProgressBar pbLoad;

  private LoadingDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView loadingTips,
      @NonNull ProgressBar pbLoad) {
    this.rootView = rootView;
    this.loadingTips = loadingTips;
    this.pbLoad = pbLoad;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.loading_dialog, parent, false);
    // Adding the view here instead of through inflate keeps root as the inflated view passed to
    // bind. parent must not be null in this case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The labeled block lets each failed lookup jump straight to the exception while id still
    // names that view. For example, if loading_tips resolves but pb_load does not, the message
    // reports pb_load's resource name.
    missingId: {
      id = R.id.loading_tips;
      TextView loadingTips = ViewBindings.findChildViewById(rootView, id);
      if (loadingTips == null) {
        break missingId;
      }

      id = R.id.pb_load;
      ProgressBar pbLoad = ViewBindings.findChildViewById(rootView, id);
      if (pbLoad == null) {
        break missingId;
      }

      return new LoadingDialogBinding((LinearLayout) rootView, loadingTips, pbLoad);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
