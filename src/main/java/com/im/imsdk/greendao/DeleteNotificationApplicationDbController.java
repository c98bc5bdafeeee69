/*
 * Keeps rows of the delete-notification table in the database named by BaseManager.dbName, with
 * application type as the lookup field. Callers can insert or replace one row or a batch, fetch
 * one row by type, or delete every row of a type. No method catches exceptions, so database errors
 * reach the caller.
 */
package com.im.imsdk.greendao;

import com.im.imsdk.entitys.DeleteNotificationApplicationBean;
import com.im.imsdk.entitys.DeleteNotificationApplicationBeanDao;
import com.im.imsdk.manger.BaseManager;

import java.util.List;

public class DeleteNotificationApplicationDbController {

    private static volatile DeleteNotificationApplicationDbController dbController;

    public DeleteNotificationApplicationDbController() {
    }

    public static DeleteNotificationApplicationDbController getInstance() {
        if (dbController == null) {
            synchronized (DeleteNotificationApplicationDbController.class) {
                if (dbController == null) {
                    dbController = new DeleteNotificationApplicationDbController();
                }
            }
        }
        return dbController;
    }

    /**
     * Looked up through BaseDbController on each call, so it follows a change of
     * BaseManager.dbName.
     */
    private DeleteNotificationApplicationBeanDao getDeleteNotificationApplicationDao() {
        return BaseDbController.getInstance(BaseManager.dbName).getDaoSession().getDeleteNotificationApplicationBeanDao();
    }

    /**
     * 批量插入或替换
     */
    public void insertOrReplaceInTx(List<DeleteNotificationApplicationBean> deleteNotificationApplicationBeans) {
        // The whole batch is written in one transaction, and an entity whose key already exists
        // overwrites that row.
        getDeleteNotificationApplicationDao().insertOrReplaceInTx(deleteNotificationApplicationBeans);
    }

    public void insertOrReplace(DeleteNotificationApplicationBean deleteNotificationApplicationBean) {
        getDeleteNotificationApplicationDao().insertOrReplace(deleteNotificationApplicationBean);
    }

    /**
     * 按应用类型查询
     */
    public DeleteNotificationApplicationBean searchByApplicationType(int applicationType) {
        // limit(1) makes unique() return the first match or null, so several rows of one type do
        // not cause an exception.
        return getDeleteNotificationApplicationDao().queryBuilder()
                .where(DeleteNotificationApplicationBeanDao.Properties.ApplicationType.eq(applicationType))
                .limit(1).build().unique();
    }

    /**
     * Deletes every row of the given type in one SQL delete, without detaching objects already
     * loaded into the session cache.
     */
    public void deleteByApplicationType(int applicationType) {
        getDeleteNotificationApplicationDao().queryBuilder()
                .where(DeleteNotificationApplicationBeanDao.Properties.ApplicationType.eq(applicationType))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }
}
