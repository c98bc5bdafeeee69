/*
 * Builds a spannable from a RichTextReplyQuoteBean's element list and sets it on the inherited
 * text view when the quoted message is live. Other bean types, and revoked or deleted messages, go
 * to TextReplyQuoteView's drawing.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.reply;

import android.content.Context;

import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.RichTextReplyQuoteBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.TUIReplyQuoteBean;
import com.tencent.qcloud.tuikit.tuichat.util.RichTextUtil;

/**
 * Shows the quote of a rich text message as its styled text.
 */
public class SoundReplyQuoteView extends TextReplyQuoteView {

    public SoundReplyQuoteView(Context context) {
        super(context);
    }

    @Override
    public void onDrawReplyQuote(TUIReplyQuoteBean quoteBean) {
        if (quoteBean instanceof RichTextReplyQuoteBean && quoteBean.getMessageBean() != null
                && !quoteBean.getMessageBean().isRevoke() && !quoteBean.getMessageBean().isDelete()) {
            // The spannable is set directly; FaceManager is not called on this path, unlike the
            // plain text path.
            textView.setText(RichTextUtil.buildSpannableFromList(((RichTextReplyQuoteBean) quoteBean).getElementList()));
            return;
        }
        super.onDrawReplyQuote(quoteBean);
    }
}
