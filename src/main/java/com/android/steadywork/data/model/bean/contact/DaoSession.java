package com.android.steadywork.data.model.bean.contact;

import com.android.steadywork.data.model.bean.friend.FriendRequestBean;
import com.android.steadywork.data.model.bean.friend.FriendRequestBeanDao;
import com.android.steadywork.data.model.bean.group.SGroupInfoBean;
import com.android.steadywork.data.model.bean.group.SGroupInfoBeanDao;
import com.android.steadywork.data.model.bean.group.SGroupUserInfoBean;
import com.android.steadywork.data.model.bean.group.SGroupUserInfoBeanDao;
import com.android.steadywork.data.model.bean.message.SystemMessageBean;
import com.android.steadywork.data.model.bean.message.SystemMessageBeanDao;
import com.android.steadywork.data.model.bean.workspace.ScheduleRemindBean;
import com.android.steadywork.data.model.bean.workspace.ScheduleRemindBeanDao;
import com.android.steadywork.data.model.bean.workspace.TodoRemindBean;
import com.android.steadywork.data.model.bean.workspace.TodoRemindBeanDao;

import java.util.Map;

import ms.c;

import ss.d_2;

import ts.a_2;

/**
 * Holds one Dao per table, each built from its own config taken from DaoMaster's map, and
 * registers each under its entity class.
 */
public class DaoSession extends c {

    private final a_2 contactUserBeanDaoConfig;
    private final a_2 friendUserBeanDaoConfig;
    private final a_2 friendRequestBeanDaoConfig;
    private final a_2 sGroupInfoBeanDaoConfig;
    private final a_2 sGroupUserInfoBeanDaoConfig;
    private final a_2 systemMessageBeanDaoConfig;
    private final a_2 scheduleRemindBeanDaoConfig;
    private final a_2 todoRemindBeanDaoConfig;

    private final ContactUserBeanDao contactUserBeanDao;
    private final FriendUserBeanDao friendUserBeanDao;
    private final FriendRequestBeanDao friendRequestBeanDao;
    private final SGroupInfoBeanDao sGroupInfoBeanDao;
    private final SGroupUserInfoBeanDao sGroupUserInfoBeanDao;
    private final SystemMessageBeanDao systemMessageBeanDao;
    private final ScheduleRemindBeanDao scheduleRemindBeanDao;
    private final TodoRemindBeanDao todoRemindBeanDao;

    public DaoSession(rs.a_2 db, d_2 type, Map<Class<? extends ms.a_2<?, ?>>, a_2>
            daoConfigMap) {
        // super(db) must run first. Every Dao field is final and is assigned exactly once below.
        super(db);

        // get() returns null for a Dao class DaoMaster never registered, and clone() on null
        // throws NullPointerException. Each Dao here needs its registerDaoClass line.
        contactUserBeanDaoConfig = daoConfigMap.get(ContactUserBeanDao.class).clone();
        // e(type) is called on the value clone() returned, and that value, not the map entry, is
        // what the Dao below receives.
        contactUserBeanDaoConfig.e(type);

        friendUserBeanDaoConfig = daoConfigMap.get(FriendUserBeanDao.class).clone();
        friendUserBeanDaoConfig.e(type);

        friendRequestBeanDaoConfig = daoConfigMap.get(FriendRequestBeanDao.class).clone();
        friendRequestBeanDaoConfig.e(type);

        sGroupInfoBeanDaoConfig = daoConfigMap.get(SGroupInfoBeanDao.class).clone();
        sGroupInfoBeanDaoConfig.e(type);

        sGroupUserInfoBeanDaoConfig = daoConfigMap.get(SGroupUserInfoBeanDao.class).clone();
        sGroupUserInfoBeanDaoConfig.e(type);

        systemMessageBeanDaoConfig = daoConfigMap.get(SystemMessageBeanDao.class).clone();
        systemMessageBeanDaoConfig.e(type);

        scheduleRemindBeanDaoConfig = daoConfigMap.get(ScheduleRemindBeanDao.class).clone();
        scheduleRemindBeanDaoConfig.e(type);

        todoRemindBeanDaoConfig = daoConfigMap.get(TodoRemindBeanDao.class).clone();
        todoRemindBeanDaoConfig.e(type);

        // Each Dao is built only after e(type) has run on its config.
        contactUserBeanDao = new ContactUserBeanDao(contactUserBeanDaoConfig, this);
        friendUserBeanDao = new FriendUserBeanDao(friendUserBeanDaoConfig, this);
        friendRequestBeanDao = new FriendRequestBeanDao(friendRequestBeanDaoConfig, this);
        sGroupInfoBeanDao = new SGroupInfoBeanDao(sGroupInfoBeanDaoConfig, this);
        sGroupUserInfoBeanDao = new SGroupUserInfoBeanDao(sGroupUserInfoBeanDaoConfig, this);
        systemMessageBeanDao = new SystemMessageBeanDao(systemMessageBeanDaoConfig, this);
        scheduleRemindBeanDao = new ScheduleRemindBeanDao(scheduleRemindBeanDaoConfig, this);
        todoRemindBeanDao = new TodoRemindBeanDao(todoRemindBeanDaoConfig, this);
        // Keyed by entity class, while DaoMaster's map is keyed by Dao class.
        registerDao(ContactUserBean.class, contactUserBeanDao);
        registerDao(FriendUserBean.class, friendUserBeanDao);
        registerDao(FriendRequestBean.class, friendRequestBeanDao);
        registerDao(SGroupInfoBean.class, sGroupInfoBeanDao);
        registerDao(SGroupUserInfoBean.class, sGroupUserInfoBeanDao);
        registerDao(SystemMessageBean.class, systemMessageBeanDao);
        registerDao(ScheduleRemindBean.class, scheduleRemindBeanDao);
        registerDao(TodoRemindBean.class, todoRemindBeanDao);
    }

    /**
     * Calls a() on all eight configs. A table added to the constructor needs its line here as
     * well.
     */
    public void clear() {
        contactUserBeanDaoConfig.a();
        friendUserBeanDaoConfig.a();
        friendRequestBeanDaoConfig.a();
        sGroupInfoBeanDaoConfig.a();
        sGroupUserInfoBeanDaoConfig.a();
        systemMessageBeanDaoConfig.a();
        scheduleRemindBeanDaoConfig.a();
        todoRemindBeanDaoConfig.a();
    }

    /**
     * Getters return the instances built in the constructor, so repeated calls give the same Dao
     * for this session.
     */
    public ContactUserBeanDao getContactUserBeanDao() {
        return contactUserBeanDao;
    }

    public FriendRequestBeanDao getFriendRequestBeanDao() {
        return friendRequestBeanDao;
    }

    public FriendUserBeanDao getFriendUserBeanDao() {
        return friendUserBeanDao;
    }

    public SGroupInfoBeanDao getSGroupInfoBeanDao() {
        return sGroupInfoBeanDao;
    }

    public SGroupUserInfoBeanDao getSGroupUserInfoBeanDao() {
        return sGroupUserInfoBeanDao;
    }

    public ScheduleRemindBeanDao getScheduleRemindBeanDao() {
        return scheduleRemindBeanDao;
    }

    public SystemMessageBeanDao getSystemMessageBeanDao() {
        return systemMessageBeanDao;
    }

    public TodoRemindBeanDao getTodoRemindBeanDao() {
        return todoRemindBeanDao;
    }
}
