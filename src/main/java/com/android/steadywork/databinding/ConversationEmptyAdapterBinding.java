/*
 * Binds a conversation empty-state layout that has no child views with ids, so the binding holds
 * only the root View and getRoot returns it. Both inflate methods inflate unattached, optionally
 * add the view to the parent, and wrap it through bind.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.steadywork.R;

public final class ConversationEmptyAdapterBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public static ConversationEmptyAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationEmptyAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.conversation_empty_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private ConversationEmptyAdapterBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationEmptyAdapterBinding bind(@NonNull View rootView) {
    // Accepts a root of any View type, since no cast or child lookup follows; only a null root is
    // rejected, with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ConversationEmptyAdapterBinding(rootView);
  }
}
