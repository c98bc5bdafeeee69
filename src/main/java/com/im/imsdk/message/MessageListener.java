package com.im.imsdk.message;

import java.util.List;
import java.util.Map;

/**
 * What the message center reports about messages: new, edited, modified, revoked, deleted,
 * cleaned and read ones, receipts, and the start of a self-destruct countdown.
 */
public interface MessageListener {
    void onReceiveNewMessage(List<Message> messageList);

    void onReceiveMessageReceipt(List<MessageReceipt> messageReceiptList);

    void onReceiveMessageEdited(List<Message> messageList);

    void onReceiveMessageRevoked(List<MessageKey> messageKeyList);

    void onReceiveMessageCleaned(MessageKey messageKey);

    void onReceiveMessageDeleted(List<MessageKey> messageKeyList);

    void onReceiveMessageRead(String groupID, String receiverUserID, Map<Integer, List<Long>> readSeqMap);

    void onReceiveMessageModified(List<Message> messageList);

    void onReceiveMessageSelfDestructStart(String groupID, String receiverUserID, long startTime, long duration);
}
