/*
 * Supplies the shared text quote layout, which the parent constructor inflates, and draws into its
 * one text view. The other quote views in this package reuse that view and call back here for the
 * cases they don't handle.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.reply;

import android.content.Context;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.TUIReplyQuoteBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.TextReplyQuoteBean;
import com.tencent.qcloud.tuikit.tuichat.component.face.FaceManager;

/**
 * Shows a quote as its text (with emoji), or the revoked/deleted line when the quoted message is
 * gone.
 */
public class TextReplyQuoteView extends TUIReplyQuoteView {
    protected final TextView textView;

    public TextReplyQuoteView(Context context) {
        super(context);
        // The parent constructor has already inflated getLayoutResourceId() by this point; a
        // subclass returning a layout without this id would leave textView null.
        textView = findViewById(R.id.reply_quote_text);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.chat_reply_quote_text;
    }

    @Override
    public void onDrawReplyQuote(TUIReplyQuoteBean quoteBean) {
        // Revoked is checked before deleted. A null message, or one that is neither, goes on to
        // the bean type check; a bean of another type leaves whatever text the view already had.
        if (quoteBean.getMessageBean() != null && quoteBean.getMessageBean().isRevoke()) {
            textView.setText(com.android.steadywork.R.string.message_revoked);
        } else if (quoteBean.getMessageBean() != null && quoteBean.getMessageBean().isDelete()) {
            textView.setText(com.android.steadywork.R.string.message_delete);
        } else if (quoteBean instanceof TextReplyQuoteBean) {
            String text = ((TextReplyQuoteBean) quoteBean).getText();
            FaceManager.handlerEmojiText(textView, text == null ? "" : text, false);
        }
    }
}
