/*
 * Typed data-binding handle for the adapter_merger_image_message layout, exposing 21 named views
 * as public final fields, among them the image and video areas, read-state icons, select marks,
 * time and progress text, a chat-kit FileExpiryView and a TagFlowLayout. The constructor stores
 * each view once, with no checks of its own. Every inflate overload reaches
 * ViewDataBinding.inflateInternal with this layout id, the short forms adding
 * DataBindingUtil.getDefaultComponent(), and bind resolves an existing view through
 * ViewDataBinding.bind with the same id before casting.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;
import com.android.steadywork.app.widget.flowLayout.TagFlowLayout;
import com.tencent.qcloud.tuikit.tuichat.ui.view.FileExpiryView;
import com.yz.fastimage.FastImageView;

public abstract class AdapterMergerImageMessageBinding extends ViewDataBinding {
  /**
   * Fields are listed alphabetically; each is final and NonNull and is assigned only in the
   * constructor.
   */
  @NonNull
  public final View bgView;

  @NonNull
  public final FastImageView btnVideo;

  @NonNull
  public final ConstraintLayout contentView;

  /**
   * This view comes from the chat UI kit package, not from the app itself.
   */
  @NonNull
  public final FileExpiryView fileExpiryView;

  @NonNull
  public final RelativeLayout flRead;

  @NonNull
  public final FastImageView iconRead;

  @NonNull
  public final FastImageView iconReadAll;

  /**
   * image is declared as a plain ImageView, unlike the FastImageView fields around it.
   */
  @NonNull
  public final ImageView image;

  @NonNull
  public final FastImageView imgSelect;

  @NonNull
  public final View imgSelectBg;

  @NonNull
  public final FastImageView imgVideo;

  @NonNull
  public final ConstraintLayout itemView;

  @NonNull
  public final FastImageView ivError;

  /**
   * TagFlowLayout is the app's own widget from its flowLayout package.
   */
  @NonNull
  public final TagFlowLayout quickEmojiFlowLayout;

  @NonNull
  public final RelativeLayout rlVideo;

  @NonNull
  public final TextView tvMsgTime;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvRead;

  @NonNull
  public final TextView tvVideoTime;

  @NonNull
  public final FastImageView viewTime;

  @NonNull
  public final FastImageView viewTopBg;

  /**
   * Parameters follow the fields' alphabetical order. Eight are FastImageView and four are
   * TextView, so swapping two of the same type still compiles but binds the wrong view; callers
   * must keep this order.
   */
  public AdapterMergerImageMessageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View bgView, FastImageView btnVideo, ConstraintLayout contentView,
      FileExpiryView fileExpiryView, RelativeLayout flRead, FastImageView iconRead,
      FastImageView iconReadAll, ImageView image, FastImageView imgSelect, View imgSelectBg,
      FastImageView imgVideo, ConstraintLayout itemView, FastImageView ivError,
      TagFlowLayout quickEmojiFlowLayout, RelativeLayout rlVideo, TextView tvMsgTime,
      TextView tvProgress, TextView tvRead, TextView tvVideoTime, FastImageView viewTime,
      FastImageView viewTopBg) {
    // _localFieldCount goes to the parent, which sizes its per-field observer tracking from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.bgView = bgView;
    this.btnVideo = btnVideo;
    this.contentView = contentView;
    this.fileExpiryView = fileExpiryView;
    this.flRead = flRead;
    this.iconRead = iconRead;
    this.iconReadAll = iconReadAll;
    this.image = image;
    this.imgSelect = imgSelect;
    this.imgSelectBg = imgSelectBg;
    this.imgVideo = imgVideo;
    this.itemView = itemView;
    this.ivError = ivError;
    this.quickEmojiFlowLayout = quickEmojiFlowLayout;
    this.rlVideo = rlVideo;
    this.tvMsgTime = tvMsgTime;
    this.tvProgress = tvProgress;
    this.tvRead = tvRead;
    this.tvVideoTime = tvVideoTime;
    this.viewTime = viewTime;
    this.viewTopBg = viewTopBg;
  }

  @NonNull
  public static AdapterMergerImageMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and forwards to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterMergerImageMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterMergerImageMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot follow the layout inflater's rules, so attaching needs a non-null
    // root.
    return ViewDataBinding.<AdapterMergerImageMessageBinding>inflateInternal(inflater, R.layout.adapter_merger_image_message, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AdapterMergerImageMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent; the caller must attach the returned root.
    return ViewDataBinding.<AdapterMergerImageMessageBinding>inflateInternal(inflater, R.layout.adapter_merger_image_message, null, false, component);
  }

  public static AdapterMergerImageMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterMergerImageMessageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the runtime build the matching binding before the cast.
    return (AdapterMergerImageMessageBinding)bind(component, view, R.layout.adapter_merger_image_message);
  }
}
