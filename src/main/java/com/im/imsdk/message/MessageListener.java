package com.im.imsdk.message;

import com.im.imsdk.conversation.Conversation;
import com.im.imsdk.entitys.MessageBean;

import java.util.List;
import java.util.Map;

/**
 * What the message center reports about messages: new, edited, modified, revoked, deleted,
 * cleaned and read ones, receipts, the start of a self-destruct countdown, and the end of the
 * fetches after a reconnect. Every method does nothing unless overridden.
 */
public abstract class MessageListener {
    public void onReceiveNewMessage(List<Message> messageList) {
    }

    public void onReceiveMessageReceipt(List<MessageReceipt> messageReceiptList) {
    }

    public void onReceiveMessageEdited(List<Message> messageList) {
    }

    public void onReceiveMessageRevoked(List<MessageKey> messageKeyList) {
    }

    public void onReceiveMessageCleaned(MessageKey messageKey) {
    }

    public void onReceiveMessageDeleted(List<MessageKey> messageKeyList) {
    }

    public void onReceiveMessageRead(String groupID, String receiverUserID, Map<Integer, List<Long>> readSeqMap) {
    }

    public void onReceiveMessageModified(List<Message> messageList) {
    }

    public void onReceiveMessageSelfDestructStart(String groupID, String receiverUserID, long startTime, long duration) {
    }

    public void onMessageConversationSync(List<Conversation> conversations) {
    }

    public void onResaveMessage(MessageBean message) {
    }

    public void onOfflineAndHistoryMessageGotAfterUnread(List<Conversation> conversations) {
    }
}
