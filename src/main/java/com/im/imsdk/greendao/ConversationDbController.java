/*
 * Stores conversation rows in the database named by BaseManager.dbName. Inserts and deletes go
 * through one single-thread executor and so run in submission order: inserts return at once, while
 * delete blocks until its turn has run. remove, update and the synchronous searches run on the
 * calling thread, outside that queue. Most queries keep only rows whose group type is in
 * GroupType.getAllValidTypeArray(). The exceptions are searchByGroupId with tenant 0, which skips
 * that filter, and searchByImUserId, which asks for group type 0.
 */
package com.im.imsdk.greendao;

import android.text.TextUtils;

import com.im.imsdk.bean.type.GroupType;
import com.im.imsdk.common.IMLog;
import com.im.imsdk.conversation.Conversation;
import com.im.imsdk.conversation.ConversationDao;
import com.im.imsdk.conversation.ConversationKey;
import com.im.imsdk.manger.BaseManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ConversationDbController {

    private static final String TAG = "ConversationDbController";
    /**
     * Writes run one at a time, in submission order, on a single thread, and the returned Future is
     * dropped, so a failing write is not seen by the caller.
     */
    private final ExecutorService mExecutorService = Executors.newSingleThreadExecutor(Executors.defaultThreadFactory());
    private static volatile ConversationDbController dbController;

    public static ConversationDbController getInstance() {
        if (null == dbController) {
            synchronized (ConversationDbController.class) {
                if (null == dbController) {
                    dbController = new ConversationDbController();
                }
            }
        }
        return dbController;
    }

    /**
     * Returns null when no database name is set; otherwise it resolves through the shared
     * BaseDbController.
     */
    private ConversationDao getConversationDao() {
        if (TextUtils.isEmpty(BaseManager.dbName)) {
            return null;
        }
        return BaseDbController.getInstance(BaseManager.dbName).getDaoSession().getConversationDao();
    }

    /**
     * Asking for a name other than the current one makes BaseDbController close and replace the
     * session that every controller shares.
     */
    private ConversationDao getConversationDao(String dbName) {
        return BaseDbController.getInstance(dbName).getDaoSession().getConversationDao();
    }

    /**
     * The conversation object is read only when the task runs, so changes the caller makes before
     * then are written too.
     */
    public void insertOrReplace(Conversation conversation) {
        //异步
        mExecutorService.submit(() -> getConversationDao().insertOrReplace(conversation));
    }

    /**
     * Failures are logged instead of thrown, and greenDAO writes the list in one transaction, so a
     * failure leaves none of the list written.
     */
    public void insertOrReplaceInTx(List<Conversation> list) {
        //异步
        mExecutorService.submit(() -> {
            try {
                getConversationDao().insertOrReplaceInTx(list);
            } catch (Exception e) {
                IMLog.i(TAG, "insertOrReplaceInTx failed: " + e);
            }
        });
    }

    /**
     * Queued behind earlier writes; the calling thread waits until the delete has run.
     */
    public void delete(String groupId, int tenantId) {
        IMLog.i(TAG, "delete  groupId:" + groupId + "   tenantId:" + tenantId);
        // join() rethrows a failure of the delete as a CompletionException, unlike the insert
        // paths, whose errors never reach the caller.
        CompletableFuture.runAsync(() -> getConversationDao().queryBuilder()
                .where(ConversationDao.Properties.GroupID.eq(groupId),
                        ConversationDao.Properties.TenantId.eq(tenantId))
                .buildDelete().executeDeleteWithoutDetachingEntities(), mExecutorService).join();
    }

    /**
     * Soft delete: the first matching row is kept and its status set to 1. It is not queued behind
     * pending inserts, so a queued insertOrReplace of the same conversation can still land after
     * it.
     */
    public void remove(String groupId, int tenantId) {
        IMLog.i(TAG, "remove  groupId:" + groupId + "  tenantId:" + tenantId);
        Conversation conversation = getConversationDao().queryBuilder()
                .where(ConversationDao.Properties.GroupID.eq(groupId),
                        ConversationDao.Properties.TenantId.eq(tenantId))
                .limit(1)
                .build().unique();
        if (null != conversation) {
            conversation.setStatus(1);
            getConversationDao().update(conversation);
        }
    }

    //查询所有会话
    public List<Conversation> searchAll() {
        // Rows whose group type is outside the valid type array are left out.
        return getConversationDao().queryBuilder()
                .where(ConversationDao.Properties.GroupType.in(GroupType.getAllValidTypeArray()))
                .list();
    }

    //异步查询
    public CompletableFuture<List<Conversation>> searchAllAsync() {
        // supplyAsync without an executor runs on the common ForkJoinPool, not on
        // mExecutorService, so the read is not ordered after queued writes.
        return CompletableFuture.supplyAsync(this::searchAll);
    }

    public List<Conversation> searchAll(String dbName) {
        return getConversationDao(dbName).queryBuilder()
                .where(ConversationDao.Properties.GroupType.in(GroupType.getAllValidTypeArray()))
                .list();
    }

    /**
     * Only the group id of each key is used, so a row whose group id matches is returned whatever
     * its tenant.
     */
    public List<Conversation> searchAll(List<ConversationKey> conversationKeys) {
        List<String> groupIdList = new ArrayList<>();
        for (ConversationKey key : conversationKeys) {
            groupIdList.add(key.getGroupId());
        }
        return getConversationDao().queryBuilder()
                .where(ConversationDao.Properties.GroupID.in(groupIdList),
                        ConversationDao.Properties.GroupType.in(GroupType.getAllValidTypeArray()))
                .list();
    }


    /**
     * With tenantId 0, only the group id is matched and the first row is returned, with no group
     * type filter; searchByGroupId("g1", 0) returns the first g1 row of any tenant. Any other
     * tenant also filters on tenant and valid group type, and unique() then throws if more than
     * one row matches. An empty groupId returns null without a query.
     */
    public Conversation searchByGroupId(String groupId, int tenantId) {
        if (TextUtils.isEmpty(groupId)) {
            return null;
        }
        if (tenantId == 0) {
            return getConversationDao().queryBuilder()
                    .where(ConversationDao.Properties.GroupID.eq(groupId))
                    .limit(1)
                    .build().unique();
        } else {
            return getConversationDao().queryBuilder()
                    .where(ConversationDao.Properties.GroupID.eq(groupId),
                            ConversationDao.Properties.TenantId.eq(tenantId),
                            ConversationDao.Properties.GroupType.in(GroupType.getAllValidTypeArray()))
                    .build().unique();
        }
    }

    /**
     * Matches on LeadId, the given tenant and group type 0, and limit(1) means duplicates give the
     * first row instead of an exception. An empty id returns null without a query.
     */
    public Conversation searchByImUserId(String imUserId, int myTenantId) {
        IMLog.i(TAG, "searchByImUserId  imUserId:" + imUserId + "  myTenantId:" + myTenantId);
        if (TextUtils.isEmpty(imUserId)) {
            return null;
        }
        return getConversationDao().queryBuilder()
                .where(ConversationDao.Properties.LeadId.eq(imUserId),
                        ConversationDao.Properties.TenantId.eq(myTenantId),
                        ConversationDao.Properties.GroupType.eq(0))
                .limit(1)
                .build().unique();
    }

    /**
     * Runs on the calling thread, outside the write queue, so it can run before inserts that were
     * submitted earlier.
     */
    public void update(Conversation conversation) {
        getConversationDao().update(conversation);
    }
}
