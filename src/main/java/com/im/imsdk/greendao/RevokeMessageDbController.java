/*
 * Stores revoked-message records for each group in greenDAO and answers whether a given message
 * was revoked. Each call looks up the DAO from the session for BaseManager.dbName. Nothing is
 * caught, so database errors reach the caller.
 */
package com.im.imsdk.greendao;

import android.database.Cursor;

import com.im.imsdk.entitys.RevokeMessageBean;
import com.im.imsdk.entitys.RevokeMessageBeanDao;
import com.im.imsdk.manger.BaseManager;

import java.util.ArrayList;
import java.util.List;

public class RevokeMessageDbController {

    /**
     * Volatile so that the double-checked lock in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile RevokeMessageDbController dbController;

    public static RevokeMessageDbController getInstance() {
        if (dbController == null) {
            synchronized (RevokeMessageDbController.class) {
                if (dbController == null) {
                    dbController = new RevokeMessageDbController();
                }
            }
        }
        return dbController;
    }

    private RevokeMessageBeanDao getRevokeMessageBeanDao() {
        return BaseDbController.getInstance(BaseManager.dbName).getDaoSession().getRevokeMessageBeanDao();
    }

    /**
     * Deletes every revoked row of the group with one SQL statement; entities already loaded stay
     * in the session cache.
     */
    public void deleteRevokeMessage(String groupId) {
        getRevokeMessageBeanDao().queryBuilder()
                .where(RevokeMessageBeanDao.Properties.GroupId.eq(groupId))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    public List<RevokeMessageBean> getAll(String groupId) {
        return getRevokeMessageBeanDao().queryBuilder()
                .where(RevokeMessageBeanDao.Properties.GroupId.eq(groupId))
                .list();
    }

    public List<String> getAllMessageIds(String groupId) {
        List<String> messageIds = new ArrayList<>();
        // Reads only the message-id column through raw SQL, so the table and column names must
        // match greenDAO's generated schema for RevokeMessageBean. Try-with-resources closes the
        // cursor even on error.
        try (Cursor cursor = getRevokeMessageBeanDao().getDatabase().rawQuery("SELECT MESSAGE_ID FROM REVOKE_MESSAGE_BEAN WHERE GROUP_ID = ?",
                new String[]{groupId})) {
            // 直接遍历游标，获取messageId
            while (cursor.moveToNext()) {
                String messageId = cursor.getString(0); // 获取第一列的messageId
                messageIds.add(messageId);
            }
        }

        return messageIds;
    }

    public void insertOrReplace(RevokeMessageBean revokeMessageBean) {
        getRevokeMessageBeanDao().insertOrReplace(revokeMessageBean);
    }

    /**
     * Writes the whole list in one transaction, so a failure part way through rolls back the
     * earlier rows as well.
     */
    public void insertOrReplaceInTx(List<RevokeMessageBean> revokeMessageBeans) {
        getRevokeMessageBeanDao().insertOrReplaceInTx(revokeMessageBeans);
    }

    /**
     * True when exactly one row matches and false when none does; duplicate rows make unique()
     * throw instead.
     */
    public boolean isRevokeMessage(String groupId, String messageId) {
        return null != getRevokeMessageBeanDao().queryBuilder()
                .where(RevokeMessageBeanDao.Properties.GroupId.eq(groupId),
                        RevokeMessageBeanDao.Properties.MessageId.eq(messageId))
                .unique();
    }

    public RevokeMessageBean searchRevokeMessage(String groupId, String messageId) {
        return getRevokeMessageBeanDao().queryBuilder().where(RevokeMessageBeanDao.Properties.GroupId.eq(groupId),
                RevokeMessageBeanDao.Properties.MessageId.eq(messageId))
                .unique();
    }

}
