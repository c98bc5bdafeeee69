/*
 * Exposes the content, receiver list and record id of the welcome element held by the base class,
 * casting it on each call. When no element is set, it returns an empty string or an empty list
 * instead of null.
 */
package com.im.imsdk.v1;

import com.im.imsdk.message.WelcomeElement;

import java.util.ArrayList;
import java.util.List;

/**
 * 欢迎消息元素
 */
public class V2TIMWelcomeElem extends V2TIMElem {

    /**
     * 欢迎消息内容
     *
     * @return 欢迎消息内容，无元素时返回空字符串
     */
    public String getContent() {
        if (getElement() == null) {
            return "";
        }
        return ((WelcomeElement) getElement()).getContent();
    }

    /**
     * Each call without an element builds a new empty list, so callers never share one instance.
     */
    public List<String> getReceiverList() {
        if (getElement() == null) {
            return new ArrayList<>();
        }
        return ((WelcomeElement) getElement()).getReceiverList();
    }

    public String getRecordId() {
        if (getElement() == null) {
            return "";
        }
        return ((WelcomeElement) getElement()).getRecordId();
    }

    @Override
    public String toString() {
        return "V2TIMCustomContentElem--->content:" + getContent();
    }

}
