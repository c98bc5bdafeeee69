package com.im.imsdk.message;

import java.util.ArrayList;
import java.util.List;

/**
 * All conversations with matches.
 */
public class MessageSearchResult {
    private int totalCount;
    private List<MessageSearchResultItem> messageSearchResultItems = new ArrayList<>();

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<MessageSearchResultItem> getMessageSearchResultItems() {
        return messageSearchResultItems;
    }

    public void setMessageSearchResultItems(List<MessageSearchResultItem> messageSearchResultItems) {
        this.messageSearchResultItems = messageSearchResultItems;
    }
}
