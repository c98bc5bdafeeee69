/*
 * Draws the quote of an attachment-with-text message from the bean's text, passed through the
 * emoji handler. Any other bean, and any revoked or deleted message, falls back to
 * TextReplyQuoteView's drawing.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.reply;

import android.content.Context;

import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.AttachmentTextReplyQuoteBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.TUIReplyQuoteBean;
import com.tencent.qcloud.tuikit.tuichat.component.face.FaceManager;

/**
 * Shows the quote of a mixed message as the one line its bean flattened it to.
 */
public class AttachmentTextReplyQuoteView extends TextReplyQuoteView {

    public AttachmentTextReplyQuoteView(Context context) {
        super(context);
    }

    @Override
    public void onDrawReplyQuote(TUIReplyQuoteBean quoteBean) {
        // The bean type and a live message (present, not revoked, not deleted) are all required;
        // otherwise the parent picks the revoked line, the deleted line or its own text path.
        if (quoteBean instanceof AttachmentTextReplyQuoteBean && quoteBean.getMessageBean() != null
                && !quoteBean.getMessageBean().isRevoke() && !quoteBean.getMessageBean().isDelete()) {
            String text = ((AttachmentTextReplyQuoteBean) quoteBean).getText();
            // A null text is drawn as an empty string.
            FaceManager.handlerEmojiText(textView, text == null ? "" : text, false);
            return;
        }
        super.onDrawReplyQuote(quoteBean);
    }
}
