/*
 * Tracks SelfDestructReadBean rows in greenDAO, matched by group, receiver user and message id.
 * The single-bean updateStatus writes the status it is given. The list form always writes status
 * 2, the value getFailedList selects, so each stored row it matches then appears in that list. The
 * status updates never create rows; only the insert methods add them.
 */
package com.im.imsdk.greendao;

import com.im.imsdk.entitys.SelfDestructReadBean;
import com.im.imsdk.entitys.SelfDestructReadBeanDao;
import com.im.imsdk.manger.BaseManager;

import java.util.List;

public class SelfDestructReadDbController {


    /**
     * Volatile so that the double-checked lock in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile SelfDestructReadDbController dbController;

    public void updateStatus(SelfDestructReadBean selfDestructReadBean,int status){
        // Looks up the stored row by the three key fields of the passed bean and changes only its
        // status, so other fields of the argument are ignored; duplicates make unique() throw.
        SelfDestructReadBean dbBean = getSelfDestructReadBeanDao().queryBuilder()
                .where(
                        SelfDestructReadBeanDao.Properties.GroupId.eq(selfDestructReadBean.getGroupId()),
                        SelfDestructReadBeanDao.Properties.ReceiverUserId.eq(selfDestructReadBean.getReceiverUserId()),
                        SelfDestructReadBeanDao.Properties.MessageId.eq(selfDestructReadBean.getMessageId())
                )
                .unique();
        if (null != dbBean){
            dbBean.setStatus(status);
            getSelfDestructReadBeanDao().update(dbBean);
        }
    }

    public void updateStatus(List<SelfDestructReadBean> list){

        // All lookups and updates run in one transaction, so an exception for any bean rolls back
        // the updates already made for earlier ones.
        getSelfDestructReadBeanDao().getSession().runInTx(() -> {
            for (SelfDestructReadBean selfDestructReadBean : list) {
                SelfDestructReadBean dbBean = getSelfDestructReadBeanDao().queryBuilder()
                        .where(
                                SelfDestructReadBeanDao.Properties.GroupId.eq(selfDestructReadBean.getGroupId()),
                                SelfDestructReadBeanDao.Properties.ReceiverUserId.eq(selfDestructReadBean.getReceiverUserId()),
                                SelfDestructReadBeanDao.Properties.MessageId.eq(selfDestructReadBean.getMessageId())
                        )
                        .unique();
                if (null != dbBean) {
                    // Fixed at 2 whatever status each passed bean carries.
                    dbBean.setStatus(2);
                    getSelfDestructReadBeanDao().update(dbBean);
                }
            }
        });

    }

    public static SelfDestructReadDbController getInstance() {
        if (dbController == null) {
            synchronized (SelfDestructReadDbController.class) {
                if (dbController == null) {
                    dbController = new SelfDestructReadDbController();
                }
            }
        }
        return dbController;
    }


    private SelfDestructReadBeanDao getSelfDestructReadBeanDao() {
        return BaseDbController.getInstance(BaseManager.dbName).getDaoSession().getSelfDestructReadBeanDao();
    }


    public List<SelfDestructReadBean> getFailedList() {
        return getSelfDestructReadBeanDao()
                .queryBuilder()
                .where(SelfDestructReadBeanDao.Properties.Status.eq(2))
                .list();
    }

    public void insertOrReplace(SelfDestructReadBean selfDestructReadBean) {
        getSelfDestructReadBeanDao().insertOrReplace(selfDestructReadBean);
    }

    public void insertOrReplaceList(List<SelfDestructReadBean> selfDestructReadBeans) {
        getSelfDestructReadBeanDao().insertOrReplaceInTx(selfDestructReadBeans);
    }



}
