/*
 * Binds the sh_item_videoview_exo layout: the same set of players' controls as the plain video
 * item, a FrameLayout root with drag helper, images, seek bar, time labels, circular progress,
 * reload label and background, plus an expiry label and a TextureView as the video surface.
 * inflate creates the layout and delegates to bind; bind looks up each child by id and either
 * builds a fully populated instance or throws naming the first absent view. Every field is final
 * and non-null once construction succeeds, so holders may keep one binding per inflated item.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.steadywork.R;
import com.library.view.CircularProgressView;
import com.library.view.helper.FingerDragHelper;
import com.yz.fastimage.FastImageView;

public final class ShItemVideoviewExoBinding implements ViewBinding {
  /**
   * Private root, exposed only through getRoot; all public fields are descendants located from it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FingerDragHelper fingerDragHelper;

  @NonNull
  public final FastImageView ivBottomPlay;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final RelativeLayout progressView;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView shProgressText;

  @NonNull
  public final CircularProgressView shProgressView;

  @NonNull
  public final TextView tvEndTime;

  /**
   * Present only in this variant; bind requires tv_expire in the layout, so a layout without it
   * cannot be bound here.
   */
  @NonNull
  public final TextView tvExpire;

  @NonNull
  public final TextView tvReload;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final FrameLayout videoBg;

  /**
   * Typed as a plain TextureView, so any view with the video_play_view id that is a TextureView or
   * a subclass satisfies the cast done on assignment in bind.
   */
  @NonNull
  public final TextureView videoPlayView;

  private ShItemVideoviewExoBinding(@NonNull FrameLayout rootView,
      @NonNull FingerDragHelper fingerDragHelper, @NonNull FastImageView ivBottomPlay,
      @NonNull ImageView ivCover, @NonNull RelativeLayout progressView,
      @NonNull RelativeLayout rlBottom, @NonNull SeekBar seekBar, @NonNull TextView shProgressText,
      @NonNull CircularProgressView shProgressView, @NonNull TextView tvEndTime,
      @NonNull TextView tvExpire, @NonNull TextView tvReload, @NonNull TextView tvStartTime,
      @NonNull FrameLayout videoBg, @NonNull TextureView videoPlayView) {
    this.rootView = rootView;
    this.fingerDragHelper = fingerDragHelper;
    this.ivBottomPlay = ivBottomPlay;
    this.ivCover = ivCover;
    this.progressView = progressView;
    this.rlBottom = rlBottom;
    this.seekBar = seekBar;
    this.shProgressText = shProgressText;
    this.shProgressView = shProgressView;
    this.tvEndTime = tvEndTime;
    this.tvExpire = tvExpire;
    this.tvReload = tvReload;
    this.tvStartTime = tvStartTime;
    this.videoBg = videoBg;
    this.videoPlayView = videoPlayView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload: no container, no attach, so the root keeps whatever layout params the
   * XML alone gives it.
   */
  @NonNull
  public static ShItemVideoviewExoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShItemVideoviewExoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching; the parent is only used for layout
    // params. Passing attachToParent true with a null parent fails with NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.sh_item_videoview_exo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach and receives the same root object the parent now holds.
    return bind(root);
  }

  @NonNull
  public static ShItemVideoviewExoBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; its value at a break is what the error message
    // reports.
    int id;
    // Breaking out of this label skips the constructor and reaches the throw; falling off the end
    // is impossible because the block ends in a return.
    missingId: {
      id = R.id.fingerDragHelper;
      FingerDragHelper fingerDragHelper = ViewBindings.findChildViewById(rootView, id);
      if (fingerDragHelper == null) {
        break missingId;
      }

      id = R.id.ivBottomPlay;
      FastImageView ivBottomPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomPlay == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.progress_view;
      RelativeLayout progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.rlBottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.sh_progress_text;
      TextView shProgressText = ViewBindings.findChildViewById(rootView, id);
      if (shProgressText == null) {
        break missingId;
      }

      id = R.id.sh_progress_view;
      CircularProgressView shProgressView = ViewBindings.findChildViewById(rootView, id);
      if (shProgressView == null) {
        break missingId;
      }

      id = R.id.tvEndTime;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      // Looked up between tvEndTime and tv_reload, so when both tv_expire and tv_reload are absent
      // the message names tv_expire.
      id = R.id.tv_expire;
      TextView tvExpire = ViewBindings.findChildViewById(rootView, id);
      if (tvExpire == null) {
        break missingId;
      }

      id = R.id.tv_reload;
      TextView tvReload = ViewBindings.findChildViewById(rootView, id);
      if (tvReload == null) {
        break missingId;
      }

      id = R.id.tvStartTime;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.video_bg;
      FrameLayout videoBg = ViewBindings.findChildViewById(rootView, id);
      if (videoBg == null) {
        break missingId;
      }

      id = R.id.video_play_view;
      TextureView videoPlayView = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayView == null) {
        break missingId;
      }

      // Casting the root to FrameLayout assumes the layout's top element is one; otherwise
      // ClassCastException is thrown even though every child was found.
      return new ShItemVideoviewExoBinding((FrameLayout) rootView, fingerDragHelper, ivBottomPlay,
          ivCover, progressView, rlBottom, seekBar, shProgressText, shProgressView, tvEndTime,
          tvExpire, tvReload, tvStartTime, videoBg, videoPlayView);
    }
    // getResourceName expands the int id into its package:type/entry name; for example a missing
    // tv_expire leaves id equal to R.id.tv_expire and the message ends with that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
