/*
 * Declares the binding for the full-screen pad layout, which exposes a single FrameLayout,
 * together with the static ways to obtain it. The one-argument bind and the inflate overloads that
 * take no component pass DataBindingUtil's default component to the deprecated overloads that take
 * one. Those either bind an existing view against R.layout.activity_pad_full_screen or inflate
 * that layout through ViewDataBinding.inflateInternal.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;

public abstract class ActivityPadFullScreenBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fragmentFullScreen;

  /**
   * The subclass supplies the resolved FrameLayout; _localFieldCount is the number of observable
   * fields it tracks.
   */
  public ActivityPadFullScreenBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout fragmentFullScreen) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentFullScreen = fragmentFullScreen;
  }



  public static ActivityPadFullScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPadFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPadFullScreenBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an already inflated view for this layout id and casts the returned binding to this
    // class.
    return (ActivityPadFullScreenBinding)bind(component, view, R.layout.activity_pad_full_screen);
  }

  @Deprecated
  @NonNull
  public static ActivityPadFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPadFullScreenBinding>inflateInternal(inflater, R.layout.activity_pad_full_screen, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPadFullScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPadFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // hierarchy itself.
    return ViewDataBinding.<ActivityPadFullScreenBinding>inflateInternal(inflater, R.layout.activity_pad_full_screen, null, false, component);
  }
}
