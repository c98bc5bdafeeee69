/*
 * Gives typed access to the views of the sh_item_videoview layout: a FrameLayout root holding a
 * drag helper, play and cover images, a seek bar between start and end time labels, a circular
 * progress view with its text, a reload label, a background frame and a UIKitVideoView. Callers
 * get an instance from inflate, which builds the layout and passes the new root to bind, or from
 * bind on a view that is already inflated. bind finds every child before the private constructor
 * runs, so a constructed binding never holds a null field. Every field is final, so the references
 * are fixed once bound.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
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
import com.tencent.qcloud.tuikit.tuichat.component.video.UIKitVideoView;
import com.yz.fastimage.FastImageView;

public final class ShItemVideoviewBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; each public field below is a child found under
   * this view.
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

  @NonNull
  public final TextView tvReload;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final FrameLayout videoBg;

  /**
   * Because the field is typed UIKitVideoView, the view carrying video_play_view must be that
   * class or a subclass; the generic lookup result is cast on assignment inside bind, and a
   * mismatch throws ClassCastException there.
   */
  @NonNull
  public final UIKitVideoView videoPlayView;

  private ShItemVideoviewBinding(@NonNull FrameLayout rootView,
      @NonNull FingerDragHelper fingerDragHelper, @NonNull FastImageView ivBottomPlay,
      @NonNull ImageView ivCover, @NonNull RelativeLayout progressView,
      @NonNull RelativeLayout rlBottom, @NonNull SeekBar seekBar, @NonNull TextView shProgressText,
      @NonNull CircularProgressView shProgressView, @NonNull TextView tvEndTime,
      @NonNull TextView tvReload, @NonNull TextView tvStartTime, @NonNull FrameLayout videoBg,
      @NonNull UIKitVideoView videoPlayView) {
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
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached to anything.
   */
  @NonNull
  public static ShItemVideoviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShItemVideoviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false, so the parent only supplies layout params and attaching is
    // done by hand below. With attachToParent true the parent must be non-null, because addView is
    // called on it.
    View root = inflater.inflate(R.layout.sh_item_videoview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShItemVideoviewBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so on breaking out it still names the view that was not found.
    int id;
    // Any break leaves this labeled block, skips construction and falls through to the throw
    // below; the return at the end is the only normal exit.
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
      UIKitVideoView videoPlayView = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayView == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a FrameLayout; any other type throws
      // ClassCastException here, after all children were found.
      return new ShItemVideoviewBinding((FrameLayout) rootView, fingerDragHelper, ivBottomPlay,
          ivCover, progressView, rlBottom, seekBar, shProgressText, shProgressView, tvEndTime,
          tvReload, tvStartTime, videoBg, videoPlayView);
    }
    // Example: if ivCover is absent, id still holds R.id.ivCover when the break fires, and
    // getResourceName turns it into the full package:type/entry name for the message. Lookups run
    // in field order, so when several views are missing only the first is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
