package com.im.imsdk.message;

import com.im.imsdk.entitys.EditMessageBean;
import com.im.imsdk.greendao.EditMessageDbController;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The latest edit of each edited message of the open group, kept in memory and stored so quotes of
 * them show the edited text.
 */
public class MessageEditManager {
    private static final MessageEditManager instance = new MessageEditManager();
    private final Map<String, EditMessageBean> edits = new ConcurrentHashMap<>();

    public static MessageEditManager getInstance() {
        return instance;
    }

    private static String key(String groupId, long messageId) {
        return groupId + "_" + messageId;
    }

    public void init(String groupId) {
        for (EditMessageBean bean : EditMessageDbController.getInstance().getAll(groupId)) {
            edits.put(key(bean.getGroupId(), bean.getMessageId()), bean);
        }
    }

    public void setEditMessageBean(EditMessageBean bean) {
        EditMessageDbController.getInstance().insertOrReplace(bean);
        edits.put(key(bean.getGroupId(), bean.getMessageId()), bean);
    }

    public void setEditMessageBeanList(List<EditMessageBean> beans) {
        EditMessageDbController.getInstance().insertOrReplaceInTx(beans);
        for (EditMessageBean bean : beans) {
            edits.put(key(bean.getGroupId(), bean.getMessageId()), bean);
        }
    }

    /**
     * Null when the message was not edited.
     */
    public EditMessageBean getEditMessageBean(String groupId, long messageId) {
        return edits.get(key(groupId, messageId));
    }
}
