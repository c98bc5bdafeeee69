package com.tencent.qcloud.tuikit.tuichat.bean.message.reply;

import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.reply.TUIReplyQuoteView;

import java.io.Serializable;

/**
 * What a reply shows of the message it quotes: the quoted message, its short text and type, and
 * whether the reply is this user's own. Each kind names the view that draws it.
 */
public abstract class TUIReplyQuoteBean implements Serializable {
    private TUIMessageBean messageBean;
    private String defaultAbstract;
    private int messageType;
    private boolean contentMsgSelf;

    public abstract Class<? extends TUIReplyQuoteView> getReplyQuoteViewClass();

    public abstract void onProcessReplyQuoteBean(TUIMessageBean messageBean);

    public TUIMessageBean getMessageBean() {
        return messageBean;
    }

    public void setMessageBean(TUIMessageBean messageBean) {
        this.messageBean = messageBean;
    }

    public String getDefaultAbstract() {
        return defaultAbstract;
    }

    public void setDefaultAbstract(String defaultAbstract) {
        this.defaultAbstract = defaultAbstract;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public boolean isContentMsgSelf() {
        return contentMsgSelf;
    }

    public void setContentMsgSelf(boolean contentMsgSelf) {
        this.contentMsgSelf = contentMsgSelf;
    }
}
