/*
 * Finishes a pinned-list reload started by GroupChatListener.onMessagePinnedRefresh by redrawing
 * the fragment's pin tip and pinned list.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.page;

import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

import java.util.List;

class PinnedListCallback implements IUIKitCallback<List<TUIMessageBean>> {
    final GroupChatListener listener;

    public PinnedListCallback(final GroupChatListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(List<TUIMessageBean> data) {
        // The data argument is not read; the tip uses the head of the presenter's
        // pinnedMessageInfoList, or null when that list is empty.
        if (!listener.fragment.presenter.pinnedMessageInfoList.isEmpty()) {
            listener.fragment.showGroupPinTip(listener.fragment.presenter.pinnedMessageInfoList.get(0));
        } else {
            listener.fragment.showGroupPinTip(null);
        }
        listener.fragment.notifyPinnedMessageChanged();
    }

    /**
     * On error, the tip and the list are left as they were.
     */
    @Override
    public void onError(String module, int errCode, String errMsg) {

    }
}
