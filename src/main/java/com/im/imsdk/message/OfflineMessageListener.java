package com.im.imsdk.message;

import com.im.imsdk.common.IMCallback;
import com.im.imsdk.conversation.Conversation;
import com.im.imsdk.entitys.MessageBean;

import java.util.List;

import java.util.concurrent.CopyOnWriteArrayList;

public interface OfflineMessageListener {
    void onOfflineMessageCount(long count);
    void onFirstOfflineMessage(Message message);
    /**
     * A null argument resolves to this overload, since long cannot hold null.
     */
    void onOfflineMessageCount(CopyOnWriteArrayList<MessageBean> groupList);

    /**
     * The offline messages of a conversation have been fetched: the local page and the server's
     * messages. The listener reports on the callback when it has handled them.
     */
    void onOfflineMessageEnd(CopyOnWriteArrayList<MessageBean> localList, List<MessageBean> serverList, Conversation conversation, IMCallback callback);

    void onAllOfflineMessageEnd(Conversation conversation);
}
