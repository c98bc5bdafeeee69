/*
 * Wraps a rich text message: onProcessMessage takes the plain text and element list from the
 * message's rich text element, and the plain text serves as the display string. getSpannable turns
 * the element list into styled text through RichTextUtil, and replies quote the message as text.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import android.text.SpannableStringBuilder;

import com.im.imsdk.message.RichTextElement;
import com.im.imsdk.v1.V2TIMMessage;
import com.im.imsdk.v1.V2TIMRichTextElem;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.TUIReplyQuoteBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.TextReplyQuoteBean;
import com.tencent.qcloud.tuikit.tuichat.util.RichTextUtil;

import java.util.ArrayList;
import java.util.List;

public class RichTextMessageBean extends TUIMessageBean {
    private String text;
    private List<RichTextElement.Element> elementList;

    @Override
    public String onGetDisplayString() {
        return getExtra();
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        // Requires the message to carry a rich text element, since it is dereferenced without a
        // check.
        V2TIMRichTextElem element = v2TIMMessage.getRichTextElem();
        text = element.getText();
        elementList = element.getElementList();
        setExtra(text);
    }

    public String getText() {
        return text;
    }

    public List<RichTextElement.Element> getElementList() {
        // Never returns null: a missing list yields a new empty list each call, so additions to it
        // are not kept.
        return elementList == null ? new ArrayList<>() : elementList;
    }

    public SpannableStringBuilder getSpannable() {
        // Passes the stored list, which may be null, rather than the null-safe copy from
        // getElementList.
        return RichTextUtil.buildSpannableFromList(elementList);
    }

    @Override
    public Class<? extends TUIReplyQuoteBean> getReplyQuoteBeanClass() {
        return TextReplyQuoteBean.class;
    }
}
