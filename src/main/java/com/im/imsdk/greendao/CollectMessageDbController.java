/*
 * Reads and writes collected-message rows, keyed by group id and message id, in the database named
 * by BaseManager.dbName. The DAO is looked up again on every call, so the controller follows a
 * switch of the shared database. Every method catches any exception, prints it, and then returns
 * an empty list, null or nothing. A failure therefore looks the same to the caller as finding no
 * rows.
 */
package com.im.imsdk.greendao;

import com.im.imsdk.manger.BaseManager;
import com.im.imsdk.message.CollectMessageBean;
import com.im.imsdk.message.CollectMessageBeanDao;

import java.util.ArrayList;
import java.util.List;

public class CollectMessageDbController {
    private static volatile CollectMessageDbController dbController;

    public CollectMessageDbController() {
    }

    public static CollectMessageDbController getInstance() {
        if (dbController == null) {
            synchronized (CollectMessageDbController.class) {
                if (dbController == null) {
                    dbController = new CollectMessageDbController();
                }
            }
        }
        return dbController;
    }

    /**
     * Goes through BaseDbController.getInstance on each call, which closes and reopens the shared
     * session if BaseManager.dbName has changed since the last call.
     */
    private CollectMessageBeanDao getCollectMessageBeanDao() {
        return BaseDbController.getInstance(BaseManager.dbName).getDaoSession().getCollectMessageBeanDao();
    }

    /**
     * The empty list on failure is a new, modifiable list, and it matches the result of a group
     * with no rows.
     */
    public List<CollectMessageBean> getList(String groupId) {
        try {
            return getCollectMessageBeanDao().queryBuilder()
                    .where(CollectMessageBeanDao.Properties.GroupId.eq(groupId)).list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * A null or empty list returns before the database is touched; otherwise greenDAO writes the
     * whole list in one transaction.
     */
    public void insertOrReplaceInTx(List<CollectMessageBean> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        try {
            getCollectMessageBeanDao().insertOrReplaceInTx(list);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null bean is ignored without touching the database.
     */
    public void insertOrReplace(CollectMessageBean bean) {
        if (bean == null) {
            return;
        }
        try {
            getCollectMessageBeanDao().insertOrReplace(bean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes every row of the group in one SQL delete; objects already loaded into the session
     * cache are not detached.
     */
    public void delete(String groupId) {
        try {
            getCollectMessageBeanDao().queryBuilder()
                    .where(CollectMessageBeanDao.Properties.GroupId.eq(groupId))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes only the rows matching both the group and the message id.
     */
    public void delete(String groupId, long messageId) {
        try {
            getCollectMessageBeanDao().queryBuilder()
                    .where(CollectMessageBeanDao.Properties.GroupId.eq(groupId),
                            CollectMessageBeanDao.Properties.MessageId.eq(messageId))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * unique() throws when more than one row matches, and the catch turns that case into null, the
     * same result as no match.
     */
    public CollectMessageBean search(String groupId,String messageId) {
        try {
            return getCollectMessageBeanDao().queryBuilder()
                    .where(CollectMessageBeanDao.Properties.GroupId.eq(groupId),
                            CollectMessageBeanDao.Properties.MessageId.eq(messageId))
                    .unique();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
