/*
 * Binds the add-friend dialog layout, whose root is a ScrollView, to typed fields for its send
 * button, remark input, close and header images, and nickname and remark labels. Both inflate
 * overloads end in bind. bind looks up each required child by id in a fixed order and stops at the
 * first one that is missing, throwing a NullPointerException that names that id's resource.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.steadywork.R;
import com.yz.fastimage.FastImageView;

public final class DialogAddFriendBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView btnSendApplication;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final FastImageView imgClose;

  @NonNull
  public final FastImageView imgHeader;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvRemark;

  private DialogAddFriendBinding(@NonNull ScrollView rootView,
      @NonNull TextView btnSendApplication, @NonNull EditText etRemark,
      @NonNull FastImageView imgClose, @NonNull FastImageView imgHeader,
      @NonNull TextView tvNickname, @NonNull TextView tvRemark) {
    this.rootView = rootView;
    this.btnSendApplication = btnSendApplication;
    this.etRemark = etRemark;
    this.imgClose = imgClose;
    this.imgHeader = imgHeader;
    this.tvNickname = tvNickname;
    this.tvRemark = tvRemark;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the inflater returns the layout's own root rather than
    // the parent; attachment is then done by addView, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_add_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddFriendBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id of the
    // missing view, so the code after the block knows which one to report.
    missingId: {
      id = R.id.btn_send_application;
      TextView btnSendApplication = ViewBindings.findChildViewById(rootView, id);
      if (btnSendApplication == null) {
        break missingId;
      }

      id = R.id.et_remark;
      EditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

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

      id = R.id.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      // The cast requires the bound view itself to be a ScrollView; any other root type throws
      // ClassCastException.
      return new DialogAddFriendBinding((ScrollView) rootView, btnSendApplication, etRemark,
          imgClose, imgHeader, tvNickname, tvRemark);
    }
    // getResourceName turns the int id into its full name, so a missing et_remark yields "Missing
    // required view with ID: com.android.steadywork:id/et_remark".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
