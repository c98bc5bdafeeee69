/*
 * Holds the views of one general search-result row as final fields, including a
 * ConversationIconView avatar, a TagView and several FastImageView and TextView children. The
 * inflate overloads build the item_search_result layout and pass its root to bind. bind resolves
 * fifteen children by id in a fixed order and throws a NullPointerException naming the first
 * absent one. llItem is not looked up: it is the root LinearLayout itself, so getRoot() and llItem
 * return the same view. A binding only exists once every lookup has succeeded.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.steadywork.R;
import com.android.steadywork.app.widget.tagView.TagView;
import com.tencent.qcloud.tuikit.tuiconversation.ui.view.ConversationIconView;
import com.yz.fastimage.FastImageView;

public final class ItemSearchResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConversationIconView ivAvatar;

  /**
   * Refers to the same LinearLayout as rootView; bind assigns it from the cast root, not from a
   * lookup.
   */
  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final LinearLayout llNickname;

  @NonNull
  public final RelativeLayout moreLayout;

  @NonNull
  public final TextView moreTitle;

  @NonNull
  public final TextView number;

  @NonNull
  public final RelativeLayout rlAvatar;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final FastImageView searchIconContact;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TagView tagView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final FastImageView viewExternal;

  @NonNull
  public final View viewLine;

  /**
   * Receives views already checked non-null in bind. The constructor is private, so bind is the
   * only way to obtain an instance.
   */
  private ItemSearchResultBinding(@NonNull LinearLayout rootView,
      @NonNull ConversationIconView ivAvatar, @NonNull LinearLayout llItem,
      @NonNull LinearLayout llNickname, @NonNull RelativeLayout moreLayout,
      @NonNull TextView moreTitle, @NonNull TextView number, @NonNull RelativeLayout rlAvatar,
      @NonNull RelativeLayout rlContent, @NonNull FastImageView searchIconContact,
      @NonNull TextView subTitle, @NonNull TagView tagView, @NonNull TextView title,
      @NonNull TextView tvNickname, @NonNull TextView tvTime, @NonNull FastImageView viewExternal,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.llItem = llItem;
    this.llNickname = llNickname;
    this.moreLayout = moreLayout;
    this.moreTitle = moreTitle;
    this.number = number;
    this.rlAvatar = rlAvatar;
    this.rlContent = rlContent;
    this.searchIconContact = searchIconContact;
    this.subTitle = subTitle;
    this.tagView = tagView;
    this.title = title;
    this.tvNickname = tvNickname;
    this.tvTime = tvTime;
    this.viewExternal = viewExternal;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the parent, if given, only shapes layout params. The
    // addView below requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivAvatar;
      // findChildViewById is generic, so the assignment type picks the class. A view of another
      // type under this id would fail with ClassCastException here rather than at first use.
      ConversationIconView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // The root layout itself is the item container.
      LinearLayout llItem = (LinearLayout) rootView;

      // The lookups run in a fixed order, so when several views are absent the error names the
      // earliest one; for example, ll_nickname is reported before more_layout.
      id = R.id.ll_nickname;
      LinearLayout llNickname = ViewBindings.findChildViewById(rootView, id);
      if (llNickname == null) {
        break missingId;
      }

      id = R.id.more_layout;
      RelativeLayout moreLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreLayout == null) {
        break missingId;
      }

      id = R.id.more_title;
      TextView moreTitle = ViewBindings.findChildViewById(rootView, id);
      if (moreTitle == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.rlAvatar;
      RelativeLayout rlAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rlAvatar == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.search_icon_contact;
      FastImageView searchIconContact = ViewBindings.findChildViewById(rootView, id);
      if (searchIconContact == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.tag_view;
      // A missing tag_view ends bind here, with its resource name in the message, instead of
      // leaving a null field.
      TagView tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.view_external;
      FastImageView viewExternal = ViewBindings.findChildViewById(rootView, id);
      if (viewExternal == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root is cast twice, once into llItem above and again as rootView here; both casts
      // require a LinearLayout root.
      return new ItemSearchResultBinding((LinearLayout) rootView, ivAvatar, llItem, llNickname,
          moreLayout, moreTitle, number, rlAvatar, rlContent, searchIconContact, subTitle, tagView,
          title, tvNickname, tvTime, viewExternal, viewLine);
    }
    // id holds the last id assigned before the break, which is the view that was absent. llItem
    // never sets id because it cannot fail by lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
