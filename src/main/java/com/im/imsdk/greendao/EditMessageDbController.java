/*
 * Reads and writes edit-message records for one group through greenDAO, using the DAO from the
 * session that BaseDbController holds for BaseManager.dbName. Each call fetches the DAO again, so
 * it uses whatever database that name points to at the time of the call. No state is kept apart
 * from the singleton.
 */
package com.im.imsdk.greendao;

import android.database.Cursor;

import com.im.imsdk.entitys.EditMessageBean;
import com.im.imsdk.entitys.EditMessageBeanDao;
import com.im.imsdk.manger.BaseManager;

import java.util.ArrayList;
import java.util.List;

public class EditMessageDbController {
    /**
     * Volatile so that the double-checked lock in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile EditMessageDbController dbController;

    public static EditMessageDbController getInstance() {
        if (dbController == null) {
            synchronized (EditMessageDbController.class) {
                if (dbController == null) {
                    dbController = new EditMessageDbController();
                }
            }
        }

        return dbController;
    }

    private EditMessageBeanDao getEditMessageBeanDao() {
        return BaseDbController.getInstance(BaseManager.dbName).getDaoSession().getEditMessageBeanDao();
    }

    public List<EditMessageBean> getAll(String groupId) {
        return getEditMessageBeanDao().queryBuilder()
                .where(EditMessageBeanDao.Properties.GroupId.eq(groupId))
                .list();
    }

    public List<String> getAllMessageIds(String groupId) {
        List<String> messageIds = new ArrayList<>();
        // Raw SQL reads only the one column instead of building whole entities, so the table and
        // column names must match the ones greenDAO generates for EditMessageBean.
        // Try-with-resources closes the cursor even if reading throws.
        try (Cursor cursor = getEditMessageBeanDao().getDatabase().rawQuery("SELECT MESSAGE_ID FROM EDIT_MESSAGE_BEAN WHERE GROUP_ID = ?",
            new String[]{groupId})) {
            // 直接遍历游标，获取messageId
            while (cursor.moveToNext()) {
                String messageId = cursor.getString(0); // 获取第一列的messageId
                messageIds.add(messageId);
            }
        }

        return messageIds;
    }

    public void insertOrReplace(EditMessageBean editMessageBean) {
        getEditMessageBeanDao().insertOrReplace(editMessageBean);
    }

    public void insertOrReplaceInTx(List<EditMessageBean> editMessageBeans) {
        getEditMessageBeanDao().insertOrReplaceInTx(editMessageBeans);
    }

    /**
     * unique() returns null when no row matches and throws when more than one row has this group
     * and message id.
     */
    public EditMessageBean searchEditMessage(String groupId, String messageId) {
        return getEditMessageBeanDao().queryBuilder().where(EditMessageBeanDao.Properties.GroupId.eq(groupId),
                EditMessageBeanDao.Properties.MessageId.eq(messageId))
            .unique();
    }

}
