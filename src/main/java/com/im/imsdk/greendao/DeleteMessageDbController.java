/*
 * Records which messages of a group are marked deleted, in the delete-message table of the
 * database named by BaseManager.dbName. It answers whether a message is marked, returns all marked
 * rows or ids for a group, and clears a group. None of the methods catch exceptions, so database
 * failures reach the caller. getAllMessageIds uses raw SQL on the same database as the DAO so that
 * it reads a single column.
 */
package com.im.imsdk.greendao;

import android.database.Cursor;

import com.im.imsdk.entitys.DeleteMessageBean;
import com.im.imsdk.entitys.DeleteMessageBeanDao;
import com.im.imsdk.manger.BaseManager;

import java.util.ArrayList;
import java.util.List;

public class DeleteMessageDbController {
    private static volatile DeleteMessageDbController dbController;

    public DeleteMessageDbController() {
    }

    public static DeleteMessageDbController getInstance() {
        if (dbController == null) {
            synchronized (DeleteMessageDbController.class) {
                if (dbController == null) {
                    dbController = new DeleteMessageDbController();
                }
            }
        }
        return dbController;
    }

    /**
     * Resolved again on every call, so the controller follows a switch of the shared database.
     */
    private DeleteMessageBeanDao getDeleteMessageBeanDao() {
        return BaseDbController.getInstance(BaseManager.dbName).getDaoSession().getDeleteMessageBeanDao();
    }

    /*
    批量插入或替换
     */
    public void insertOrReplaceInTx(List<DeleteMessageBean> deleteMessageBeans) {
        getDeleteMessageBeanDao().insertOrReplaceInTx(deleteMessageBeans);
    }

    /*
        插入或替换
    */
    public void insertOrReplace(DeleteMessageBean deleteMessageBeans) {
        getDeleteMessageBeanDao().insertOrReplace(deleteMessageBeans);
    }

    public List<DeleteMessageBean> getAll(String groupId) {
        DeleteMessageBeanDao deleteMessageBeanDao = getDeleteMessageBeanDao();
        List<DeleteMessageBean> list = deleteMessageBeanDao.queryBuilder()
                .where(DeleteMessageBeanDao.Properties.GroupId.eq(groupId))
                .list();
        return list;
    }

    /**
     * unique() throws if more than one row has the same group and message id, so each such pair
     * should be stored once.
     */
    public boolean isDeleteMessage(String groupId, String messageId) {
        DeleteMessageBean deleteMessageBean = getDeleteMessageBeanDao().queryBuilder()
                .where(DeleteMessageBeanDao.Properties.GroupId.eq(groupId),
                        DeleteMessageBeanDao.Properties.MessageId.eq(messageId))
                .unique();
        if (null == deleteMessageBean) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Removes all of the group's rows in one SQL delete; objects already loaded into the session
     * cache are not detached.
     */
    public void deleteDeleteMessage(String groupId) {
        getDeleteMessageBeanDao().queryBuilder()
                .where(DeleteMessageBeanDao.Properties.GroupId.eq(groupId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Reads only MESSAGE_ID and builds no entities. With no ORDER BY, the ids come back in the
     * order SQLite returns them. A group with rows m1 and m2 yields a list of two strings, and a
     * group with no rows yields an empty list.
     */
    public  List<String> getAllMessageIds(String groupId) {
        List<String> messageIds = new ArrayList<>();
        // groupId is bound through the placeholder rather than joined into the SQL text; Android
        // rejects a null bind value here with an exception.
        Cursor cursor = getDeleteMessageBeanDao().getDatabase().rawQuery("SELECT MESSAGE_ID FROM DELETE_MESSAGE_BEAN WHERE GROUP_ID = ?", new String[] {groupId});
        try {
            while (cursor.moveToNext()) {
                String messageId = cursor.getString(0);
                messageIds.add(messageId);
            }
        } finally {
            // Closing in finally releases the cursor even if reading a row throws.
            if (cursor != null) {
                cursor.close();
            }
        }
        return messageIds;
    }


}
