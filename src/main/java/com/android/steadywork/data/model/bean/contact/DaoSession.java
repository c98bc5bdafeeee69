/*
 * Holds, for one session, a DAO for each of the eight tables registered in DaoMaster. The
 * constructor copies each shared DaoConfig from the master's map and gives the copy an identity
 * scope of the requested type. It then builds the DAO on that copy and registers it under its
 * entity class, so entity-based calls on the base session find the right DAO. clear() empties
 * those per-session scopes, and the getters return the same DAO objects for the whole life of the
 * session.
 */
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

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * Cloned per session from DaoMaster's map. Each holds the identity scope that clear() empties
     * and that its DAO below uses.
     */
    private final DaoConfig contactUserBeanDaoConfig;
    private final DaoConfig friendUserBeanDaoConfig;
    private final DaoConfig friendRequestBeanDaoConfig;
    private final DaoConfig sGroupInfoBeanDaoConfig;
    private final DaoConfig sGroupUserInfoBeanDaoConfig;
    private final DaoConfig systemMessageBeanDaoConfig;
    private final DaoConfig scheduleRemindBeanDaoConfig;
    private final DaoConfig todoRemindBeanDaoConfig;

    /**
     * Built once in the constructor and never replaced, so every getter call returns the same
     * instance.
     */
    private final ContactUserBeanDao contactUserBeanDao;
    private final FriendUserBeanDao friendUserBeanDao;
    private final FriendRequestBeanDao friendRequestBeanDao;
    private final SGroupInfoBeanDao sGroupInfoBeanDao;
    private final SGroupUserInfoBeanDao sGroupUserInfoBeanDao;
    private final SystemMessageBeanDao systemMessageBeanDao;
    private final ScheduleRemindBeanDao scheduleRemindBeanDao;
    private final TodoRemindBeanDao todoRemindBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // Hands the database to the base session before any DAO is created.
        super(db);

        // daoConfigMap.get returns null for a DAO class that DaoMaster did not register, and
        // clone() then throws NullPointerException. The session cannot be built without all eight
        // entries.
        contactUserBeanDaoConfig = daoConfigMap.get(ContactUserBeanDao.class).clone();
        // initIdentityScope(type) is called on the value clone() returned, and that value, not the map entry, is
        // what the Dao below receives.
        contactUserBeanDaoConfig.initIdentityScope(type);

        friendUserBeanDaoConfig = daoConfigMap.get(FriendUserBeanDao.class).clone();
        friendUserBeanDaoConfig.initIdentityScope(type);

        friendRequestBeanDaoConfig = daoConfigMap.get(FriendRequestBeanDao.class).clone();
        friendRequestBeanDaoConfig.initIdentityScope(type);

        sGroupInfoBeanDaoConfig = daoConfigMap.get(SGroupInfoBeanDao.class).clone();
        sGroupInfoBeanDaoConfig.initIdentityScope(type);

        sGroupUserInfoBeanDaoConfig = daoConfigMap.get(SGroupUserInfoBeanDao.class).clone();
        sGroupUserInfoBeanDaoConfig.initIdentityScope(type);

        systemMessageBeanDaoConfig = daoConfigMap.get(SystemMessageBeanDao.class).clone();
        systemMessageBeanDaoConfig.initIdentityScope(type);

        scheduleRemindBeanDaoConfig = daoConfigMap.get(ScheduleRemindBeanDao.class).clone();
        scheduleRemindBeanDaoConfig.initIdentityScope(type);

        // type is the same for all eight tables. newSession() passes IdentityScopeType.Session,
        // and newSession(type) passes the caller's choice.
        todoRemindBeanDaoConfig = daoConfigMap.get(TodoRemindBeanDao.class).clone();
        todoRemindBeanDaoConfig.initIdentityScope(type);

        // Each Dao is built only after initIdentityScope(type) has run on its config.
        contactUserBeanDao = new ContactUserBeanDao(contactUserBeanDaoConfig, this);
        friendUserBeanDao = new FriendUserBeanDao(friendUserBeanDaoConfig, this);
        friendRequestBeanDao = new FriendRequestBeanDao(friendRequestBeanDaoConfig, this);
        sGroupInfoBeanDao = new SGroupInfoBeanDao(sGroupInfoBeanDaoConfig, this);
        sGroupUserInfoBeanDao = new SGroupUserInfoBeanDao(sGroupUserInfoBeanDaoConfig, this);
        systemMessageBeanDao = new SystemMessageBeanDao(systemMessageBeanDaoConfig, this);
        scheduleRemindBeanDao = new ScheduleRemindBeanDao(scheduleRemindBeanDaoConfig, this);
        todoRemindBeanDao = new TodoRemindBeanDao(todoRemindBeanDaoConfig, this);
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
     * Calls clearIdentityScope() on all eight configs. A table added to the constructor needs its line here as
     * well.
     */
    public void clear() {
        // Only cached entity objects are affected; table rows stay as they are.
        contactUserBeanDaoConfig.clearIdentityScope();
        friendUserBeanDaoConfig.clearIdentityScope();
        friendRequestBeanDaoConfig.clearIdentityScope();
        sGroupInfoBeanDaoConfig.clearIdentityScope();
        sGroupUserInfoBeanDaoConfig.clearIdentityScope();
        systemMessageBeanDaoConfig.clearIdentityScope();
        scheduleRemindBeanDaoConfig.clearIdentityScope();
        todoRemindBeanDaoConfig.clearIdentityScope();
    }

    /**
     * Returns the DAO built on this session's own config copy.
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

    /**
     * Like the other getters, this is a plain field read with no lookup in the registration map.
     */
    public TodoRemindBeanDao getTodoRemindBeanDao() {
        return todoRemindBeanDao;
    }
}
