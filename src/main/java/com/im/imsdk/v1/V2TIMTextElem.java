package com.im.imsdk.v1;

import com.im.imsdk.message.MessageBaseElement;
import com.im.imsdk.message.TextAtElement;
import com.im.imsdk.message.TextElement;

/**
 * View of a text element, plain or with @ mentions.
 */
public class V2TIMTextElem extends V2TIMElem {

    /**
     * "" without a text element.
     */
    public String getText() {
        MessageBaseElement element = getElement();
        if (element instanceof TextElement) {
            return ((TextElement) element).getTextContent();
        }
        if (element instanceof TextAtElement) {
            return ((TextAtElement) element).getTextContent();
        }
        return "";
    }
}
