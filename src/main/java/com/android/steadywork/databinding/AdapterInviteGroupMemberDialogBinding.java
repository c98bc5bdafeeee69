/*
 * Plain view-binding holder, with no data-binding runtime, for adapter_invite_group_member_dialog.
 * inflate always inflates without attaching and then adds the root itself, and bind looks up
 * img_header and tv_nickname under the root, returning a holder only when both exist and otherwise
 * throwing with the resource name of the first id it could not find.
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

public final class AdapterInviteGroupMemberDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FastImageView imgHeader;

  @NonNull
  public final TextView tvNickname;

  private AdapterInviteGroupMemberDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull FastImageView imgHeader, @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.imgHeader = imgHeader;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterInviteGroupMemberDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterInviteGroupMemberDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false applies the parent's layout params without attaching yet.
    View root = inflater.inflate(R.layout.adapter_invite_group_member_dialog, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterInviteGroupMemberDialogBinding bind(@NonNull View rootView) {
    int id;
    // id holds the last id looked up, so after a break it names the missing view: if img_header is
    // found but tv_nickname is not, the message ends with tv_nickname's resource name.
    missingId: {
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

      // The root must be a RelativeLayout; any other root type fails here with ClassCastException.
      return new AdapterInviteGroupMemberDialogBinding((RelativeLayout) rootView, imgHeader,
          tvNickname);
    }
    // getResourceName yields the full package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
