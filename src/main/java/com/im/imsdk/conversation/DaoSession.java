package com.im.imsdk.conversation;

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

import o60.c_2;

import u60.d;

import v60.a_2;

/**
 * Holds one DAO per entity for a single session; every DAO built here receives this session and
 * its own config.
 */
public class DaoSession extends c_2 {

    /**
     * Each DAO field pairs with a config field below; both are final and set once in the
     * constructor, so the getters return the same instance for the whole session.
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

    private final a_2 groupsBeanDaoConfig;
    private final a_2 contactsBeanDaoConfig;
    private final a_2 conversationDaoConfig;
    private final a_2 deleteMessageBeanDaoConfig;
    private final a_2 deleteNotificationApplicationBeanDaoConfig;
    private final a_2 editMessageBeanDaoConfig;
    private final a_2 revokeMessageBeanDaoConfig;
    private final a_2 selfDestructReadBeanDaoConfig;
    private final a_2 collectMessageBeanDaoConfig;
    private final a_2 pinnedMessageBeanDaoConfig;

    public DaoSession(t60.a_2 db, d type, Map<Class<? extends o60.a_2<?, ?>>, a_2> daoConfigMap) {
        super(db);

        // Each config comes from the master's map through clone(), and d(type) is called on that
        // result, never on the map entry itself. A DAO class the master did not register makes
        // get() return null, so this line throws NullPointerException.
        conversationDaoConfig = daoConfigMap.get(ConversationDao.class).clone();
        conversationDaoConfig.d(type);

        contactsBeanDaoConfig = daoConfigMap.get(ContactsBeanDao.class).clone();
        contactsBeanDaoConfig.d(type);

        deleteMessageBeanDaoConfig = daoConfigMap.get(DeleteMessageBeanDao.class).clone();
        deleteMessageBeanDaoConfig.d(type);

        deleteNotificationApplicationBeanDaoConfig = daoConfigMap.get(DeleteNotificationApplicationBeanDao.class).clone();
        deleteNotificationApplicationBeanDaoConfig.d(type);

        editMessageBeanDaoConfig = daoConfigMap.get(EditMessageBeanDao.class).clone();
        editMessageBeanDaoConfig.d(type);

        groupsBeanDaoConfig = daoConfigMap.get(GroupsBeanDao.class).clone();
        groupsBeanDaoConfig.d(type);

        revokeMessageBeanDaoConfig = daoConfigMap.get(RevokeMessageBeanDao.class).clone();
        revokeMessageBeanDaoConfig.d(type);

        selfDestructReadBeanDaoConfig = daoConfigMap.get(SelfDestructReadBeanDao.class).clone();
        selfDestructReadBeanDaoConfig.d(type);

        collectMessageBeanDaoConfig = daoConfigMap.get(CollectMessageBeanDao.class).clone();
        collectMessageBeanDaoConfig.d(type);

        pinnedMessageBeanDaoConfig = daoConfigMap.get(PinnedMessageBeanDao.class).clone();
        pinnedMessageBeanDaoConfig.d(type);

        // DAOs are built only after every config is ready, since each constructor takes its
        // config; registration follows once all DAOs exist.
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

        // Keyed by entity class, not DAO class; these entries must stay in step with the DAO
        // classes DaoMaster registers.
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
     * Calls a() on the same config objects the DAOs were built with; a DAO added to this session
     * needs its config added here too, or it is skipped.
     */
    public void clear() {
        conversationDaoConfig.a();
        contactsBeanDaoConfig.a();
        deleteMessageBeanDaoConfig.a();
        deleteNotificationApplicationBeanDaoConfig.a();
        editMessageBeanDaoConfig.a();
        groupsBeanDaoConfig.a();
        revokeMessageBeanDaoConfig.a();
        selfDestructReadBeanDaoConfig.a();
        collectMessageBeanDaoConfig.a();
        pinnedMessageBeanDaoConfig.a();
    }

    /**
     * Getters hand out the instances built in the constructor; none of them creates a new DAO.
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
