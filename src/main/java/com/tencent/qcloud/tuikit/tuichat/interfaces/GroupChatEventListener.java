/*
 * Declares the SDK events an open chat reacts to: group changes, deletes and revokes, read
 * receipts, and new, modified, edited, self-destructing or cleaned messages. ChatPresenter
 * implements it and leaves the membership, application, announcement and self-destruct-start
 * events empty.
 */
package com.tencent.qcloud.tuikit.tuichat.interfaces;

import com.im.imsdk.message.MessageKey;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

import java.util.List;
import java.util.Map;

/**
 * Events of the IM SDK that open chats follow, handed out by TUIChatService.
 */
public interface GroupChatEventListener {
    void exitGroupChat(String groupId);

    void clearGroupMessage(String groupId);

    void onGroupForceExit(String groupId);

    void onApplied(String groupId, int unreadCount);

    void onGroupNameChanged(String groupId, String newName);

    /**
     * groupIds and msgIds are parallel lists: the group at each index belongs to the message at
     * the same index.
     */
    void handleDelete(List<String> groupIds, List<String> msgIds, String deleteImUserId);

    void handleRevoke(List<String> groupIds, List<String> msgIds);

    void onGroupAnnouncementChanged(String groupId, String myImUserId, int announcementId);

    /**
     * Maps a read count to the ids of the messages it applies to.
     */
    void onReceiveMessageRead(String groupId, String myImUserId, Map<Integer, List<Long>> readTime);

    void onGroupChatMessageRefresh(String groupId);

    void onReceiveNewMessage(TUIMessageBean message);

    void onReceiveMessageModified(TUIMessageBean message);

    void onReceiveMessageEdited(TUIMessageBean message);

    void onReceiveMessageSelfDestructStart(String groupId, String messageId, long endLifeTime, long selfDestructTime);

    void onReceiveMessageSelfDestructEnd(String groupId, String imUserId, long messageId);

    void onReceiveMessageCleaned(MessageKey messageKey);
}
