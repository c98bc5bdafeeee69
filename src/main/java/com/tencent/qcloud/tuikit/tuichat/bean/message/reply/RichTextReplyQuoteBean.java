/*
 * Keeps the rich text element of a quoted rich text message so a reply quote view can read its
 * element list. getElementList returns an empty list when no element was captured.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message.reply;

import com.im.imsdk.message.RichTextElement;
import com.im.imsdk.v1.V2TIMRichTextElem;
import com.tencent.qcloud.tuikit.tuichat.bean.message.RichTextMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.reply.SoundReplyQuoteView;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.reply.TUIReplyQuoteView;

import java.util.ArrayList;
import java.util.List;

public class RichTextReplyQuoteBean extends TUIReplyQuoteBean {

    private V2TIMRichTextElem richTextElem;

    public List<RichTextElement.Element> getElementList() {
        // Callers get a list in every case, so they can iterate without a null check.
        if (richTextElem != null) {
            return richTextElem.getElementList();
        }
        return new ArrayList<>();
    }

    @Override
    public Class<? extends TUIReplyQuoteView> getReplyQuoteViewClass() {
        return SoundReplyQuoteView.class;
    }

    @Override
    public void onProcessReplyQuoteBean(TUIMessageBean messageBean) {
        // For any other message type, richTextElem keeps its earlier value, which is null on a new
        // bean.
        if (messageBean instanceof RichTextMessageBean) {
            richTextElem = messageBean.getV2TIMMessage().getRichTextElem();
        }
    }
}
