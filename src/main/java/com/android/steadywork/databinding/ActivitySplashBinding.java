/*
 * Holds direct references to the eight views of the activity_splash layout and offers static entry
 * points that either inflate that layout or attach to a view already inflated from it. Each entry
 * point ends in the ViewDataBinding bind or inflateInternal helpers with R.layout.activity_splash
 * and casts the result, so the object built for that layout must be of this type. The constructor
 * only stores the views it is handed.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;
import com.android.steadywork.app.widget.button.CommonButton;
import com.android.steadywork.app.widget.progressbar.NoTouchSeekBar;
import com.yz.fastimage.FastImageView;

public abstract class ActivitySplashBinding extends ViewDataBinding {
  @NonNull
  public final CommonButton btnRetry;

  @NonNull
  public final FastImageView ivLogo;

  @NonNull
  public final View line;

  @NonNull
  public final TextView netWorkTv;

  @NonNull
  public final NoTouchSeekBar seekBar;

  @NonNull
  public final RelativeLayout splashRoot;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final TextView tvProgress;

  /**
   * Subclasses pass the views in the same order as the parameters, and no null check is made on
   * any of them; the binding component and local field count go straight to ViewDataBinding.
   */
  public ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonButton btnRetry, FastImageView ivLogo, View line, TextView netWorkTv,
      NoTouchSeekBar seekBar, RelativeLayout splashRoot, TextView tvCompanyName,
      TextView tvProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRetry = btnRetry;
    this.ivLogo = ivLogo;
    this.line = line;
    this.netWorkTv = netWorkTv;
    this.seekBar = seekBar;
    this.splashRoot = splashRoot;
    this.tvCompanyName = tvCompanyName;
    this.tvProgress = tvProgress;
  }

  /**
   * Uses the process-wide default component from DataBindingUtil, so callers need not supply one.
   */
  public static ActivitySplashBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts whatever the superclass bind returns for this layout id.
   */
  @Deprecated
  public static ActivitySplashBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySplashBinding)bind(component, view, R.layout.activity_splash);
  }

  @Deprecated
  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivitySplashBinding)inflateInternal(inflater, R.layout.activity_splash, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * itself.
   */
  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivitySplashBinding)inflateInternal(inflater, R.layout.activity_splash, null, false, component);
  }
}
