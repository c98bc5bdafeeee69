/*
 * Converts a MessageSearchResult into app-side items, wrapping each found Message in a
 * V2TIMMessage, and keeps the converted items until the next conversion.
 */
package com.im.imsdk.v1;

import com.im.imsdk.message.Message;
import com.im.imsdk.message.MessageSearchResult;
import com.im.imsdk.message.MessageSearchResultItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The search result as the app reads it: each conversation's matches wrapped as V2TIMMessages.
 */
public class V2TIMMessageSearchResult {
    private int totalCount;
    private final List<V2TIMMessageSearchResultItem> messageSearchResultItems = new ArrayList<>();

    public void setMessageSearchResult(MessageSearchResult result) {
        // Cleared first, so a second call replaces the earlier items instead of adding to them.
        messageSearchResultItems.clear();
        // A null result leaves the count at 0 and the list empty.
        if (result == null) {
            totalCount = 0;
            return;
        }
        // Taken from the result as reported, not counted from the items built below.
        totalCount = result.getTotalCount();
        // Example: one item with 3 messages and one with 1 give two items holding 3 and 1 wrapped
        // messages.
        for (MessageSearchResultItem item : result.getMessageSearchResultItemList()) {
            V2TIMMessageSearchResultItem v2Item = new V2TIMMessageSearchResultItem();
            v2Item.setConversationKey(item.getConversationKey());
            v2Item.setMessageCount(item.getMessageCount());
            List<V2TIMMessage> messages = new ArrayList<>();
            for (Message message : item.getMessageList()) {
                V2TIMMessage v2TIMMessage = new V2TIMMessage();
                v2TIMMessage.setMessage(message);
                messages.add(v2TIMMessage);
            }
            v2Item.setMessageList(messages);
            messageSearchResultItems.add(v2Item);
        }
    }

    public int getTotalCount() {
        return totalCount;
    }

    public List<V2TIMMessageSearchResultItem> getMessageSearchResultItems() {
        // The live list, so changes the caller makes to it affect this object.
        return messageSearchResultItems;
    }
}
