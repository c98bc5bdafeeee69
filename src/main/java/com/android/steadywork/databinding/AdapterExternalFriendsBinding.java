/*
 * Exposes six views of the adapter_external_friends layout as typed fields: the content container,
 * a selection image, a header image, the nickname and company texts and a tag view. The
 * constructor takes them in a fixed parameter order that the concrete subclass follows, and each
 * field is final once assigned. All inflate and bind overloads pass
 * R.layout.adapter_external_friends to ViewDataBinding. Those without a component argument use
 * DataBindingUtil's default component.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;
import com.android.steadywork.app.widget.tagView.TagView;
import com.yz.fastimage.FastImageView;

public abstract class AdapterExternalFriendsBinding extends ViewDataBinding {
  @NonNull
  public final FastImageView imgHeader;

  @NonNull
  public final FastImageView imgSel;

  /**
   * Receives slot 0 from the concrete subclass, whose constructor also clears this view's tag
   * before tagging the root.
   */
  @NonNull
  public final ConstraintLayout rlContent;

  @NonNull
  public final TagView tagView;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvNickname;

  public AdapterExternalFriendsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FastImageView imgHeader, FastImageView imgSel, ConstraintLayout rlContent, TagView tagView,
      TextView tvCompany, TextView tvNickname) {
    // Only the local field count goes to ViewDataBinding; the six views are stored by this class
    // alone.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgHeader = imgHeader;
    this.imgSel = imgSel;
    this.rlContent = rlContent;
    this.tagView = tagView;
    this.tvCompany = tvCompany;
    this.tvNickname = tvNickname;
  }

  @NonNull
  public static AdapterExternalFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the result to root; false only uses root for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterExternalFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @SuppressWarnings("unchecked")
  @Deprecated
  @NonNull
  public static AdapterExternalFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<AdapterExternalFriendsBinding>inflateInternal(inflater, R.layout.adapter_external_friends, root, attachToRoot, bindingComponent);
  }

  @SuppressWarnings("unchecked")
  @Deprecated
  @NonNull
  public static AdapterExternalFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and no attachment, so the root is returned on its own.
    return ViewDataBinding.<AdapterExternalFriendsBinding>inflateInternal(inflater, R.layout.adapter_external_friends, null, false, bindingComponent);
  }

  public static AdapterExternalFriendsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @SuppressWarnings("unchecked")
  @Deprecated
  public static AdapterExternalFriendsBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (AdapterExternalFriendsBinding)bind(bindingComponent, view, R.layout.adapter_external_friends);
  }
}
