/*
 * Gives typed access to the nine views of the custom-emoji message detail layout: a
 * ConstraintLayout container, an avatar and an image FastImageView, three dividers and three text
 * views. It also declares the bindable click fragment and PinMessageViewModel. The inflate and
 * bind overloads share the layout id fragment_msg_custom_emoji_detail. The concrete subclass
 * constructs instances by passing cast views in constructor order, and it implements the abstract
 * setters whose stored values the getters return.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;
import com.android.steadywork.ui.fragment.me.collect.CollectMessageFragment;
import com.android.steadywork.viewmodel.state.PinMessageViewModel;
import com.yz.fastimage.FastImageView;

public abstract class FragmentMsgCustomEmojiDetailBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final FastImageView ivAvatar;

  @NonNull
  public final FastImageView ivImage;

  @NonNull
  public final View titleDivider;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  /**
   * Null until the subclass setter runs, which getClick passes on to its caller.
   */
  @Bindable
  protected CollectMessageFragment mClick;

  /**
   * Filled through setViewModel or setVariable with id 9.
   */
  @Bindable
  protected PinMessageViewModel mViewModel;

  /**
   * Keeps every view as passed. The subclass builds this argument list from its bindings array, so
   * adding or reordering a parameter needs the same change there.
   */
  public FragmentMsgCustomEmojiDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clRoot, View divider1, View divider2,
      FastImageView ivAvatar, FastImageView ivImage, View titleDivider, TextView tvGroupName,
      TextView tvName, TextView tvTime) {
    // The subclass passes 0 here, so there are no observable fields to listen to.
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.ivAvatar = ivAvatar;
    this.ivImage = ivImage;
    this.titleDivider = titleDivider;
    this.tvGroupName = tvGroupName;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  /**
   * The subclass only assigns mClick. Callers that want views refreshed get nothing from this call
   * alone.
   */
  public abstract void setClick(@Nullable CollectMessageFragment Click);

  @Nullable
  public CollectMessageFragment getClick() {
    return mClick;
  }

  public abstract void setViewModel(@Nullable PinMessageViewModel ViewModel);

  @Nullable
  public PinMessageViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMsgCustomEmojiDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains through the component overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMsgCustomEmojiDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root gets no parent layout params and stays
    // detached.
    return ViewDataBinding.<FragmentMsgCustomEmojiDetailBinding>inflateInternal(inflater, R.layout.fragment_msg_custom_emoji_detail, null, false, component);
  }

  @NonNull
  public static FragmentMsgCustomEmojiDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is supplied before chaining to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMsgCustomEmojiDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot adds the tree to root only when root is non-null.
    return ViewDataBinding.<FragmentMsgCustomEmojiDetailBinding>inflateInternal(inflater, R.layout.fragment_msg_custom_emoji_detail, root, attachToRoot, component);
  }

  public static FragmentMsgCustomEmojiDetailBinding bind(@NonNull View view) {
    // Works only on a view tree inflated from fragment_msg_custom_emoji_detail.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMsgCustomEmojiDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast, so a binding of another type for this layout id would throw
    // ClassCastException.
    return (FragmentMsgCustomEmojiDetailBinding)bind(component, view, R.layout.fragment_msg_custom_emoji_detail);
  }
}
