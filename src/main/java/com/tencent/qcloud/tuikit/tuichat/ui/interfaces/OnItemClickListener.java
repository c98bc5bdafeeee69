/*
 * Declares the callbacks a message list uses to report user actions on a row to its screen; an
 * implementer overrides only the events it handles, and any callback left alone drops its event.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.interfaces;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.im.imsdk.entitys.MessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.QuickEmojiReplyBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

import java.util.List;
import java.util.Map;

/**
 * What a message row reports to its screen: taps and long presses on the bubble, the avatar, the
 * read count, a picture, a quote, quick-reply tags and the cards of notices. Each has a default that
 * does nothing.
 */
public interface OnItemClickListener {
    default void onMessageClick(View view, int position, TUIMessageBean messageInfo) {
    }

    default void onMessageLongClick(View view, int position, TUIMessageBean messageInfo) {
    }

    default void onUserIconClick(View view, int position, TUIMessageBean messageInfo) {
    }

    default void onUserIconLongClick(View view, int position, TUIMessageBean messageInfo) {
    }

    default void onReadCountClick(View view, int position, TUIMessageBean messageInfo) {
    }

    default void onTextHolderDoubleClick(TextView textView, int position, TUIMessageBean messageInfo) {
    }

    /**
     * The group chat implementation passes originalImageIndex unchanged to the image preview.
     */
    default void onMessagePicClick(View view, int position, TUIMessageBean messageInfo, int originalImageIndex) {
    }

    /**
     * Only the quoted message's id arrives here, not its bean, so the handler must find the
     * original message itself.
     */
    default void onReplyMessageClick(View view, int position, String originMsgId) {
    }

    default void onChatHistoryClick(View view, int position, TUIMessageBean messageInfo) {
    }

    default void onEditRecallMessageClick(View view, int position, TUIMessageBean messageInfo) {
    }

    /**
     * The group chat implementation passes msgBeans and messageInfos straight to the quick-emoji
     * dialog, which sends the picked emoji through the chat view.
     */
    default void onTagClick(View view, int position, Map<Integer, Map<String, MessageBean>> msgBeans, List<TUIMessageBean> messageInfos, QuickEmojiReplyBean quickEmojiInfo) {
    }

    default void onTelephoneMessageClick(View view, int position, TUIMessageBean messageInfo) {
    }

    default void onTodoInviteApply(View view, int position, TUIMessageBean messageInfo) {
    }

    default void onNoticeRevokeClick(TUIMessageBean messageInfo) {
    }

    default void onTipsEmptySpaceClick(View view) {
    }

    /**
     * These two pad callbacks carry only a prepared Bundle; the group chat implementation routes
     * them to the forwarded-chat and merged-image pages.
     */
    default void onMessagePadClick(Bundle bundle) {
    }

    default void onMessagePadMergerImageClick(Bundle bundle) {
    }
}
