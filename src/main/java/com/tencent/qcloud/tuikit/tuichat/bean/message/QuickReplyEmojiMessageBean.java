/*
 * Wraps a quick-reply emoji message: onProcessMessage copies the element's content, which also
 * becomes the display string, and replies quote it as plain text.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.im.imsdk.v1.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.TUIReplyQuoteBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.TextReplyQuoteBean;

public class QuickReplyEmojiMessageBean extends TUIMessageBean {
    private String content;

    @Override
    public String onGetDisplayString() {
        return getExtra();
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        // Without the element, content keeps its previous value (null on a fresh bean) and that
        // value is stored as the extra.
        if (v2TIMMessage.getQuickReplyEmojiElement() != null) {
            content = v2TIMMessage.getQuickReplyEmojiElement().getContent();
        }
        setExtra(content);
    }

    @Override
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public Class<? extends TUIReplyQuoteBean> getReplyQuoteBeanClass() {
        return TextReplyQuoteBean.class;
    }
}
