/*
 * Copies the text element of an SDK message into this bean and into extra, so the list's display
 * string and the text quote of a reply both show the same words.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.im.imsdk.v1.V2TIMMessage;
import com.im.imsdk.v1.V2TIMTextElem;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.TUIReplyQuoteBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.TextReplyQuoteBean;

/**
 * A text message; its text is also what lists show.
 */
public class TextMessageBean extends TUIMessageBean {
    private String text;

    @Override
    public String onGetDisplayString() {
        return getExtra();
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        V2TIMTextElem textElem = v2TIMMessage.getTextElem();
        // A message without a text element gets an empty string, not null.
        text = textElem == null ? "" : textElem.getText();
        setExtra(text);
    }

    public String getText() {
        return text;
    }

    /**
     * Only this field changes; onGetDisplayString still reads extra, which keeps the text from
     * onProcessMessage.
     */
    public void setText(String text) {
        this.text = text;
    }

    @Override
    public Class<? extends TUIReplyQuoteBean> getReplyQuoteBeanClass() {
        return TextReplyQuoteBean.class;
    }
}
