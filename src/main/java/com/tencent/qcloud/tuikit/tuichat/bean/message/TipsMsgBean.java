/*
 * Makes the text of a tips element the display string: onProcessMessage stores it as extra, and
 * onGetDisplayString returns that extra.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.im.imsdk.v1.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.TUIReplyQuoteBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.TextReplyQuoteBean;

public class TipsMsgBean extends TUIMessageBean {

    private String tips;

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    @Override
    public String onGetDisplayString() {
        return getExtra();
    }

    @Override
    public void onProcessMessage(V2TIMMessage message) {
        if (message.getTipsElem() != null) {
            tips = message.getTipsElem().getTips();
        }
        // With no tips element, tips keeps its earlier value (null on a new bean), and that value
        // is what goes into extra.
        setExtra(tips);
    }

    @Override
    public Class<? extends TUIReplyQuoteBean> getReplyQuoteBeanClass() {
        return TextReplyQuoteBean.class;
    }
}
