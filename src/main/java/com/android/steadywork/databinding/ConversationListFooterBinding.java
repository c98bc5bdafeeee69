/*
 * Binds a conversation list footer, a FrameLayout root with a loading ProgressBar and a no-more
 * TextView, both exposed as fields. Inflation routes through bind, which looks up the progress bar
 * and then the text by id. It builds the binding only when both exist; otherwise it throws a
 * NullPointerException naming the first id not found.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.steadywork.R;

public final class ConversationListFooterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar pbConversationFooterLoading;

  @NonNull
  public final TextView tvConversationFooterNoMore;

  @NonNull
  public static ConversationListFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params but nothing is attached here; with attachToParent true the
    // view is added below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.conversation_list_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private ConversationListFooterBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar pbConversationFooterLoading,
      @NonNull TextView tvConversationFooterNoMore) {
    this.rootView = rootView;
    this.pbConversationFooterLoading = pbConversationFooterLoading;
    this.tvConversationFooterNoMore = tvConversationFooterNoMore;
  }

  @NonNull
  public static ConversationListFooterBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.pb_conversation_footer_loading;
      ProgressBar pbConversationFooterLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbConversationFooterLoading == null) {
        break missingId;
      }

      // Reassigning id before each lookup keeps the error message matched to the view just
      // searched for; if the loading bar is absent, this line is never reached.
      id = R.id.tv_conversation_footer_no_more;
      TextView tvConversationFooterNoMore = ViewBindings.findChildViewById(rootView, id);
      if (tvConversationFooterNoMore == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException.
      return new ConversationListFooterBinding((FrameLayout) rootView, pbConversationFooterLoading,
          tvConversationFooterNoMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
