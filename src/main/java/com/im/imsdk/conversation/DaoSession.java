/*
 * Builds one DAO per entity for a single session and exposes them through getters. The constructor
 * runs three passes in order: it takes each DaoConfig from the master's map and gives it an
 * identity scope of the requested type, constructs each DAO on its config with this session, and
 * then registers each DAO under its entity class with the base session. The configs stay as fields
 * because clear() empties their identity scopes, and the DAOs hold those same config objects. A
 * DaoSession comes from DaoMaster.newSession, which supplies the database, the scope type and the
 * config map.
 */
package com.im.imsdk.conversation;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.im.imsdk.entitys.ContactsBean;
import com.im.imsdk.entitys.ContactsBeanDao;
import com.im.imsdk.entitys.DeleteMessageBean;
import com.im.imsdk.entitys.DeleteMessageBeanDao;
import com.im.imsdk.entitys.DeleteNotificationApplicationBean;
import com.im.imsdk.entitys.DeleteNotificationApplicationBeanDao;
import com.im.imsdk.entitys.EditMessageBean;
import com.im.imsdk.entitys.EditMessageBeanDao;
import com.im.imsdk.entitys.GroupsBean;
import com.im.imsdk.entitys.GroupsBeanDao;
import com.im.imsdk.entitys.RevokeMessageBean;
import com.im.imsdk.entitys.RevokeMessageBeanDao;
import com.im.imsdk.entitys.SelfDestructReadBean;
import com.im.imsdk.entitys.SelfDestructReadBeanDao;
import com.im.imsdk.message.CollectMessageBean;
import com.im.imsdk.message.CollectMessageBeanDao;
import com.im.imsdk.message.PinnedMessageBean;
import com.im.imsdk.message.PinnedMessageBeanDao;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    /**
     * Final and set only in the constructor, so each of these is one instance for the whole life
     * of the session.
     */
    private final GroupsBeanDao groupsBeanDao;
    private final ContactsBeanDao contactsBeanDao;
    private final ConversationDao conversationDao;
    private final DeleteMessageBeanDao deleteMessageBeanDao;
    private final DeleteNotificationApplicationBeanDao deleteNotificationApplicationBeanDao;
    private final EditMessageBeanDao editMessageBeanDao;
    private final RevokeMessageBeanDao revokeMessageBeanDao;
    private final SelfDestructReadBeanDao selfDestructReadBeanDao;
    private final CollectMessageBeanDao collectMessageBeanDao;
    private final PinnedMessageBeanDao pinnedMessageBeanDao;

    /**
     * Kept only for clear(): these are the very objects passed to the DAOs, so emptying their
     * identity scopes drops the entities cached by those DAOs.
     */
    private final DaoConfig groupsBeanDaoConfig;
    private final DaoConfig contactsBeanDaoConfig;
    private final DaoConfig conversationDaoConfig;
    private final DaoConfig deleteMessageBeanDaoConfig;
    private final DaoConfig deleteNotificationApplicationBeanDaoConfig;
    private final DaoConfig editMessageBeanDaoConfig;
    private final DaoConfig revokeMessageBeanDaoConfig;
    private final DaoConfig selfDestructReadBeanDaoConfig;
    private final DaoConfig collectMessageBeanDaoConfig;
    private final DaoConfig pinnedMessageBeanDaoConfig;

    /**
     * type decides how each DAO caches loaded entities; DaoMaster.newSession passes
     * IdentityScopeType.Session unless the caller names another type.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Each config comes from the master's map through clone(), and initIdentityScope(type) is called on that
        // result, never on the map entry itself. A DAO class the master did not register makes
        // get() return null, so this line throws NullPointerException.
        conversationDaoConfig = daoConfigMap.get(ConversationDao.class).clone();
        // The scope is set here, before any DAO exists, so every DAO starts out with the scope
        // type chosen for this session.
        conversationDaoConfig.initIdentityScope(type);

        // The same two steps repeat for each remaining DAO; their order carries no dependency,
        // since each step uses only its own map entry.
        contactsBeanDaoConfig = daoConfigMap.get(ContactsBeanDao.class).clone();
        contactsBeanDaoConfig.initIdentityScope(type);

        deleteMessageBeanDaoConfig = daoConfigMap.get(DeleteMessageBeanDao.class).clone();
        deleteMessageBeanDaoConfig.initIdentityScope(type);

        deleteNotificationApplicationBeanDaoConfig = daoConfigMap.get(DeleteNotificationApplicationBeanDao.class).clone();
        deleteNotificationApplicationBeanDaoConfig.initIdentityScope(type);

        editMessageBeanDaoConfig = daoConfigMap.get(EditMessageBeanDao.class).clone();
        editMessageBeanDaoConfig.initIdentityScope(type);

        groupsBeanDaoConfig = daoConfigMap.get(GroupsBeanDao.class).clone();
        groupsBeanDaoConfig.initIdentityScope(type);

        revokeMessageBeanDaoConfig = daoConfigMap.get(RevokeMessageBeanDao.class).clone();
        revokeMessageBeanDaoConfig.initIdentityScope(type);

        selfDestructReadBeanDaoConfig = daoConfigMap.get(SelfDestructReadBeanDao.class).clone();
        selfDestructReadBeanDaoConfig.initIdentityScope(type);

        collectMessageBeanDaoConfig = daoConfigMap.get(CollectMessageBeanDao.class).clone();
        collectMessageBeanDaoConfig.initIdentityScope(type);

        pinnedMessageBeanDaoConfig = daoConfigMap.get(PinnedMessageBeanDao.class).clone();
        pinnedMessageBeanDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config is scoped, and each one receives its own config
        // plus this session.
        conversationDao = new ConversationDao(conversationDaoConfig, this);
        contactsBeanDao = new ContactsBeanDao(contactsBeanDaoConfig, this);
        deleteMessageBeanDao = new DeleteMessageBeanDao(deleteMessageBeanDaoConfig, this);
        deleteNotificationApplicationBeanDao = new DeleteNotificationApplicationBeanDao(deleteNotificationApplicationBeanDaoConfig, this);
        editMessageBeanDao = new EditMessageBeanDao(editMessageBeanDaoConfig, this);
        groupsBeanDao = new GroupsBeanDao(groupsBeanDaoConfig, this);
        revokeMessageBeanDao = new RevokeMessageBeanDao(revokeMessageBeanDaoConfig, this);
        selfDestructReadBeanDao = new SelfDestructReadBeanDao(selfDestructReadBeanDaoConfig, this);
        collectMessageBeanDao = new CollectMessageBeanDao(collectMessageBeanDaoConfig, this);
        pinnedMessageBeanDao = new PinnedMessageBeanDao(pinnedMessageBeanDaoConfig, this);

        // registerDao maps each entity class to its DAO in the base session, which is how the
        // session's class-based calls, such as insert(entity) or load(Class, key), find the DAO to
        // use.
        registerDao(Conversation.class, conversationDao);
        registerDao(ContactsBean.class, contactsBeanDao);
        registerDao(DeleteMessageBean.class, deleteMessageBeanDao);
        registerDao(DeleteNotificationApplicationBean.class, deleteNotificationApplicationBeanDao);
        registerDao(EditMessageBean.class, editMessageBeanDao);
        registerDao(GroupsBean.class, groupsBeanDao);
        registerDao(RevokeMessageBean.class, revokeMessageBeanDao);
        registerDao(SelfDestructReadBean.class, selfDestructReadBeanDao);
        registerDao(CollectMessageBean.class, collectMessageBeanDao);
        registerDao(PinnedMessageBean.class, pinnedMessageBeanDao);
    }
    
    /**
     * Calls clearIdentityScope() on the same config objects the DAOs were built with; a DAO added to this session
     * needs its config added here too, or it is skipped.
     */
    public void clear() {
        // Only the cached entity objects are dropped; rows in the database stay as they are, and
        // later loads read them again.
        conversationDaoConfig.clearIdentityScope();
        contactsBeanDaoConfig.clearIdentityScope();
        deleteMessageBeanDaoConfig.clearIdentityScope();
        deleteNotificationApplicationBeanDaoConfig.clearIdentityScope();
        editMessageBeanDaoConfig.clearIdentityScope();
        groupsBeanDaoConfig.clearIdentityScope();
        revokeMessageBeanDaoConfig.clearIdentityScope();
        selfDestructReadBeanDaoConfig.clearIdentityScope();
        collectMessageBeanDaoConfig.clearIdentityScope();
        pinnedMessageBeanDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter does no lookup and returns the DAO built in the constructor, so callers may keep
     * the result for as long as the session lives.
     */
    public CollectMessageBeanDao getCollectMessageBeanDao() {
        return collectMessageBeanDao;
    }

    public ContactsBeanDao getContactsBeanDao() {
        return contactsBeanDao;
    }

    public ConversationDao getConversationDao() {
        return conversationDao;
    }

    public DeleteMessageBeanDao getDeleteMessageBeanDao() {
        return deleteMessageBeanDao;
    }

    public DeleteNotificationApplicationBeanDao getDeleteNotificationApplicationBeanDao() {
        return deleteNotificationApplicationBeanDao;
    }

    public EditMessageBeanDao getEditMessageBeanDao() {
        return editMessageBeanDao;
    }

    public GroupsBeanDao getGroupsBeanDao() {
        return groupsBeanDao;
    }

    public PinnedMessageBeanDao getPinnedMessageBeanDao() {
        return pinnedMessageBeanDao;
    }

    public RevokeMessageBeanDao getRevokeMessageBeanDao() {
        return revokeMessageBeanDao;
    }

    public SelfDestructReadBeanDao getSelfDestructReadBeanDao() {
        return selfDestructReadBeanDao;
    }
}
