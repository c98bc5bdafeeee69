/*
 * Holds direct references to the views of one conversation list row whose root is a swipe-menu
 * layout, so callers skip repeated id lookups. A row comes either from one of the inflate
 * overloads, which inflate conversation_list_item_layout and then call bind, or from calling bind
 * on an existing row view. bind looks up each required child in a fixed order and calls the
 * private constructor only once every lookup has succeeded. The resulting object holds its views
 * in final fields and never replaces them.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.steadywork.R;
import com.android.steadywork.app.widget.tagView.TagView;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.tencent.qcloud.tuicore.component.UnreadCountTextView;
import com.tencent.qcloud.tuikit.tuiconversation.ui.view.ConversationIconView;
import com.tencent.qcloud.tuikit.tuiconversation.ui.view.TitleWithTagView;
import com.yz.fastimage.FastImageView;

public final class ConversationListItemLayoutBinding implements ViewBinding {
  /**
   * The inflated row itself; bind casts the same root view for the public swipeRevealLayout field
   * too, so both refer to one object.
   */
  @NonNull
  private final EasySwipeMenuLayout rootView;

  @NonNull
  public final Barrier barrierLeft;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final TextView btnRead;

  @NonNull
  public final TextView btnStar;

  @NonNull
  public final TextView btnTop;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final TextView conversationAtMsg;

  @NonNull
  public final ConversationIconView conversationIcon;

  @NonNull
  public final TextView conversationLastMsg;

  @NonNull
  public final TextView conversationTime;

  @NonNull
  public final TitleWithTagView conversationTitle;

  @NonNull
  public final UnreadCountTextView conversationUnread;

  @NonNull
  public final FastImageView imgStar;

  @NonNull
  public final LinearLayout itemLeft;

  @NonNull
  public final LinearLayout left;

  @NonNull
  public final FastImageView notDisturb;

  @NonNull
  public final LinearLayout right;

  @NonNull
  public final CheckBox selectCheckbox;

  /**
   * Not found by id: bind takes it straight from the root, so it is always the same instance that
   * getRoot() returns.
   */
  @NonNull
  public final EasySwipeMenuLayout swipeRevealLayout;

  @NonNull
  public final TagView tagView;

  @NonNull
  public final FastImageView viewExternal;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewStar;

  /**
   * Private so that instances only come from bind, which has already rejected every null child
   * before reaching this call.
   */
  private ConversationListItemLayoutBinding(@NonNull EasySwipeMenuLayout rootView,
      @NonNull Barrier barrierLeft, @NonNull TextView btnDelete, @NonNull TextView btnRead,
      @NonNull TextView btnStar, @NonNull TextView btnTop, @NonNull ConstraintLayout clTitle,
      @NonNull TextView conversationAtMsg, @NonNull ConversationIconView conversationIcon,
      @NonNull TextView conversationLastMsg, @NonNull TextView conversationTime,
      @NonNull TitleWithTagView conversationTitle, @NonNull UnreadCountTextView conversationUnread,
      @NonNull FastImageView imgStar, @NonNull LinearLayout itemLeft, @NonNull LinearLayout left,
      @NonNull FastImageView notDisturb, @NonNull LinearLayout right,
      @NonNull CheckBox selectCheckbox, @NonNull EasySwipeMenuLayout swipeRevealLayout,
      @NonNull TagView tagView, @NonNull FastImageView viewExternal, @NonNull View viewLine,
      @NonNull View viewStar) {
    this.rootView = rootView;
    this.barrierLeft = barrierLeft;
    this.btnDelete = btnDelete;
    this.btnRead = btnRead;
    this.btnStar = btnStar;
    this.btnTop = btnTop;
    this.clTitle = clTitle;
    this.conversationAtMsg = conversationAtMsg;
    this.conversationIcon = conversationIcon;
    this.conversationLastMsg = conversationLastMsg;
    this.conversationTime = conversationTime;
    this.conversationTitle = conversationTitle;
    this.conversationUnread = conversationUnread;
    this.imgStar = imgStar;
    this.itemLeft = itemLeft;
    this.left = left;
    this.notDisturb = notDisturb;
    this.right = right;
    this.selectCheckbox = selectCheckbox;
    this.swipeRevealLayout = swipeRevealLayout;
    this.tagView = tagView;
    this.viewExternal = viewExternal;
    this.viewLine = viewLine;
    this.viewStar = viewStar;
  }

  @Override
  @NonNull
  public EasySwipeMenuLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static ConversationListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true, so parent only supplies layout params;
    // attaching is done explicitly below, and attachToParent true with a null parent makes addView
    // throw NullPointerException.
    View root = inflater.inflate(R.layout.conversation_list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A child missing from the inflated layout surfaces here as the exception thrown by bind.
    return bind(root);
  }

  /**
   * rootView must be the row root itself, since findChildViewById searches its descendants. The
   * first null lookup ends the search, so a row lacking both btn_read and btn_top reports only
   * btn_read, which is checked earlier.
   */
  @NonNull
  public static ConversationListItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Leaving this labeled block by break skips the return, so execution only reaches the lines
    // after it when id holds the view that was not found.
    missingId: {
      id = R.id.barrier_left;
      Barrier barrierLeft = ViewBindings.findChildViewById(rootView, id);
      if (barrierLeft == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_read;
      TextView btnRead = ViewBindings.findChildViewById(rootView, id);
      if (btnRead == null) {
        break missingId;
      }

      id = R.id.btn_star;
      TextView btnStar = ViewBindings.findChildViewById(rootView, id);
      if (btnStar == null) {
        break missingId;
      }

      id = R.id.btn_top;
      TextView btnTop = ViewBindings.findChildViewById(rootView, id);
      if (btnTop == null) {
        break missingId;
      }

      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.conversation_at_msg;
      TextView conversationAtMsg = ViewBindings.findChildViewById(rootView, id);
      if (conversationAtMsg == null) {
        break missingId;
      }

      id = R.id.conversation_icon;
      ConversationIconView conversationIcon = ViewBindings.findChildViewById(rootView, id);
      if (conversationIcon == null) {
        break missingId;
      }

      id = R.id.conversation_last_msg;
      TextView conversationLastMsg = ViewBindings.findChildViewById(rootView, id);
      if (conversationLastMsg == null) {
        break missingId;
      }

      id = R.id.conversation_time;
      TextView conversationTime = ViewBindings.findChildViewById(rootView, id);
      if (conversationTime == null) {
        break missingId;
      }

      id = R.id.conversation_title;
      TitleWithTagView conversationTitle = ViewBindings.findChildViewById(rootView, id);
      if (conversationTitle == null) {
        break missingId;
      }

      id = R.id.conversation_unread;
      UnreadCountTextView conversationUnread = ViewBindings.findChildViewById(rootView, id);
      if (conversationUnread == null) {
        break missingId;
      }

      id = R.id.img_star;
      FastImageView imgStar = ViewBindings.findChildViewById(rootView, id);
      if (imgStar == null) {
        break missingId;
      }

      id = R.id.item_left;
      LinearLayout itemLeft = ViewBindings.findChildViewById(rootView, id);
      if (itemLeft == null) {
        break missingId;
      }

      id = R.id.left;
      LinearLayout left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.not_disturb;
      FastImageView notDisturb = ViewBindings.findChildViewById(rootView, id);
      if (notDisturb == null) {
        break missingId;
      }

      id = R.id.right;
      LinearLayout right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.select_checkbox;
      CheckBox selectCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (selectCheckbox == null) {
        break missingId;
      }

      // The swipe layout is the root, not a child, so it needs no null check; if bind is given a
      // root of another type, this cast throws ClassCastException instead of the missing-view
      // error.
      EasySwipeMenuLayout swipeRevealLayout = (EasySwipeMenuLayout) rootView;

      id = R.id.tag_view;
      TagView tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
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

      id = R.id.view_star;
      View viewStar = ViewBindings.findChildViewById(rootView, id);
      if (viewStar == null) {
        break missingId;
      }

      return new ConversationListItemLayoutBinding((EasySwipeMenuLayout) rootView, barrierLeft,
          btnDelete, btnRead, btnStar, btnTop, clTitle, conversationAtMsg, conversationIcon,
          conversationLastMsg, conversationTime, conversationTitle, conversationUnread, imgStar,
          itemLeft, left, notDisturb, right, selectCheckbox, swipeRevealLayout, tagView,
          viewExternal, viewLine, viewStar);
    }
    // Converts the failing numeric id into its resource name so the message names the view rather
    // than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing-view case is signalled as NullPointerException, so callers that want to handle
    // it must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
