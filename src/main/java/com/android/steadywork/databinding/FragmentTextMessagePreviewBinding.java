/*
 * Exposes the views of the fragment_text_message_preview layout as final fields: a FastImageView,
 * a RelativeLayout, three TextViews and a plain View. It declares no bindable variables, so it
 * only gives typed access to these views. The static factories inflate the layout or bind an
 * existing view. All of them end in inflateInternal or the base bind with this layout id, using
 * the default component unless one is passed.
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
import com.yz.fastimage.FastImageView;

public abstract class FragmentTextMessagePreviewBinding extends ViewDataBinding {
  @NonNull
  public final FastImageView leftClose;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView tvMessage;

  /**
   * The fields are set once here; being final, they are never reassigned.
   */
  public FragmentTextMessagePreviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FastImageView leftClose, TextView rightText, View statusBar,
      TextView title, RelativeLayout titleLayout, TextView tvMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftClose = leftClose;
    this.rightText = rightText;
    this.statusBar = statusBar;
    this.title = title;
    this.titleLayout = titleLayout;
    this.tvMessage = tvMessage;
  }

  /**
   * root may be null; attachToRoot chooses whether the new view is added to it.
   */
  @NonNull
  public static FragmentTextMessagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTextMessagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTextMessagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTextMessagePreviewBinding>inflateInternal(inflater, R.layout.fragment_text_message_preview, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentTextMessagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and false is passed, so the inflated view is returned unattached.
    return ViewDataBinding.<FragmentTextMessagePreviewBinding>inflateInternal(inflater, R.layout.fragment_text_message_preview, null, false, component);
  }

  /**
   * Uses the default component and returns the binding tied to this already inflated view.
   */
  public static FragmentTextMessagePreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTextMessagePreviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentTextMessagePreviewBinding)bind(component, view, R.layout.fragment_text_message_preview);
  }
}
