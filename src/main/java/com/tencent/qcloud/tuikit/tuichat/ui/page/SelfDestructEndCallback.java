/*
 * Completion callback that starts a message's self-destruct countdown locally, whatever the
 * outcome of the call it was passed to. It then hands the updated message to the presenter of the
 * GroupChatItemClickListener's owner.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.page;

import com.im.imsdk.manger.BaseManager;
import com.im.imsdk.v1.V2TIMCallback;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

class SelfDestructEndCallback implements V2TIMCallback {
    final GroupChatItemClickListener parent;
    final TUIMessageBean messageInfo;

    public SelfDestructEndCallback(final GroupChatItemClickListener parent, final TUIMessageBean messageInfo) {
        this.parent = parent;
        this.messageInfo = messageInfo;
    }


    @Override
    public void onError(int code, String desc) {
        // End time is server time plus the self-destruct seconds in milliseconds. For example, 10
        // seconds at server time T gives T + 10000. The 1000L keeps the product in long
        // arithmetic.
        messageInfo.getV2TIMMessage().getMessage().setEndTime(
                BaseManager.getInstance().getServerTime() + (messageInfo.getSelfDestruct() * 1000L));
        parent.owner.getPresenter().updateMessageInfo(messageInfo);
    }

    @Override
    public void onSuccess() {
        // Success does exactly what error does, so the countdown starts either way.
        messageInfo.getV2TIMMessage().getMessage().setEndTime(
                BaseManager.getInstance().getServerTime() + (messageInfo.getSelfDestruct() * 1000L));
        parent.owner.getPresenter().updateMessageInfo(messageInfo);
    }
}
