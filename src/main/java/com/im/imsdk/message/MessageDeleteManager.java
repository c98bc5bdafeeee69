/*
 * A process-wide set of group-and-message keys for deleted messages. init fills it from the
 * database, and setDeleteMessageBeanList writes beans to the database before adding their keys.
 * isDeleted then answers from memory alone. Nothing here removes keys, so keys loaded for earlier
 * groups remain.
 */
package com.im.imsdk.message;

import com.im.imsdk.entitys.DeleteMessageBean;
import com.im.imsdk.greendao.DeleteMessageDbController;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Deleted messages of the open group, kept in memory and stored so quotes of them can show the
 * deletion.
 */
public class MessageDeleteManager {
    private static final MessageDeleteManager instance = new MessageDeleteManager();
    private final Set<String> deleted = ConcurrentHashMap.newKeySet();

    public static MessageDeleteManager getInstance() {
        return instance;
    }

    /**
     * Joins the two ids with an underscore, so group "g1" and message 42 give "g1_42". isDeleted
     * turns its long id into a string first, so its keys match stored ones.
     */
    private static String key(String groupId, String messageId) {
        return groupId + "_" + messageId;
    }

    public void init(String groupId) {
        for (DeleteMessageBean bean : DeleteMessageDbController.getInstance().getAll(groupId)) {
            deleted.add(key(bean.getGroupId(), bean.getMessageId()));
        }
    }

    public void setDeleteMessageBeanList(List<DeleteMessageBean> beans) {
        // Writes to the database first; if that call throws, the in-memory set is left unchanged.
        DeleteMessageDbController.getInstance().insertOrReplaceInTx(beans);
        for (DeleteMessageBean bean : beans) {
            deleted.add(key(bean.getGroupId(), bean.getMessageId()));
        }
    }

    public boolean isDeleted(String groupId, long messageId) {
        return deleted.contains(key(groupId, String.valueOf(messageId)));
    }
}
