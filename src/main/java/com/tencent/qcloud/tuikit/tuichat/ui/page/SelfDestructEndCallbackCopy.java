/*
 * Completion callback that sets a message's self-destruct end time once the call it was passed to
 * finishes, with the same result on success and on failure. It then pushes the message to the
 * presenter of the owning GroupChatItemClickListener.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.page;

import com.im.imsdk.manger.BaseManager;
import com.im.imsdk.v1.V2TIMCallback;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

class SelfDestructEndCallbackCopy implements V2TIMCallback {
    final GroupChatItemClickListener parent;
    final TUIMessageBean messageInfo;

    public SelfDestructEndCallbackCopy(final GroupChatItemClickListener parent, final TUIMessageBean messageInfo) {
        this.parent = parent;
        this.messageInfo = messageInfo;
    }


    @Override
    public void onError(int code, String desc) {
        // The self-destruct seconds are scaled by 1000L to milliseconds and added to server time.
        // For example, 5 seconds at time T gives T + 5000.
        messageInfo.getV2TIMMessage().getMessage().setEndTime(
                BaseManager.getInstance().getServerTime() + (messageInfo.getSelfDestruct() * 1000L));
        parent.owner.getPresenter().updateMessageInfo(messageInfo);
    }

    @Override
    public void onSuccess() {
        // Identical to onError, so the outcome of the call never changes the end time that is set.
        messageInfo.getV2TIMMessage().getMessage().setEndTime(
                BaseManager.getInstance().getServerTime() + (messageInfo.getSelfDestruct() * 1000L));
        parent.owner.getPresenter().updateMessageInfo(messageInfo);
    }
}
