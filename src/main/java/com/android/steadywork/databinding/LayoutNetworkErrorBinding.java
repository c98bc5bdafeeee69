/*
 * Wraps the network-error layout's views for plain view binding. inflate takes layout parameters
 * from an optional parent, attaches only on request and hands the new root to bind. bind looks up
 * three children by id in a fixed order and stops at the first missing one, throwing with its
 * resource name. The root RelativeLayout also serves as the noSearchResult field.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.steadywork.R;
import com.yz.fastimage.FastImageView;

public final class LayoutNetworkErrorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnRefresh;

  @NonNull
  public final FastImageView imgNoData;

  /**
   * This field holds the same object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout noSearchResult;

  @NonNull
  public final TextView tvNoDate;

  private LayoutNetworkErrorBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnRefresh,
      @NonNull FastImageView imgNoData, @NonNull RelativeLayout noSearchResult,
      @NonNull TextView tvNoDate) {
    this.rootView = rootView;
    this.btnRefresh = btnRefresh;
    this.imgNoData = imgNoData;
    this.noSearchResult = noSearchResult;
    this.tvNoDate = tvNoDate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNetworkErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNetworkErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with attach set to false lets the inflater compute the root's layout
    // parameters without adding it yet.
    View root = inflater.inflate(R.layout.layout_network_error, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNetworkErrorBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    // Lookups run btn_refresh, then img_no_data, then tv_no_date. For example, when the first two
    // exist but tv_no_date does not, id is R.id.tv_no_date at the break and the message names it.
    missingId: {
      id = R.id.btn_refresh;
      TextView btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.img_no_data;
      FastImageView imgNoData = ViewBindings.findChildViewById(rootView, id);
      if (imgNoData == null) {
        break missingId;
      }

      // The root is cast only after the first two children are found. A missing one of those
      // children is therefore reported before a wrong root type can throw ClassCastException.
      RelativeLayout noSearchResult = (RelativeLayout) rootView;

      id = R.id.tv_no_date;
      TextView tvNoDate = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDate == null) {
        break missingId;
      }

      return new LayoutNetworkErrorBinding((RelativeLayout) rootView, btnRefresh, imgNoData,
          noSearchResult, tvNoDate);
    }
    // getResourceName turns the id into its full package:type/entry name for the message. An id
    // with no resource name makes this throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
