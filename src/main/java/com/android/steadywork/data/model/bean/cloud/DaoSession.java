/*
 * Builds and holds one greenDAO DAO for each entity class stored in the app's local database:
 * contacts, external friends, email accounts, folders and messages, friend requests, group trees,
 * chat groups, message images, system messages and workspace reminders. The constructor takes the
 * shared per-DAO configuration map, gives each DAO its own copy with an identity cache of the
 * requested kind, builds the DAO on that copy, and registers it under its entity class. The
 * session's generic entity operations can then find the DAO from an entity's class. clear()
 * empties every one of those caches, and the getters hand out the same DAO instances for the
 * session's whole life.
 */
package com.android.steadywork.data.model.bean.cloud;

import com.android.steadywork.data.model.bean.contact.ContactUserBean;
import com.android.steadywork.data.model.bean.contact.ContactUserBeanDao;
import com.android.steadywork.data.model.bean.contact.ExternalFriendBean;
import com.android.steadywork.data.model.bean.contact.ExternalFriendBeanDao;
import com.android.steadywork.data.model.bean.contact.ExternalFriendDeleteBean;
import com.android.steadywork.data.model.bean.contact.ExternalFriendDeleteBeanDao;
import com.android.steadywork.data.model.bean.contact.FriendUserBean;
import com.android.steadywork.data.model.bean.contact.FriendUserBeanDao;
import com.android.steadywork.data.model.bean.email.EmailAccountBean;
import com.android.steadywork.data.model.bean.email.EmailAccountBeanDao;
import com.android.steadywork.data.model.bean.email.EmailBean;
import com.android.steadywork.data.model.bean.email.EmailBeanDao;
import com.android.steadywork.data.model.bean.email.EmailFolderBean;
import com.android.steadywork.data.model.bean.email.EmailFolderBeanDao;
import com.android.steadywork.data.model.bean.friend.FriendRequestBean;
import com.android.steadywork.data.model.bean.friend.FriendRequestBeanDao;
import com.android.steadywork.data.model.bean.friend.GroupItemNode;
import com.android.steadywork.data.model.bean.friend.GroupItemNodeDao;
import com.android.steadywork.data.model.bean.friend.SubItemNode;
import com.android.steadywork.data.model.bean.friend.SubItemNodeDao;
import com.android.steadywork.data.model.bean.group.SGroupInfoBean;
import com.android.steadywork.data.model.bean.group.SGroupInfoBeanDao;
import com.android.steadywork.data.model.bean.group.SGroupUserInfoBean;
import com.android.steadywork.data.model.bean.group.SGroupUserInfoBeanDao;
import com.android.steadywork.data.model.bean.message.MessageImageSaveBean;
import com.android.steadywork.data.model.bean.message.MessageImageSaveBeanDao;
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

/**
 * Master of DAO: knows all DAOs.
*/
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the configs, one for each DAO; each owns that DAO's identity cache, so
     * clear() must go through these fields and not through the DAOs.
     */
    private final DaoConfig cloudDownloadBeanDaoConfig;
    private final DaoConfig contactUserBeanDaoConfig;
    private final DaoConfig externalFriendBeanDaoConfig;
    private final DaoConfig externalFriendDeleteBeanDaoConfig;
    private final DaoConfig friendUserBeanDaoConfig;
    private final DaoConfig emailAccountBeanDaoConfig;
    private final DaoConfig emailBeanDaoConfig;
    private final DaoConfig emailFolderBeanDaoConfig;
    private final DaoConfig friendRequestBeanDaoConfig;
    private final DaoConfig groupItemNodeDaoConfig;
    private final DaoConfig subItemNodeDaoConfig;
    private final DaoConfig sGroupInfoBeanDaoConfig;
    private final DaoConfig sGroupUserInfoBeanDaoConfig;
    private final DaoConfig messageImageSaveBeanDaoConfig;
    private final DaoConfig systemMessageBeanDaoConfig;
    private final DaoConfig scheduleRemindBeanDaoConfig;
    private final DaoConfig todoRemindBeanDaoConfig;
    /**
     * Each DAO below is built once in the constructor on the matching config field above and is
     * final, so every getter call returns the same object for this session.
     */
    private final CloudDownloadBeanDao cloudDownloadBeanDao;
    private final ContactUserBeanDao contactUserBeanDao;
    private final ExternalFriendBeanDao externalFriendBeanDao;
    private final ExternalFriendDeleteBeanDao externalFriendDeleteBeanDao;
    private final FriendUserBeanDao friendUserBeanDao;
    private final EmailAccountBeanDao emailAccountBeanDao;
    private final EmailBeanDao emailBeanDao;
    private final EmailFolderBeanDao emailFolderBeanDao;
    private final FriendRequestBeanDao friendRequestBeanDao;
    private final GroupItemNodeDao groupItemNodeDao;
    private final SubItemNodeDao subItemNodeDao;
    private final SGroupInfoBeanDao sGroupInfoBeanDao;
    private final SGroupUserInfoBeanDao sGroupUserInfoBeanDao;
    private final MessageImageSaveBeanDao messageImageSaveBeanDao;
    private final SystemMessageBeanDao systemMessageBeanDao;
    private final ScheduleRemindBeanDao scheduleRemindBeanDao;
    private final TodoRemindBeanDao todoRemindBeanDao;

    /**
     * The map must hold an entry for each of the 17 DAO classes looked up below; a missing entry
     * makes get return null, and the clone call then throws NullPointerException before any DAO
     * exists. The type chooses the caching kind: with IdentityScopeType.None no identity cache is
     * made, while with Session an entity loaded by key is cached and reused.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base session keeps this database and the entity-to-DAO registry that the registerDao
        // calls below fill in.
        super(db);

        // Cloning keeps the caller's map unchanged, so several sessions can be opened from one map
        // and each gets its own identity cache instead of sharing one.
        cloudDownloadBeanDaoConfig = daoConfigMap.get(CloudDownloadBeanDao.class).clone();
        cloudDownloadBeanDaoConfig.initIdentityScope(type);

        contactUserBeanDaoConfig = daoConfigMap.get(ContactUserBeanDao.class).clone();
        contactUserBeanDaoConfig.initIdentityScope(type);

        externalFriendBeanDaoConfig = daoConfigMap.get(ExternalFriendBeanDao.class).clone();
        externalFriendBeanDaoConfig.initIdentityScope(type);

        externalFriendDeleteBeanDaoConfig = daoConfigMap.get(ExternalFriendDeleteBeanDao.class).clone();
        externalFriendDeleteBeanDaoConfig.initIdentityScope(type);

        friendUserBeanDaoConfig = daoConfigMap.get(FriendUserBeanDao.class).clone();
        friendUserBeanDaoConfig.initIdentityScope(type);

        emailAccountBeanDaoConfig = daoConfigMap.get(EmailAccountBeanDao.class).clone();
        emailAccountBeanDaoConfig.initIdentityScope(type);

        emailBeanDaoConfig = daoConfigMap.get(EmailBeanDao.class).clone();
        emailBeanDaoConfig.initIdentityScope(type);

        emailFolderBeanDaoConfig = daoConfigMap.get(EmailFolderBeanDao.class).clone();
        emailFolderBeanDaoConfig.initIdentityScope(type);

        friendRequestBeanDaoConfig = daoConfigMap.get(FriendRequestBeanDao.class).clone();
        friendRequestBeanDaoConfig.initIdentityScope(type);

        groupItemNodeDaoConfig = daoConfigMap.get(GroupItemNodeDao.class).clone();
        groupItemNodeDaoConfig.initIdentityScope(type);

        subItemNodeDaoConfig = daoConfigMap.get(SubItemNodeDao.class).clone();
        subItemNodeDaoConfig.initIdentityScope(type);

        sGroupInfoBeanDaoConfig = daoConfigMap.get(SGroupInfoBeanDao.class).clone();
        sGroupInfoBeanDaoConfig.initIdentityScope(type);

        sGroupUserInfoBeanDaoConfig = daoConfigMap.get(SGroupUserInfoBeanDao.class).clone();
        sGroupUserInfoBeanDaoConfig.initIdentityScope(type);

        messageImageSaveBeanDaoConfig = daoConfigMap.get(MessageImageSaveBeanDao.class).clone();
        messageImageSaveBeanDaoConfig.initIdentityScope(type);

        systemMessageBeanDaoConfig = daoConfigMap.get(SystemMessageBeanDao.class).clone();
        systemMessageBeanDaoConfig.initIdentityScope(type);

        scheduleRemindBeanDaoConfig = daoConfigMap.get(ScheduleRemindBeanDao.class).clone();
        scheduleRemindBeanDaoConfig.initIdentityScope(type);

        todoRemindBeanDaoConfig = daoConfigMap.get(TodoRemindBeanDao.class).clone();
        todoRemindBeanDaoConfig.initIdentityScope(type);

        // Passing this session lets each DAO reach back to the session it belongs to. Every DAO
        // here is built on the config cloned and initialised above, never on the shared map entry.
        cloudDownloadBeanDao = new CloudDownloadBeanDao(cloudDownloadBeanDaoConfig, this);
        contactUserBeanDao = new ContactUserBeanDao(contactUserBeanDaoConfig, this);
        externalFriendBeanDao = new ExternalFriendBeanDao(externalFriendBeanDaoConfig, this);
        externalFriendDeleteBeanDao = new ExternalFriendDeleteBeanDao(externalFriendDeleteBeanDaoConfig, this);
        friendUserBeanDao = new FriendUserBeanDao(friendUserBeanDaoConfig, this);
        emailAccountBeanDao = new EmailAccountBeanDao(emailAccountBeanDaoConfig, this);
        emailBeanDao = new EmailBeanDao(emailBeanDaoConfig, this);
        emailFolderBeanDao = new EmailFolderBeanDao(emailFolderBeanDaoConfig, this);
        friendRequestBeanDao = new FriendRequestBeanDao(friendRequestBeanDaoConfig, this);
        groupItemNodeDao = new GroupItemNodeDao(groupItemNodeDaoConfig, this);
        subItemNodeDao = new SubItemNodeDao(subItemNodeDaoConfig, this);
        sGroupInfoBeanDao = new SGroupInfoBeanDao(sGroupInfoBeanDaoConfig, this);
        sGroupUserInfoBeanDao = new SGroupUserInfoBeanDao(sGroupUserInfoBeanDaoConfig, this);
        messageImageSaveBeanDao = new MessageImageSaveBeanDao(messageImageSaveBeanDaoConfig, this);
        systemMessageBeanDao = new SystemMessageBeanDao(systemMessageBeanDaoConfig, this);
        scheduleRemindBeanDao = new ScheduleRemindBeanDao(scheduleRemindBeanDaoConfig, this);
        todoRemindBeanDao = new TodoRemindBeanDao(todoRemindBeanDaoConfig, this);

        // Registration maps each entity class to its DAO inside AbstractDaoSession, so a generic
        // call such as insert(entity) finds the DAO from entity.getClass(). Each entity class is
        // registered once; an object of a class not listed here makes those generic calls fail
        // with a DaoException.
        registerDao(CloudDownloadBean.class, cloudDownloadBeanDao);
        registerDao(ContactUserBean.class, contactUserBeanDao);
        registerDao(ExternalFriendBean.class, externalFriendBeanDao);
        registerDao(ExternalFriendDeleteBean.class, externalFriendDeleteBeanDao);
        registerDao(FriendUserBean.class, friendUserBeanDao);
        registerDao(EmailAccountBean.class, emailAccountBeanDao);
        registerDao(EmailBean.class, emailBeanDao);
        registerDao(EmailFolderBean.class, emailFolderBeanDao);
        registerDao(FriendRequestBean.class, friendRequestBeanDao);
        registerDao(GroupItemNode.class, groupItemNodeDao);
        registerDao(SubItemNode.class, subItemNodeDao);
        registerDao(SGroupInfoBean.class, sGroupInfoBeanDao);
        registerDao(SGroupUserInfoBean.class, sGroupUserInfoBeanDao);
        registerDao(MessageImageSaveBean.class, messageImageSaveBeanDao);
        registerDao(SystemMessageBean.class, systemMessageBeanDao);
        registerDao(ScheduleRemindBean.class, scheduleRemindBeanDao);
        registerDao(TodoRemindBean.class, todoRemindBeanDao);
    }
    
    /**
     * Drops every cached entity in all 17 identity scopes, so the next load by key reads the row
     * again from the database. Example with the Session type: loading the same key twice returns
     * one shared object; after clear() the next load builds a new one. With the None type the
     * configs hold no scope and each call here does nothing. Rows in the database are not touched.
     */
    public void clear() {
        // The calls go through the config fields because each cache lives in the cloned config;
        // the DAO built on that config uses the same cache object, so it sees the cleared state at
        // once.
        cloudDownloadBeanDaoConfig.clearIdentityScope();
        contactUserBeanDaoConfig.clearIdentityScope();
        externalFriendBeanDaoConfig.clearIdentityScope();
        externalFriendDeleteBeanDaoConfig.clearIdentityScope();
        friendUserBeanDaoConfig.clearIdentityScope();
        emailAccountBeanDaoConfig.clearIdentityScope();
        emailBeanDaoConfig.clearIdentityScope();
        emailFolderBeanDaoConfig.clearIdentityScope();
        friendRequestBeanDaoConfig.clearIdentityScope();
        groupItemNodeDaoConfig.clearIdentityScope();
        subItemNodeDaoConfig.clearIdentityScope();
        sGroupInfoBeanDaoConfig.clearIdentityScope();
        sGroupUserInfoBeanDaoConfig.clearIdentityScope();
        messageImageSaveBeanDaoConfig.clearIdentityScope();
        systemMessageBeanDaoConfig.clearIdentityScope();
        scheduleRemindBeanDaoConfig.clearIdentityScope();
        todoRemindBeanDaoConfig.clearIdentityScope();
    }

    /**
     * Gives the DAO for the cloud download entity; the return value is the instance fixed in the
     * constructor, never null, and tied to this session's database and cache.
     */
    public CloudDownloadBeanDao getCloudDownloadBeanDao() {
        return cloudDownloadBeanDao;
    }

    /**
     * Queries through this DAO share the contact cache that clear() empties.
     */
    public ContactUserBeanDao getContactUserBeanDao() {
        return contactUserBeanDao;
    }

    /**
     * Email account rows go through this DAO; it shares the session's database, so its writes can
     * sit in the same transaction as writes from the other email DAOs.
     */
    public EmailAccountBeanDao getEmailAccountBeanDao() {
        return emailAccountBeanDao;
    }

    public EmailBeanDao getEmailBeanDao() {
        return emailBeanDao;
    }

    public EmailFolderBeanDao getEmailFolderBeanDao() {
        return emailFolderBeanDao;
    }

    /**
     * External friend rows and the external friend delete rows of the next getter each have their
     * own DAO and cache, so clearing is still done for both together by clear().
     */
    public ExternalFriendBeanDao getExternalFriendBeanDao() {
        return externalFriendBeanDao;
    }

    public ExternalFriendDeleteBeanDao getExternalFriendDeleteBeanDao() {
        return externalFriendDeleteBeanDao;
    }

    public FriendUserBeanDao getFriendUserBeanDao() {
        return friendUserBeanDao;
    }

    public FriendRequestBeanDao getFriendRequestBeanDao() {
        return friendRequestBeanDao;
    }

    /**
     * Group item nodes and the sub item nodes returned by getSubItemNodeDao each have a separate
     * DAO and cache; neither DAO is wired to the other in this session.
     */
    public GroupItemNodeDao getGroupItemNodeDao() {
        return groupItemNodeDao;
    }

    public MessageImageSaveBeanDao getMessageImageSaveBeanDao() {
        return messageImageSaveBeanDao;
    }

    /**
     * Gives the chat group DAO; member rows for groups go through getSGroupUserInfoBeanDao, a
     * separate DAO with its own cache.
     */
    public SGroupInfoBeanDao getSGroupInfoBeanDao() {
        return sGroupInfoBeanDao;
    }

    public SGroupUserInfoBeanDao getSGroupUserInfoBeanDao() {
        return sGroupUserInfoBeanDao;
    }

    public ScheduleRemindBeanDao getScheduleRemindBeanDao() {
        return scheduleRemindBeanDao;
    }

    public SubItemNodeDao getSubItemNodeDao() {
        return subItemNodeDao;
    }

    public SystemMessageBeanDao getSystemMessageBeanDao() {
        return systemMessageBeanDao;
    }

    /**
     * Like every getter here it only returns the field; the getters do no lookups, so calling one
     * after clear() still gives the same DAO, now with an empty cache.
     */
    public TodoRemindBeanDao getTodoRemindBeanDao() {
        return todoRemindBeanDao;
    }
}
