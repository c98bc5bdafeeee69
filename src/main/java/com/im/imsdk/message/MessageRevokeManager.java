package com.im.imsdk.message;

import com.im.imsdk.entitys.RevokeMessageBean;
import com.im.imsdk.greendao.RevokeMessageDbController;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Revoked messages of the open group, kept in memory (message id to revoke time) and stored so
 * quotes of them can show the revoke.
 */
public class MessageRevokeManager {
    private static final MessageRevokeManager instance = new MessageRevokeManager();
    private final Map<String, Long> revokeTimes = new ConcurrentHashMap<>();

    public static MessageRevokeManager getInstance() {
        return instance;
    }

    private static String key(String groupId, String messageId) {
        return groupId + "_" + messageId;
    }

    /**
     * Loads the stored revokes of the group.
     */
    public void init(String groupId) {
        for (RevokeMessageBean bean : RevokeMessageDbController.getInstance().getAll(groupId)) {
            revokeTimes.put(key(bean.getGroupId(), bean.getMessageId()), bean.getRevokeTime() != null ? bean.getRevokeTime() : 0L);
        }
    }

    public void setRevokeMessageBean(RevokeMessageBean bean) {
        RevokeMessageDbController.getInstance().insertOrReplace(bean);
        revokeTimes.put(key(bean.getGroupId(), bean.getMessageId()), bean.getRevokeTime() != null ? bean.getRevokeTime() : 0L);
    }

    public void setRevokeMessageBeanList(List<RevokeMessageBean> beans) {
        RevokeMessageDbController.getInstance().insertOrReplaceInTx(beans);
        for (RevokeMessageBean bean : beans) {
            revokeTimes.put(key(bean.getGroupId(), bean.getMessageId()), bean.getRevokeTime() != null ? bean.getRevokeTime() : 0L);
        }
    }

    /**
     * 0 when the message was not revoked.
     */
    public long getRevokeTime(String groupId, long messageId) {
        Long time = revokeTimes.get(key(groupId, String.valueOf(messageId)));
        return time != null ? time : 0;
    }
}
