package com.im.imsdk.message;

import com.im.imsdk.entitys.MessageBean;

import java.util.concurrent.CopyOnWriteArrayList;

public interface OfflineMessageListener {
    void onOfflineMessageCount(long count);
    void onFirstOfflineMessage(Message message);
    /**
     * A null argument resolves to this overload, since long cannot hold null.
     */
    void onOfflineMessageCount(CopyOnWriteArrayList<MessageBean> groupList);
}
