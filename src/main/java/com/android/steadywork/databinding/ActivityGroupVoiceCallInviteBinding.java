/*
 * Exposes the views of the group voice call invite layout as typed fields, together with a
 * bindable click-handler variable, and offers static factories that inflate or bind that layout.
 * All inflate overloads pass R.layout.activity_group_voice_call_invite to
 * ViewDataBinding.inflateInternal, and bind goes through ViewDataBinding.bind with the same
 * layout. The overloads without a component pass DataBindingUtil.getDefaultComponent(), so callers
 * need not supply one. Subclasses fill the view fields through the constructor and implement
 * setClick.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.steadywork.R;
import com.android.steadywork.ui.activity.GroupVoiceCallInviteActivity;
import com.yz.fastimage.FastImageView;

public abstract class ActivityGroupVoiceCallInviteBinding extends ViewDataBinding {
  @NonNull
  public final EditText editText;

  @NonNull
  public final FastImageView ivSearch;

  @NonNull
  public final RecyclerView recyclerViewMembers;

  @NonNull
  public final RecyclerView recyclerViewSelected;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout searchTitleRoot;

  /**
   * A nested binding for the title block rather than a raw view, so callers reach the title's own
   * views through it; a subclass may pass null here.
   */
  @NonNull
  public final LayoutTitleBinding titleLayout;

  /**
   * Protected so the subclass's setClick can store the handler; getClick only reads it back and
   * returns null until a handler is set.
   */
  @Bindable
  protected GroupVoiceCallInviteActivity.ProxyClick mClick;

  /**
   * Called by a subclass after it has located every view; _localFieldCount tells the base class
   * how many observable local fields the subclass tracks.
   */
  public ActivityGroupVoiceCallInviteBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText editText, FastImageView ivSearch,
      RecyclerView recyclerViewMembers, RecyclerView recyclerViewSelected,
      ConstraintLayout rootView, ConstraintLayout searchTitleRoot, LayoutTitleBinding titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.ivSearch = ivSearch;
    this.recyclerViewMembers = recyclerViewMembers;
    this.recyclerViewSelected = recyclerViewSelected;
    this.rootView = rootView;
    this.searchTitleRoot = searchTitleRoot;
    this.titleLayout = titleLayout;
  }

  /**
   * Abstract so the subclass decides whether storing a new handler also schedules a rebind.
   */
  public abstract void setClick(@Nullable GroupVoiceCallInviteActivity.ProxyClick Click);

  @Nullable
  public GroupVoiceCallInviteActivity.ProxyClick getClick() {
    return mClick;
  }

  /**
   * With attachToRoot true the inflated layout is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivityGroupVoiceCallInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add the returned root view to a
   * hierarchy itself.
   */
  @NonNull
  public static ActivityGroupVoiceCallInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGroupVoiceCallInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGroupVoiceCallInviteBinding>inflateInternal(inflater, R.layout.activity_group_voice_call_invite, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityGroupVoiceCallInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGroupVoiceCallInviteBinding>inflateInternal(inflater, R.layout.activity_group_voice_call_invite, null, false, component);
  }

  /**
   * For a view already inflated from this layout; the result of the underlying bind is cast to
   * this type.
   */
  public static ActivityGroupVoiceCallInviteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGroupVoiceCallInviteBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityGroupVoiceCallInviteBinding)bind(component, view, R.layout.activity_group_voice_call_invite);
  }
}
