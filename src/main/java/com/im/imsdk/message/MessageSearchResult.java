/*
 * Bean that pairs a total count with per-conversation result items. The item list starts empty,
 * and its setter keeps whatever list is passed, null included.
 */
package com.im.imsdk.message;

import java.util.ArrayList;
import java.util.List;

/**
 * All conversations with matches.
 */
public class MessageSearchResult {
    /**
     * Set apart from the list, so nothing keeps it equal to the list's size.
     */
    private int totalCount;
    private List<MessageSearchResultItem> messageSearchResultItemList = new ArrayList<>();

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<MessageSearchResultItem> getMessageSearchResultItemList() {
        return messageSearchResultItemList;
    }

    public void setMessageSearchResultItemList(List<MessageSearchResultItem> messageSearchResultItemList) {
        this.messageSearchResultItemList = messageSearchResultItemList;
    }
}
