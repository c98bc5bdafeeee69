/*
 * Ties a reply quote to ShareMeetingReplyQuoteView as its rendering view and keeps no state of its
 * own.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message.reply;

import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.reply.ShareMeetingReplyQuoteView;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.reply.TUIReplyQuoteView;

public class ShareMeetingReplyQuoteBean extends TUIReplyQuoteBean {

    @Override
    public Class<? extends TUIReplyQuoteView> getReplyQuoteViewClass() {
        return ShareMeetingReplyQuoteView.class;
    }

    /**
     * Nothing is read from the quoted message, so the view gets no data from this bean.
     */
    @Override
    public void onProcessReplyQuoteBean(TUIMessageBean messageBean) {

    }
}
