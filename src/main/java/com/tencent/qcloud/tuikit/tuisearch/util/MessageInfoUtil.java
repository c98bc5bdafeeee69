/*
 * Turns an SDK message into a MessageInfo by copying its id, group, sender, the three name fields,
 * face URL and timestamp, then adding the text that displayText extracts. SearchDataBeanUtil and
 * TUISearchUtils call this to build search results.
 */
package com.tencent.qcloud.tuikit.tuisearch.util;

import com.im.imsdk.message.MessageBaseElement;
import com.im.imsdk.message.TextAtElement;
import com.im.imsdk.message.TextElement;
import com.im.imsdk.v1.V2TIMMessage;
import com.im.imsdk.v1.V2TIMTextElem;
import com.tencent.qcloud.tuikit.tuisearch.bean.MessageInfo;

/**
 * Turns SDK messages into the search's MessageInfo (sender, names, face, time and text).
 */
public class MessageInfoUtil {

    public static MessageInfo convertTIMMessage2MessageInfo(V2TIMMessage timMessage) {
        // A null message gives null rather than an empty MessageInfo; SearchDataBeanUtil drops
        // these null results.
        if (timMessage == null) {
            return null;
        }
        MessageInfo info = new MessageInfo();
        info.setTimMessage(timMessage);
        info.setId(timMessage.getMsgID());
        info.setGroupId(timMessage.getGroupID());
        info.setFromUser(timMessage.getSender());
        info.setNickName(timMessage.getNickName());
        info.setNameCard(timMessage.getNameCard());
        info.setFriendRemark(timMessage.getFriendRemark());
        info.setFaceUrl(timMessage.getFaceUrl());
        info.setMsgTime(timMessage.getTimestamp());
        info.setExtra(displayText(timMessage));
        return info;
    }

    /** The readable text of a text or @-text message (the words, not the mention JSON); "" otherwise. */
    public static String displayText(V2TIMMessage timMessage) {
        // There is no null check on timMessage here, so callers must pass a message that is not
        // null.
        V2TIMTextElem textElem = timMessage.getTextElem();
        if (textElem == null) {
            return "";
        }
        MessageBaseElement element = textElem.getElement();
        // This branch is checked first, so an element that matches both types is read as @-text.
        if (element instanceof TextAtElement) {
            String text = ((TextAtElement) element).getAtTextContent();
            return text == null ? "" : text;
        }
        if (element instanceof TextElement) {
            String text = ((TextElement) element).getTextContent();
            return text == null ? "" : text;
        }
        // A text element of any other type gives "", the same as having no text element at all.
        return "";
    }
}
