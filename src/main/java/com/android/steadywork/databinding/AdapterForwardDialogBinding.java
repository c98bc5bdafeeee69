/*
 * View binding for adapter_forward_dialog that holds only the root RelativeLayout and one
 * ConversationIconView. Both inflate overloads inflate without attaching, add the root to the
 * parent themselves when asked, and then hand the root to bind. bind looks up img_header and
 * throws if that view is absent.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.steadywork.R;
import com.tencent.qcloud.tuikit.tuiconversation.ui.view.ConversationIconView;

public final class AdapterForwardDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConversationIconView imgHeader;

  private AdapterForwardDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ConversationIconView imgHeader) {
    this.rootView = rootView;
    this.imgHeader = imgHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterForwardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterForwardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes inflate return the layout root rather than the parent, so bind
    // always receives the root, while the parent's layout params are still applied.
    View root = inflater.inflate(R.layout.adapter_forward_dialog, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterForwardDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a failed lookup jump to a single error path, which reports the
    // resource name of the id that was being searched for.
    missingId: {
      id = R.id.img_header;
      ConversationIconView imgHeader = ViewBindings.findChildViewById(rootView, id);
      if (imgHeader == null) {
        break missingId;
      }

      // The cast assumes the layout's root view is a RelativeLayout.
      return new AdapterForwardDialogBinding((RelativeLayout) rootView, imgHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
