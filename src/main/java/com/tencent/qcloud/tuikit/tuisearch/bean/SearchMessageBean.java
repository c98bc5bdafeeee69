/*
 * Extends the result row with one SDK search result item, which covers all the hits in one
 * conversation. SearchDataBeanUtil sets the item, converts its messages into messageInfoList, and
 * puts the first of them in messageInfo. The conversation key, the conversation id and the hit
 * count are all read through the item, with fallbacks for when no item is set.
 */
package com.tencent.qcloud.tuikit.tuisearch.bean;

import com.im.imsdk.conversation.ConversationKey;
import com.im.imsdk.v1.V2TIMMessageSearchResultItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The search hits in one conversation: how many messages matched and the matched messages.
 */
public class SearchMessageBean extends SearchDataBean {
    private V2TIMMessageSearchResultItem timMessage;
    private MessageInfo messageInfo;
    /**
     * Starts as an empty list, so getMessageCount can return 0 before any list is set.
     */
    private List<MessageInfo> messageInfoList = new ArrayList<>();

    /**
     * Returns this so the setter calls can be chained; the same holds for setMessageInfo.
     */
    public SearchMessageBean setTimMessage(V2TIMMessageSearchResultItem timMessage) {
        this.timMessage = timMessage;
        return this;
    }

    public V2TIMMessageSearchResultItem getTimMessage() {
        return timMessage;
    }

    public SearchMessageBean setMessageInfo(MessageInfo messageInfo) {
        this.messageInfo = messageInfo;
        return this;
    }

    public MessageInfo getMessageInfo() {
        return messageInfo;
    }

    public List<MessageInfo> getMessageInfoList() {
        return messageInfoList;
    }

    public void setMessageInfoList(List<MessageInfo> messageInfoList) {
        this.messageInfoList = messageInfoList;
    }

    public ConversationKey getConversationKey() {
        return timMessage == null ? null : timMessage.getConversationKey();
    }

    public String getConversationId() {
        ConversationKey key = getConversationKey();
        // Returns "" rather than null when there is no item or the item has no key.
        return key == null ? "" : key.getConversationId();
    }

    public int getMessageCount() {
        // The SDK's count wins over the list size: an item reporting 12 matches with 3 converted
        // messages gives 12, and with no item the list size, here 3, is returned.
        return timMessage == null ? messageInfoList.size() : timMessage.getMessageCount();
    }
}
