package com.tencent.qcloud.tuikit.tuichat.ui.interfaces;

import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

/**
 * What a message row asks of its list: the message shown at a position, and where the messages
 * that arrived while offline start.
 */
public interface ICommonMessageAdapter {
    TUIMessageBean getVisibleItem(int position);

    long getFirstOfflineMessageTime();

    void setNewAlertMessagePosition(int position);
}
