/*
 * Mutable bean for a local search request. The keyword and type lists start empty, conversationKey
 * starts null, and the page index and size both start at 0. Setters store what they are given
 * without checks.
 */
package com.im.imsdk.message;

import com.im.imsdk.conversation.ConversationKey;

import java.util.ArrayList;
import java.util.List;

/**
 * A local message search: keywords (only the first is used), message types and, optionally, one conversation.
 */
public class MessageSearchParam {
    /**
     * The setter stores the list passed, so a null replaces the empty default and callers holding
     * the list see later edits.
     */
    private List<String> keywordList = new ArrayList<>();
    private List<Integer> messageTypeList = new ArrayList<>();
    private ConversationKey conversationKey;
    /**
     * Neither page value is range-checked, so a negative index or a zero size is kept as given.
     */
    private int pageIndex;
    private int pageSize;

    public List<String> getKeywordList() {
        return keywordList;
    }

    public void setKeywordList(List<String> keywordList) {
        this.keywordList = keywordList;
    }

    public List<Integer> getMessageTypeList() {
        return messageTypeList;
    }

    public void setMessageTypeList(List<Integer> messageTypeList) {
        this.messageTypeList = messageTypeList;
    }

    public ConversationKey getConversationKey() {
        return conversationKey;
    }

    public void setConversationKey(ConversationKey conversationKey) {
        this.conversationKey = conversationKey;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
