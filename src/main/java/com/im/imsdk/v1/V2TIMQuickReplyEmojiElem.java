/*
 * Text holder for a quick-reply emoji message. The text lives in the wrapped
 * QuickReplyEmojiElement when getElement() is not null, and in the local content field otherwise,
 * so getContent and setContent always read and write the same place.
 */
package com.im.imsdk.v1;

import com.im.imsdk.message.QuickReplyEmojiElement;

public class V2TIMQuickReplyEmojiElem extends V2TIMElem {

    /**
     * Used only while no element is attached. Once one is, this value is neither read nor copied
     * into the element.
     */
    private String content;

    /**
     * 获取文本对象内容
     *
     * @return 文本内容
     */
    public String getContent() {
        if(getElement() == null){
            return content;
        }
        return ((QuickReplyEmojiElement)getElement()).getContent();
    }

    /**
     * 设置文本对象内容
     *
     * @param text 文本内容
     */
    public void setContent(String text) {
        if(getElement() == null){
            content = text;
            return;
        }
        ((QuickReplyEmojiElement)getElement()).setContent(text);
    }

    @Override
    public String toString() {
        return "V2TIMTextElem--->text:" + getContent();
    }
}
