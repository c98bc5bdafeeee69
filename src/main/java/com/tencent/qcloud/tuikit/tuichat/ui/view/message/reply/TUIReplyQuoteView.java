package com.tencent.qcloud.tuikit.tuichat.ui.view.message.reply;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.TUIReplyQuoteBean;

/**
 * The box inside a reply bubble that shows the quoted message; each kind inflates its own layout.
 */
public abstract class TUIReplyQuoteView extends FrameLayout {
    /** Log tag of the quote kind. */
    protected final String TAG = getClass().getSimpleName();

    public TUIReplyQuoteView(Context context) {
        super(context);
        int layoutResourceId = getLayoutResourceId();
        if (layoutResourceId != 0) {
            View.inflate(context, layoutResourceId, this);
        }
    }

    public abstract int getLayoutResourceId();

    public abstract void onDrawReplyQuote(TUIReplyQuoteBean quoteBean);
}
