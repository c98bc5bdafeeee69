/*
 * Stores group records through greenDAO, sending writes through one background thread while reads
 * run on the caller's thread. Inserts return at once and run later in the order they were
 * submitted. remove goes on the same queue but blocks until it finishes, so it also waits for
 * every insert submitted before it. Reads bypass the queue, so a read made right after
 * insertOrReplace may not yet see that row.
 */
package com.im.imsdk.greendao;

import com.im.imsdk.entitys.GroupsBean;
import com.im.imsdk.entitys.GroupsBeanDao;
import com.im.imsdk.manger.BaseManager;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GroupsDbController {
    private static volatile GroupsDbController dbController;

    private final ExecutorService mExecutorService;

    public GroupsDbController() {
        // Single thread: queued writes run one at a time, in the order they were submitted.
        mExecutorService = Executors.newSingleThreadExecutor(Executors.defaultThreadFactory());
    }

    /**
     * Synchronized on the instance, so concurrent callers fetch the DAO one at a time, but the
     * query or write itself runs outside that lock.
     */
    private synchronized GroupsBeanDao getGroupsBeanDao() {
        return BaseDbController.getInstance(BaseManager.dbName).getDaoSession().getGroupsBeanDao();
    }

    public static GroupsDbController getInstance() {
        if (dbController == null) {
            synchronized (GroupsDbController.class) {
                if (dbController == null) {
                    dbController = new GroupsDbController();
                }
            }
        }

        return dbController;
    }

    /**
     * Returns before the row is written; any exception from the write stays in the discarded
     * Future and never reaches the caller.
     */
    public void insertOrReplace(GroupsBean groupsBean) {
        mExecutorService.submit(()->{
            getGroupsBeanDao().insertOrReplace(groupsBean);
        });
    }

    public void insertOrReplaceInTx(List<GroupsBean> groupsBeans) {
        mExecutorService.submit(()->{
            getGroupsBeanDao().insertOrReplaceInTx(groupsBeans);
        });
    }

    /**
     * join rethrows a failed delete to the caller, wrapped in a CompletionException.
     */
    public void remove(String groupId) {
        // Queued behind earlier writes; the calling thread waits until the delete has run.
        CompletableFuture.runAsync(() -> getGroupsBeanDao().queryBuilder()
            .where(GroupsBeanDao.Properties.GroupId.eq(groupId))
            .buildDelete()
            .executeDeleteWithoutDetachingEntities(), mExecutorService).join();
    }

    public List<GroupsBean> searchAll() {
        return getGroupsBeanDao().queryBuilder().build().list();
    }

    public GroupsBean searchByGroupId(String groupId) {
        return getGroupsBeanDao().queryBuilder()
                .where(GroupsBeanDao.Properties.GroupId.eq(groupId))
                .build()
                .unique();
    }

    public CompletableFuture<GroupsBean> searchByGroupIdAsync(String groupId) {
        // No executor is passed, so the query runs on the common ForkJoin pool, outside the write
        // queue.
        return CompletableFuture.supplyAsync(()-> searchByGroupId(groupId));
    }

    /**
     * Matches the user id together with group type 0; unique() returns null when no row matches
     * and throws when several do.
     */
    public GroupsBean searchByUserId(String userId) {
        return getGroupsBeanDao().queryBuilder()
            .where(GroupsBeanDao.Properties.UserId.eq(userId), GroupsBeanDao.Properties.GroupType.eq(0))
            .build()
            .unique();
    }

}
