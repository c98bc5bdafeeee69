/*
 * Binds the friend-info dialog layout, rooted in a ScrollView, to typed fields for its close and
 * header images and its nickname and steady-id labels. Both inflate overloads end in bind, which
 * checks the four required children in a fixed order and throws a NullPointerException naming the
 * first one missing.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.steadywork.R;
import com.yz.fastimage.FastImageView;

public final class DialogFriendInfoBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns the ScrollView at the top of the
   * layout.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FastImageView imgClose;

  @NonNull
  public final FastImageView imgHeader;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvSteadyId;

  private DialogFriendInfoBinding(@NonNull ScrollView rootView, @NonNull FastImageView imgClose,
      @NonNull FastImageView imgHeader, @NonNull TextView tvNickname, @NonNull TextView tvSteadyId) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.imgHeader = imgHeader;
    this.tvNickname = tvNickname;
    this.tvSteadyId = tvSteadyId;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFriendInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFriendInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's own root is returned; when attachToParent is
    // true, addView needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_friend_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFriendInfoBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves this labeled block with id still set to the missing view's id, which
    // the code after the block turns into the error.
    missingId: {
      id = R.id.img_close;
      FastImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_header;
      FastImageView imgHeader = ViewBindings.findChildViewById(rootView, id);
      if (imgHeader == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_steady_id;
      TextView tvSteadyId = ViewBindings.findChildViewById(rootView, id);
      if (tvSteadyId == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the root must be a ScrollView for the cast.
      return new DialogFriendInfoBinding((ScrollView) rootView, imgClose, imgHeader, tvNickname,
          tvSteadyId);
    }
    // A missing tv_steady_id, for example, is reported as "Missing required view with ID:
    // com.android.steadywork:id/tv_steady_id".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
