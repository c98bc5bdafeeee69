/*
 * Fills the inherited text view with the quoted message's own display string while that message
 * exists and is neither revoked nor deleted; otherwise TextReplyQuoteView draws the revoked or
 * deleted line.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.reply;

import android.content.Context;

import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.TUIReplyQuoteBean;

/**
 * Shows the quote of a shared card as the card's display text.
 */
public class ShareCalendarReplyQuoteView extends TextReplyQuoteView {

    public ShareCalendarReplyQuoteView(Context context) {
        super(context);
    }

    @Override
    public void onDrawReplyQuote(TUIReplyQuoteBean quoteBean) {
        // No bean type check here: any quote bean with a live message is drawn from the message,
        // not from the bean.
        if (quoteBean.getMessageBean() != null && !quoteBean.getMessageBean().isRevoke() && !quoteBean.getMessageBean().isDelete()) {
            textView.setText(quoteBean.getMessageBean().onGetDisplayString());
            return;
        }
        super.onDrawReplyQuote(quoteBean);
    }
}
