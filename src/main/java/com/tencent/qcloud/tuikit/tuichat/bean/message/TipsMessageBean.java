package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.im.imsdk.v1.V2TIMMessage;
import com.im.imsdk.v1.V2TIMTipsMsgElem;

/**
 * A grey tip line in the chat.
 */
public class TipsMessageBean extends TUIMessageBean {

    @Override
    public String onGetDisplayString() {
        return getExtra();
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        V2TIMTipsMsgElem tipsElem = v2TIMMessage.getTipsElem();
        setExtra(tipsElem == null ? "" : tipsElem.getTips());
    }
}
