/*
 * Binds the sh_layout_preview layout: a RelativeLayout root holding a view pager, an indicator
 * label, a show-origin button with its container, close buttons for image and video, a download
 * image and a background layout. inflate builds the layout and hands the new root to bind; bind
 * finds each child by id, then builds the binding or throws for the first view it cannot find. The
 * root is stored twice, privately as rootLayout for getRoot and publicly as rootView, and both
 * hold the same object.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.steadywork.R;
import com.library.view.HackyViewPager;
import com.yz.fastimage.FastImageView;

public final class ShLayoutPreviewBinding implements ViewBinding {
  /**
   * Backs getRoot; the public rootView field below points at this same instance.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final Button btnShowOrigin;

  @NonNull
  public final FrameLayout fmImageShowOriginContainer;

  @NonNull
  public final FastImageView imgCloseButton;

  @NonNull
  public final FastImageView imgDownload;

  @NonNull
  public final RelativeLayout rlBg;

  /**
   * Not a looked-up child: bind assigns the root itself here, so rootView and getRoot return one
   * object.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView tvIndicator;

  @NonNull
  public final FastImageView videoCloseButton;

  @NonNull
  public final HackyViewPager viewPager;

  private ShLayoutPreviewBinding(@NonNull RelativeLayout rootLayout, @NonNull Button btnShowOrigin,
      @NonNull FrameLayout fmImageShowOriginContainer, @NonNull FastImageView imgCloseButton,
      @NonNull FastImageView imgDownload, @NonNull RelativeLayout rlBg,
      @NonNull RelativeLayout rootView, @NonNull TextView tvIndicator,
      @NonNull FastImageView videoCloseButton, @NonNull HackyViewPager viewPager) {
    this.rootLayout = rootLayout;
    this.btnShowOrigin = btnShowOrigin;
    this.fmImageShowOriginContainer = fmImageShowOriginContainer;
    this.imgCloseButton = imgCloseButton;
    this.imgDownload = imgDownload;
    this.rlBg = rlBg;
    this.rootView = rootView;
    this.tvIndicator = tvIndicator;
    this.videoCloseButton = videoCloseButton;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ShLayoutPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShLayoutPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred so the parent contributes only layout params during inflation;
    // attachToParent true needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.sh_layout_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShLayoutPreviewBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this block skips the constructor and leads to the throw; id tells which
    // lookup failed.
    missingId: {
      id = R.id.btn_show_origin;
      Button btnShowOrigin = ViewBindings.findChildViewById(rootView, id);
      if (btnShowOrigin == null) {
        break missingId;
      }

      id = R.id.fm_image_show_origin_container;
      FrameLayout fmImageShowOriginContainer = ViewBindings.findChildViewById(rootView, id);
      if (fmImageShowOriginContainer == null) {
        break missingId;
      }

      id = R.id.imgCloseButton;
      FastImageView imgCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (imgCloseButton == null) {
        break missingId;
      }

      id = R.id.img_download;
      FastImageView imgDownload = ViewBindings.findChildViewById(rootView, id);
      if (imgDownload == null) {
        break missingId;
      }

      id = R.id.rl_bg;
      RelativeLayout rlBg = ViewBindings.findChildViewById(rootView, id);
      if (rlBg == null) {
        break missingId;
      }

      // The root needs no lookup and so cannot be reported as missing; the cast fails with
      // ClassCastException if the top element is not a RelativeLayout.
      RelativeLayout rootView2 = (RelativeLayout) rootView;

      id = R.id.tv_indicator;
      TextView tvIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvIndicator == null) {
        break missingId;
      }

      id = R.id.videoCloseButton;
      FastImageView videoCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (videoCloseButton == null) {
        break missingId;
      }

      id = R.id.viewPager;
      HackyViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Casting rootView again gives rootLayout the same object already held in rootView2, so both
      // fields refer to one view.
      return new ShLayoutPreviewBinding((RelativeLayout) rootView, btnShowOrigin,
          fmImageShowOriginContainer, imgCloseButton, imgDownload, rlBg, rootView2, tvIndicator,
          videoCloseButton, viewPager);
    }
    // Example: without tv_indicator, id still equals R.id.tv_indicator at the break, and
    // getResourceName returns its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
