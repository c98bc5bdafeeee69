/*
 * Holds typed references to the views of the search_main_activity layout, whose root is a
 * LinearLayout. Either inflate overload inflates the layout and hands the root to bind, or a
 * caller can pass an already inflated root to bind directly. bind looks up 29 required child ids
 * in a fixed order and builds the object through the private constructor only when every lookup
 * succeeds. Otherwise it throws a NullPointerException naming the first id it could not find.
 * After construction the final fields and getRoot return the same view instances for the life of
 * the object.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.steadywork.R;
import com.tencent.qcloud.tuikit.tuisearch.ui.view.PageRecycleView;

public final class SearchMainActivityBinding implements ViewBinding {
  /**
   * The layout's root, kept private and exposed only through getRoot. bind casts the view it
   * receives to LinearLayout, so a root of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is final and set once by the constructor from a lookup that bind has
   * already checked, so none is null on a built instance. The fields only point at views inside
   * the root's tree.
   */
  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final RelativeLayout contactLayout;

  @NonNull
  public final TextView contactTitle;

  @NonNull
  public final RelativeLayout conversationLayout;

  /**
   * Typed as PageRecycleView rather than a plain RecyclerView. The view under
   * conversation_rc_search must be of that type, or the assignment from the lookup in bind throws
   * ClassCastException.
   */
  @NonNull
  public final PageRecycleView conversationRcSearch;

  @NonNull
  public final TextView conversationTitle;

  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final RecyclerView friendRcSearch;

  @NonNull
  public final RelativeLayout groupLayout;

  @NonNull
  public final RecyclerView groupRcSearch;

  @NonNull
  public final TextView groupTitle;

  @NonNull
  public final ImageView moreContactArrow;

  @NonNull
  public final RelativeLayout moreContactLayout;

  @NonNull
  public final TextView moreContactTitle;

  @NonNull
  public final ImageView moreConversationArrow;

  @NonNull
  public final RelativeLayout moreConversationLayout;

  @NonNull
  public final TextView moreConversationTitle;

  @NonNull
  public final ImageView moreGroupArrow;

  @NonNull
  public final RelativeLayout moreGroupLayout;

  @NonNull
  public final TextView moreGroupTitle;

  @NonNull
  public final ImageView searchIconContact;

  @NonNull
  public final ImageView searchIconConversation;

  @NonNull
  public final ImageView searchIconGroup;

  /**
   * The blank and line fields are typed as plain View, so any view class under these ids satisfies
   * bind; only the presence of each id is checked.
   */
  @NonNull
  public final View viewBlankOne;

  @NonNull
  public final View viewBlankTwo;

  @NonNull
  public final View viewBlankZero;

  @NonNull
  public final View viewLineOne;

  @NonNull
  public final View viewLineThree;

  @NonNull
  public final View viewLineTwo;

  /**
   * Private, so instances come only from bind, which passes every view after its null check. Many
   * parameters share a type, so the argument order must match the call in bind exactly; a swap
   * would still compile but fill the wrong fields.
   */
  private SearchMainActivityBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelButton,
      @NonNull RelativeLayout contactLayout, @NonNull TextView contactTitle,
      @NonNull RelativeLayout conversationLayout, @NonNull PageRecycleView conversationRcSearch,
      @NonNull TextView conversationTitle, @NonNull EditText edtSearch,
      @NonNull RecyclerView friendRcSearch, @NonNull RelativeLayout groupLayout,
      @NonNull RecyclerView groupRcSearch, @NonNull TextView groupTitle,
      @NonNull ImageView moreContactArrow, @NonNull RelativeLayout moreContactLayout,
      @NonNull TextView moreContactTitle, @NonNull ImageView moreConversationArrow,
      @NonNull RelativeLayout moreConversationLayout, @NonNull TextView moreConversationTitle,
      @NonNull ImageView moreGroupArrow, @NonNull RelativeLayout moreGroupLayout,
      @NonNull TextView moreGroupTitle, @NonNull ImageView searchIconContact,
      @NonNull ImageView searchIconConversation, @NonNull ImageView searchIconGroup,
      @NonNull View viewBlankOne, @NonNull View viewBlankTwo, @NonNull View viewBlankZero,
      @NonNull View viewLineOne, @NonNull View viewLineThree, @NonNull View viewLineTwo) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.contactLayout = contactLayout;
    this.contactTitle = contactTitle;
    this.conversationLayout = conversationLayout;
    this.conversationRcSearch = conversationRcSearch;
    this.conversationTitle = conversationTitle;
    this.edtSearch = edtSearch;
    this.friendRcSearch = friendRcSearch;
    this.groupLayout = groupLayout;
    this.groupRcSearch = groupRcSearch;
    this.groupTitle = groupTitle;
    this.moreContactArrow = moreContactArrow;
    this.moreContactLayout = moreContactLayout;
    this.moreContactTitle = moreContactTitle;
    this.moreConversationArrow = moreConversationArrow;
    this.moreConversationLayout = moreConversationLayout;
    this.moreConversationTitle = moreConversationTitle;
    this.moreGroupArrow = moreGroupArrow;
    this.moreGroupLayout = moreGroupLayout;
    this.moreGroupTitle = moreGroupTitle;
    this.searchIconContact = searchIconContact;
    this.searchIconConversation = searchIconConversation;
    this.searchIconGroup = searchIconGroup;
    this.viewBlankOne = viewBlankOne;
    this.viewBlankTwo = viewBlankTwo;
    this.viewBlankZero = viewBlankZero;
    this.viewLineOne = viewLineOne;
    this.viewLineThree = viewLineThree;
    this.viewLineTwo = viewLineTwo;
  }

  /**
   * Returns the LinearLayout passed to bind. When the binding was created through inflate, this is
   * the freshly inflated layout root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attaching, so the inflated root gets no layout parameters from a
   * parent and is not placed in any view tree.
   */
  @NonNull
  public static SearchMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because addView is then called on it.
   */
  @NonNull
  public static SearchMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the layout root rather than the parent, and bind
    // needs that root. The parent, when given, still supplies layout parameters during inflation.
    View root = inflater.inflate(R.layout.search_main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so if an id is missing the exception is thrown while the
    // root is already inside parent.
    return bind(root);
  }

  /**
   * Accepts a root from any source. rootView must be the layout's LinearLayout root and must
   * contain every id checked below.
   */
  @NonNull
  public static SearchMainActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The labeled block lets each failed lookup jump straight to the shared error path after it,
    // with id still holding the failing id, instead of repeating the throw for every view.
    missingId: {
      // Lookups run in this fixed order, which decides the reported id when several are absent.
      // For example, if both cancel_button and view_line_two are missing, the exception names
      // cancel_button.
      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.contact_layout;
      RelativeLayout contactLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactLayout == null) {
        break missingId;
      }

      id = R.id.contact_title;
      TextView contactTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactTitle == null) {
        break missingId;
      }

      id = R.id.conversation_layout;
      RelativeLayout conversationLayout = ViewBindings.findChildViewById(rootView, id);
      if (conversationLayout == null) {
        break missingId;
      }

      id = R.id.conversation_rc_search;
      PageRecycleView conversationRcSearch = ViewBindings.findChildViewById(rootView, id);
      if (conversationRcSearch == null) {
        break missingId;
      }

      id = R.id.conversation_title;
      TextView conversationTitle = ViewBindings.findChildViewById(rootView, id);
      if (conversationTitle == null) {
        break missingId;
      }

      id = R.id.edt_search;
      EditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.friend_rc_search;
      RecyclerView friendRcSearch = ViewBindings.findChildViewById(rootView, id);
      if (friendRcSearch == null) {
        break missingId;
      }

      id = R.id.group_layout;
      RelativeLayout groupLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupLayout == null) {
        break missingId;
      }

      id = R.id.group_rc_search;
      RecyclerView groupRcSearch = ViewBindings.findChildViewById(rootView, id);
      if (groupRcSearch == null) {
        break missingId;
      }

      id = R.id.group_title;
      TextView groupTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupTitle == null) {
        break missingId;
      }

      id = R.id.more_contact_arrow;
      ImageView moreContactArrow = ViewBindings.findChildViewById(rootView, id);
      if (moreContactArrow == null) {
        break missingId;
      }

      id = R.id.more_contact_layout;
      RelativeLayout moreContactLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreContactLayout == null) {
        break missingId;
      }

      id = R.id.more_contact_title;
      TextView moreContactTitle = ViewBindings.findChildViewById(rootView, id);
      if (moreContactTitle == null) {
        break missingId;
      }

      id = R.id.more_conversation_arrow;
      ImageView moreConversationArrow = ViewBindings.findChildViewById(rootView, id);
      if (moreConversationArrow == null) {
        break missingId;
      }

      id = R.id.more_conversation_layout;
      RelativeLayout moreConversationLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreConversationLayout == null) {
        break missingId;
      }

      id = R.id.more_conversation_title;
      TextView moreConversationTitle = ViewBindings.findChildViewById(rootView, id);
      if (moreConversationTitle == null) {
        break missingId;
      }

      id = R.id.more_group_arrow;
      ImageView moreGroupArrow = ViewBindings.findChildViewById(rootView, id);
      if (moreGroupArrow == null) {
        break missingId;
      }

      id = R.id.more_group_layout;
      RelativeLayout moreGroupLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreGroupLayout == null) {
        break missingId;
      }

      id = R.id.more_group_title;
      TextView moreGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (moreGroupTitle == null) {
        break missingId;
      }

      id = R.id.search_icon_contact;
      ImageView searchIconContact = ViewBindings.findChildViewById(rootView, id);
      if (searchIconContact == null) {
        break missingId;
      }

      id = R.id.search_icon_conversation;
      ImageView searchIconConversation = ViewBindings.findChildViewById(rootView, id);
      if (searchIconConversation == null) {
        break missingId;
      }

      id = R.id.search_icon_group;
      ImageView searchIconGroup = ViewBindings.findChildViewById(rootView, id);
      if (searchIconGroup == null) {
        break missingId;
      }

      id = R.id.view_blank_one;
      View viewBlankOne = ViewBindings.findChildViewById(rootView, id);
      if (viewBlankOne == null) {
        break missingId;
      }

      id = R.id.view_blank_two;
      View viewBlankTwo = ViewBindings.findChildViewById(rootView, id);
      if (viewBlankTwo == null) {
        break missingId;
      }

      id = R.id.view_blank_zero;
      View viewBlankZero = ViewBindings.findChildViewById(rootView, id);
      if (viewBlankZero == null) {
        break missingId;
      }

      id = R.id.view_line_one;
      View viewLineOne = ViewBindings.findChildViewById(rootView, id);
      if (viewLineOne == null) {
        break missingId;
      }

      id = R.id.view_line_three;
      View viewLineThree = ViewBindings.findChildViewById(rootView, id);
      if (viewLineThree == null) {
        break missingId;
      }

      id = R.id.view_line_two;
      View viewLineTwo = ViewBindings.findChildViewById(rootView, id);
      if (viewLineTwo == null) {
        break missingId;
      }

      // Reached only when all 29 lookups returned non-null values. The cast to LinearLayout is the
      // one point where the root's own type is checked.
      return new SearchMainActivityBinding((LinearLayout) rootView, cancelButton, contactLayout,
          contactTitle, conversationLayout, conversationRcSearch, conversationTitle, edtSearch,
          friendRcSearch, groupLayout, groupRcSearch, groupTitle, moreContactArrow,
          moreContactLayout, moreContactTitle, moreConversationArrow, moreConversationLayout,
          moreConversationTitle, moreGroupArrow, moreGroupLayout, moreGroupTitle, searchIconContact,
          searchIconConversation, searchIconGroup, viewBlankOne, viewBlankTwo, viewBlankZero,
          viewLineOne, viewLineThree, viewLineTwo);
    }
    // By this point id holds the first id that was not found. getResourceName turns it into its
    // full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so a layout that lacks a required view fails as
    // soon as bind runs rather than when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
