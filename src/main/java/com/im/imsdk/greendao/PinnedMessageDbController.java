/*
 * Keeps pinned-message records for each group in greenDAO through a lazily created singleton. Each
 * method looks up the DAO at call time and catches every exception. It prints the stack trace and
 * falls back to a default: zero for the count, an empty list, null for search, false for the
 * pinned check, and no effect for deletes and inserts. Callers therefore cannot tell a database
 * error from an empty result.
 */
package com.im.imsdk.greendao;

import com.im.imsdk.manger.BaseManager;
import com.im.imsdk.message.PinnedMessageBean;
import com.im.imsdk.message.PinnedMessageBeanDao;

import java.util.ArrayList;
import java.util.List;

public class PinnedMessageDbController {

    /**
     * Volatile so that the double-checked lock in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile PinnedMessageDbController dbController;

    /**
     * Removes every pinned row of the group with one SQL delete; entities already loaded in the
     * session stay cached and are not detached.
     */
    public void delete(String groupId) {
        try {
            PinnedMessageBeanDao pinnedMessageBeanDao = getPinnedMessageBeanDao();
            pinnedMessageBeanDao.queryBuilder()
                    .where(PinnedMessageBeanDao.Properties.GroupId.eq(groupId))
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The same delete narrowed to one message; here the message id is matched as a long, while
     * search and isPinnedMessage take it as a String.
     */
    public void delete(String groupId, long messageId) {
        try {
            PinnedMessageBeanDao pinnedMessageBeanDao = getPinnedMessageBeanDao();
            pinnedMessageBeanDao
                    .queryBuilder()
                    .where(PinnedMessageBeanDao.Properties.GroupId.eq(groupId), PinnedMessageBeanDao.Properties.MessageId.eq(messageId))
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static PinnedMessageDbController getInstance() {
        if (dbController == null) {
            synchronized (PinnedMessageDbController.class) {
                if (dbController == null) {
                    dbController = new PinnedMessageDbController();
                }
            }
        }
        return dbController;
    }

    private PinnedMessageBeanDao getPinnedMessageBeanDao() {
        return BaseDbController.getInstance(BaseManager.dbName)
                .getDaoSession()
                .getPinnedMessageBeanDao();
    }

    /**
     * Counts rows in the database without loading entities; an error returns 0, the same as a
     * group with no pins.
     */
    public long getCount(String groupId) {
        try {
            return getPinnedMessageBeanDao()
                    .queryBuilder()
                    .where(PinnedMessageBeanDao.Properties.GroupId.eq(groupId))
                    .count();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public List<PinnedMessageBean> getList(String groupId) {
        try {
            return getPinnedMessageBeanDao()
                    .queryBuilder()
                    .where(PinnedMessageBeanDao.Properties.GroupId.eq(groupId))
                    .list();
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }


    public void insertOrReplace(PinnedMessageBean pinnedMessageBean) {
        try {
            // A null bean is skipped; insertOrReplace overwrites the row whose key matches.
            if (null != pinnedMessageBean) {
                getPinnedMessageBeanDao().insertOrReplace(pinnedMessageBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void insertOrReplaceInTx(List<PinnedMessageBean> pinnedMessageBeans) {
        try {
            // Null and empty lists are skipped, so no transaction is opened for nothing.
            if (null != pinnedMessageBeans && !pinnedMessageBeans.isEmpty()) {
                getPinnedMessageBeanDao().insertOrReplaceInTx(pinnedMessageBeans);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isPinnedMessage(String groupId, String messageId) {
        try {
            // Also gives false when more than one row matches, because unique() then throws and
            // the catch falls through to the final return.
            return null != getPinnedMessageBeanDao().queryBuilder()
                    .where(PinnedMessageBeanDao.Properties.GroupId.eq(groupId),
                            PinnedMessageBeanDao.Properties.MessageId.eq(messageId))
                    .unique();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public PinnedMessageBean search(String groupId, String messageId) {
        try {
            return getPinnedMessageBeanDao()
                    .queryBuilder()
                    .where(PinnedMessageBeanDao.Properties.GroupId.eq(groupId),
                            PinnedMessageBeanDao.Properties.MessageId.eq(messageId))
                    .unique();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


}
