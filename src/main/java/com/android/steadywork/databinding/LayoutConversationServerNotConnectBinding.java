/*
 * Binds layout_conversation_server_not_connect for view binding: a LinearLayout root with a
 * FastImageView, a ProgressBar and a TextView. inflate inflates the view detached, attaches it
 * only when asked, and then calls bind. bind looks up each child in a fixed order. All three are
 * required, so the first one not found raises a NullPointerException naming its resource, and no
 * partial binding is created.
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
import com.yz.fastimage.FastImageView;

public final class LayoutConversationServerNotConnectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FastImageView ivServerStatusError;

  @NonNull
  public final ProgressBar ivServerStatusLoading;

  @NonNull
  public final TextView tvServerStatus;

  @NonNull
  public static LayoutConversationServerNotConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutConversationServerNotConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so bind receives the inflated view. A null parent together
    // with attachToParent true throws at addView.
    View view = inflater.inflate(R.layout.layout_conversation_server_not_connect, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private LayoutConversationServerNotConnectBinding(@NonNull LinearLayout rootView,
      @NonNull FastImageView ivServerStatusError, @NonNull ProgressBar ivServerStatusLoading,
      @NonNull TextView tvServerStatus) {
    this.rootView = rootView;
    this.ivServerStatusError = ivServerStatusError;
    this.ivServerStatusLoading = ivServerStatusLoading;
    this.tvServerStatus = tvServerStatus;
  }

  @NonNull
  public static LayoutConversationServerNotConnectBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. After a break it identifies the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.iv_server_status_error;
      // findChildViewById searches within rootView's children and returns null when the id is
      // absent.
      FastImageView ivServerStatusError = ViewBindings.findChildViewById(rootView, R.id.iv_server_status_error);
      if (ivServerStatusError == null) {
        break missingId;
      }

      id = R.id.iv_server_status_loading;
      // The lookup type is ProgressBar even though the id names an image. A view of another type
      // fails with ClassCastException here rather than returning null.
      ProgressBar ivServerStatusLoading = ViewBindings.findChildViewById(rootView, R.id.iv_server_status_loading);
      if (ivServerStatusLoading == null) {
        break missingId;
      }

      id = R.id.tv_server_status;
      TextView tvServerStatus = ViewBindings.findChildViewById(rootView, R.id.tv_server_status);
      if (tvServerStatus == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout.
      return new LayoutConversationServerNotConnectBinding((LinearLayout) rootView,
          ivServerStatusError, ivServerStatusLoading, tvServerStatus);
    }
    // Reached only through a break. The resource name makes the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
