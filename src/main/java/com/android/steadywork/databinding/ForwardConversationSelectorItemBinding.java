/*
 * Wraps one inflated list-row layout, whose root is a LinearLayout, and keeps a direct reference
 * to its conversation icon view so callers skip repeated lookups. Both inflate overloads inflate
 * the layout without attaching it, add it to the parent only when asked, then hand the root to
 * bind. bind is the single place the icon view is looked up and checked.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.steadywork.R;
import com.tencent.qcloud.tuikit.tuiconversation.ui.view.ConversationIconView;

public final class ForwardConversationSelectorItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConversationIconView conversationUserIconView;

  private ForwardConversationSelectorItemBinding(@NonNull LinearLayout rootView,
      @NonNull ConversationIconView conversationUserIconView) {
    this.rootView = rootView;
    this.conversationUserIconView = conversationUserIconView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForwardConversationSelectorItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent, so no parent layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForwardConversationSelectorItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view by hand afterwards. When attachToParent
    // is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.forward_conversation_selector_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForwardConversationSelectorItemBinding bind(@NonNull View rootView) {
    ConversationIconView conversationUserIconView = ViewBindings.findChildViewById(rootView, R.id.conversation_user_icon_view);
    // Fails fast with a NullPointerException naming the resource, instead of returning a binding
    // whose field is null.
    if (conversationUserIconView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.conversation_user_icon_view);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires the given view to be a LinearLayout; any other root type throws
    // ClassCastException.
    return new ForwardConversationSelectorItemBinding((LinearLayout) rootView, conversationUserIconView);
  }
}
