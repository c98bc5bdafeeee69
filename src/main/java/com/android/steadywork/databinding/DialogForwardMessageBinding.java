/*
 * Declares the typed view fields of the forward message dialog layout on top of ViewDataBinding:
 * buttons, a remark editor, several images, a conversation icon, a header list and text and
 * divider views. The class is abstract, so instances come from the static inflate and bind
 * methods. Each method without a component argument fills in DataBindingUtil.getDefaultComponent()
 * and forwards to the deprecated overload that takes one, which calls
 * ViewDataBinding.inflateInternal or bind with R.layout.dialog_forward_message.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.steadywork.R;
import com.tencent.qcloud.tuikit.tuiconversation.ui.view.ConversationIconView;
import com.yz.fastimage.FastImageView;

public abstract class DialogForwardMessageBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final FastImageView img;

  @NonNull
  public final ImageView imgEmoji;

  @NonNull
  public final ConversationIconView imgHeader;

  @NonNull
  public final FastImageView imgPlay;

  @NonNull
  public final FastImageView ivNext;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlUser;

  @NonNull
  public final RecyclerView rvHeader;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewGradient;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLine2;

  public DialogForwardMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnCancel, TextView btnConfirm, EditText etRemark, FastImageView img,
      ImageView imgEmoji, ConversationIconView imgHeader, FastImageView imgPlay,
      FastImageView ivNext, RelativeLayout rlContent, RelativeLayout rlUser, RecyclerView rvHeader,
      TextView tvContent, TextView tvName, TextView tvTitle, View viewGradient, View viewLine,
      View viewLine2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.etRemark = etRemark;
    this.img = img;
    this.imgEmoji = imgEmoji;
    this.imgHeader = imgHeader;
    this.imgPlay = imgPlay;
    this.ivNext = ivNext;
    this.rlContent = rlContent;
    this.rlUser = rlUser;
    this.rvHeader = rvHeader;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
    this.viewGradient = viewGradient;
    this.viewLine = viewLine;
    this.viewLine2 = viewLine2;
  }

  @NonNull
  public static DialogForwardMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component and forwards to the four-argument overload, keeping the
    // given root and attach flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogForwardMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component; the two-argument overload then inflates with no root
    // and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogForwardMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout under the given root and attach flag and returns
    // the binding typed by the explicit type argument.
    return ViewDataBinding.<DialogForwardMessageBinding>inflateInternal(inflater, R.layout.dialog_forward_message, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogForwardMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with a null root and attachToRoot false, so the result
    // has no parent.
    return ViewDataBinding.<DialogForwardMessageBinding>inflateInternal(inflater, R.layout.dialog_forward_message, null, false, component);
  }

  public static DialogForwardMessageBinding bind(@NonNull View view) {
    // Supplies the default component. Unlike inflate, this method carries no @NonNull.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogForwardMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the base type for this layout id, so the cast narrows it to
    // this class.
    return (DialogForwardMessageBinding)bind(component, view, R.layout.dialog_forward_message);
  }
}
