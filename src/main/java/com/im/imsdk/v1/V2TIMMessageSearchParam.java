/*
 * Collects keywords, message types, a conversation and a page for a local search, then copies them
 * into a fresh MessageSearchParam. The list setters keep both lists non-null, so the search side
 * always gets a list, possibly empty.
 */
package com.im.imsdk.v1;

import com.im.imsdk.conversation.ConversationKey;
import com.im.imsdk.message.MessageSearchParam;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's local search request; getMessageSearchParam hands it to the message center.
 */
public class V2TIMMessageSearchParam {
    /**
     * Starts empty rather than null, and the setter keeps it so, so getKeywordList never returns
     * null.
     */
    private List<String> keywordList = new ArrayList<>();
    private List<Integer> messageTypeList = new ArrayList<>();
    private ConversationKey conversationKey;
    private int pageIndex;
    private int pageSize;
    private long searchTimePosition;
    private long searchTimePeriod;

    public List<String> getKeywordList() {
        return keywordList;
    }

    public void setKeywordList(List<String> keywordList) {
        // The caller's list itself is kept, not a copy, so later changes the caller makes to it
        // show here.
        this.keywordList = keywordList != null ? keywordList : new ArrayList<>();
    }

    public List<Integer> getMessageTypeList() {
        return messageTypeList;
    }

    public void setMessageTypeList(List<Integer> messageTypeList) {
        this.messageTypeList = messageTypeList != null ? messageTypeList : new ArrayList<>();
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

    public long getSearchTimePosition() {
        return searchTimePosition;
    }

    public long getSearchTimePeriod() {
        return searchTimePeriod;
    }

    /**
     * Builds a new MessageSearchParam on each call from keywords, types, conversation key, page
     * index and page size. Called before any setter, it gives empty lists, a null key and page 0
     * of size 0.
     */
    public MessageSearchParam getMessageSearchParam() {
        MessageSearchParam param = new MessageSearchParam();
        param.setKeywordList(keywordList);
        param.setMessageTypeList(messageTypeList);
        param.setConversationKey(conversationKey);
        param.setPageIndex(pageIndex);
        param.setPageSize(pageSize);
        return param;
    }
}
