/*
 * Ties a reply quote to ShareSchedulerReplyQuoteView as its rendering view and keeps no state of
 * its own.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message.reply;

import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.reply.ShareSchedulerReplyQuoteView;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.reply.TUIReplyQuoteView;

public class ShareSchedulerReplyQuoteBean extends TUIReplyQuoteBean {

    @Override
    public Class<? extends TUIReplyQuoteView> getReplyQuoteViewClass() {
        return ShareSchedulerReplyQuoteView.class;
    }

    /**
     * Nothing is read from the quoted message, so the view gets no data from this bean.
     */
    @Override
    public void onProcessReplyQuoteBean(TUIMessageBean messageBean) {

    }
}
