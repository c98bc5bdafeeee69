package com.im.imsdk.conversation;

import android.text.TextUtils;

import com.im.imsdk.bean.message.UnReadBean;
import com.im.imsdk.common.HttpClientUtils;
import com.im.imsdk.common.IMCallback;
import com.im.imsdk.common.IMLog;
import com.im.imsdk.db.GroupMessageDbController;
import com.im.imsdk.entitys.MessageBean;
import com.im.imsdk.greendao.ConversationDbController;
import com.im.imsdk.group.GroupKey;
import com.im.imsdk.group.GroupManager;
import com.im.imsdk.gson.GsonUtil;
import com.im.imsdk.interfaces.AddLocalConversationListener;
import com.im.imsdk.manger.BaseManager;
import com.im.imsdk.mapping.MessageMapping;
import com.im.imsdk.mapping.TenantImUserIdMapping;
import com.im.imsdk.message.Message;
import com.im.imsdk.message.MessageCenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The user's conversations: kept in memory by group id, stored through ConversationDbController,
 * and reported to the SDK's conversation listener whenever one is added, changed or deleted.
 * isUnreadGetting is true while unread or offline fetches started after a (re)connect are running.
 */
public class ConversationManager {
    private static final String TAG = "ConversationManager";
    private static final ConversationManager instance = new ConversationManager();

    public final Map<String, Conversation> mapConversation = new ConcurrentHashMap<>();
    public volatile boolean isUnreadGetting = false;
    private final AtomicInteger unreadCounter = new AtomicInteger();

    public static ConversationManager getInstance() {
        return instance;
    }

    public void init() {
        mapConversation.clear();
        unreadCounter.set(0);
        isUnreadGetting = false;
    }

    public Map<String, Conversation> getMapConversation() {
        return mapConversation;
    }

    /**
     * All conversations, newest first.
     */
    public List<Conversation> getConversationList() {
        List<Conversation> list = new ArrayList<>(mapConversation.values());
        Collections.sort(list);
        return list;
    }

    /**
     * One page of the conversations, newest first: count of them from position nextSeq on.
     */
    public void getConversationList(long nextSeq, int count, IMCallback<ConversationResult> callback) {
        List<Conversation> all = getConversationList();
        ConversationResult result = new ConversationResult();
        int from = (int) Math.min(Math.max(nextSeq, 0), all.size());
        int to = Math.min(from + count, all.size());
        result.setConversationList(new ArrayList<>(all.subList(from, to)));
        result.setNextSeq(to);
        result.setFinish(to >= all.size());
        callback.success(result);
    }

    /**
     * From memory, else from the database of the logged-in user; null when there is none.
     */
    public Conversation getConversation(String groupId, int tenantId) {
        Conversation conversation = getConversationNotQueryDB(groupId, tenantId);
        if (conversation != null || TextUtils.isEmpty(BaseManager.dbName) || TextUtils.isEmpty(groupId)) {
            return conversation;
        }
        try {
            conversation = ConversationDbController.getInstance().searchByGroupId(groupId, tenantId);
        } catch (Exception e) {
            IMLog.e(TAG, "getConversation:" + e.getMessage());
            conversation = null;
        }
        if (conversation != null) {
            mapConversation.put(groupId, conversation);
        }
        return conversation;
    }

    public Conversation getConversationNotQueryDB(String groupId, int tenantId) {
        if (groupId == null) {
            return null;
        }
        Conversation conversation = mapConversation.get(groupId);
        if (conversation != null && (tenantId == 0 || conversation.getTenantId() == tenantId)) {
            return conversation;
        }
        return null;
    }

    public void createConversation(GroupKey groupKey, String groupName, String groupAvatar, int groupType, String leadId, Message lastMessage) {
        createConversation(null, groupKey, groupName, groupAvatar, groupType, leadId, false, true, lastMessage, null);
    }

    public void createConversation(GroupKey groupKey, String groupName, String groupAvatar, int groupType, String leadId,
                                   boolean isExternalGroup, Message lastMessage, AddLocalConversationListener listener) {
        createConversation(null, groupKey, groupName, groupAvatar, groupType, leadId, isExternalGroup, true, lastMessage, listener);
    }

    /**
     * Makes the conversation of a group for one account, or refreshes the existing one, and hands it
     * to the listener. With an unread record, its count and latest message are taken over. A
     * conversation that is not to be shown is kept with status 1 (removed from the list).
     */
    public void createConversation(UnReadBean unReadBean, GroupKey groupKey, String groupName, String groupAvatar, int groupType,
                                   String leadId, boolean isExternalGroup, boolean isNeedShow, Message lastMessage,
                                   AddLocalConversationListener listener) {
        Conversation conversation = getConversation(groupKey.getGroupId(), groupKey.getMyTenantId());
        boolean isNew = conversation == null;
        if (isNew) {
            conversation = new Conversation(groupKey.getGroupId(), groupType, groupName, leadId, groupAvatar, 0,
                    BaseManager.getInstance().getServerTime(), 0, 0, null, new ArrayList<>(), false, groupKey.getMyTenantId());
        } else {
            conversation.setGroupName(groupName);
            conversation.setGroupFaceUrl(groupAvatar);
            conversation.setGroupType(groupType);
            conversation.setLeadId(leadId);
        }
        conversation.setIsExternalGroup(isExternalGroup);
        conversation.setStatus(isNeedShow ? 0 : 1);
        if (lastMessage != null) {
            conversation.setLastMessage(lastMessage);
            conversation.setOrderKey(lastMessage.getTimestamp());
        }
        if (unReadBean != null) {
            conversation.setUnreadMessageCount(unReadBean.getUnReadNum());
            conversation.setChatSessionStatus(0);
        }
        refreshConversationList(conversation, isNew);
        if (listener != null) {
            listener.onAddListener(conversation);
        }
    }

    /**
     * Takes over the latest message (unless it is hidden from the preview), the unread and
     * reply counts and the invitation, then stores and reports the conversation.
     */
    public void updateLocalConversation(Conversation conversation, Message message, long unreadCount, int replyNum, long inviteMessageId) {
        if (conversation == null) {
            return;
        }
        if (message != null && !message.isNoShowInConversationLastMsg()) {
            conversation.setLastMessage(message);
            conversation.setOrderKey(Math.max(conversation.getOrderKey(), message.getTimestamp()));
            if (!TextUtils.isEmpty(message.getMsgID()) && TextUtils.isDigitsOnly(message.getMsgID())) {
                long id = Long.parseLong(message.getMsgID());
                if (id > conversation.getCurrentMaxMessageId()) {
                    conversation.setCurrentMaxMessageId(id);
                }
            }
        }
        conversation.setUnreadMessageCount(unreadCount);
        conversation.setExpressionReplyCount(replyNum);
        if (inviteMessageId > 0) {
            conversation.setInviteJoinMessageId(inviteMessageId);
        }
        // A removed (status 1) conversation comes back with any update but a hidden message.
        if (conversation.getStatus() == 1 && (message == null || !message.isNoShowMsg())) {
            conversation.setStatus(0);
        }
        refreshConversationList(conversation, !mapConversation.containsKey(conversation.getGroupID()));
    }

    /**
     * Applies an unread record: its count and, when newer, its latest message.
     */
    public void updateUnRead(UnReadBean unReadBean, boolean isNew, Conversation conversation) {
        if (conversation == null) {
            return;
        }
        conversation.setUnreadMessageCount(unReadBean.getUnReadNum());
        conversation.setChatSessionStatus(unReadBean.getChatSessionStatus());
        Message message = MessageMapping.getTMessage(unReadBean.getMessage());
        if (message != null && message.getTimestamp() >= conversation.getOrderKey()) {
            conversation.setLastMessage(message);
            conversation.setOrderKey(message.getTimestamp());
        }
        refreshConversationList(conversation, isNew);
    }

    /**
     * Puts the conversation in memory and the database and tells the listener.
     */
    public void refreshConversationList(Conversation conversation, boolean isNew) {
        if (conversation == null || conversation.getGroupID() == null) {
            return;
        }
        mapConversation.put(conversation.getGroupID(), conversation);
        insertOrReplaceConversation(conversation);
        ConversationListener listener = BaseManager.getInstance().getConversationListener();
        if (listener != null) {
            List<Conversation> list = Collections.singletonList(conversation);
            if (isNew) {
                listener.onNewConversation(list);
            } else {
                listener.onConversationChanged(list);
            }
            listener.onTotalUnreadMessageCountChanged(getTotalUnreadCount());
        }
    }

    public long getTotalUnreadCount() {
        long total = 0;
        for (Conversation conversation : mapConversation.values()) {
            if (!conversation.isNoDisturb()) {
                total += conversation.getUnreadMessageCount();
            }
        }
        return total;
    }

    public void insertOrReplaceConversation(Conversation conversation) {
        if (!TextUtils.isEmpty(BaseManager.dbName)) {
            ConversationDbController.getInstance().insertOrReplace(conversation);
        }
    }

    public void insertOrReplaceInTxConversation(List<Conversation> conversations) {
        for (Conversation conversation : conversations) {
            mapConversation.put(conversation.getGroupID(), conversation);
        }
        if (!TextUtils.isEmpty(BaseManager.dbName)) {
            ConversationDbController.getInstance().insertOrReplaceInTx(conversations);
        }
    }

    /**
     * Removes the conversation here and from the database; with deleteMessages its stored
     * messages go too.
     */
    public void deleteConversation(Conversation conversation, boolean deleteMessages) {
        if (conversation == null) {
            return;
        }
        mapConversation.remove(conversation.getGroupID());
        ConversationDbController.getInstance().delete(conversation.getGroupID(), conversation.getTenantId());
        if (deleteMessages) {
            GroupMessageDbController.getInstance().delete(conversation.getGroupID(), TenantImUserIdMapping.getImUserIdByTenantId(conversation.getTenantId()));
        }
        ConversationListener listener = BaseManager.getInstance().getConversationListener();
        if (listener != null) {
            listener.onConversationDeleted(conversation);
            listener.onTotalUnreadMessageCountChanged(getTotalUnreadCount());
        }
    }

    /**
     * Sets the conversation's latest message to the newest stored one that was sent successfully.
     */
    public void updateConversationLastMessages(String groupId, int tenantId) {
        Conversation conversation = getConversation(groupId, tenantId);
        if (conversation == null) {
            return;
        }
        MessageBean messageBean = GroupMessageDbController.getInstance().getNearSuccessMessage(groupId, TenantImUserIdMapping.getImUserIdByTenantId(tenantId));
        conversation.setLastMessage(messageBean != null ? MessageMapping.getTMessage(messageBean) : null);
        refreshConversationList(conversation, false);
    }

    /**
     * Asks the server for the unread state of every conversation of the user's accounts (GET
     * chatsession) and applies it; unknown groups are looked up and added.
     */
    public void getUnRead() {
        getUnreadCounterIncrementAndGet();
        HttpClientUtils.get("chatsession", new HttpClientUtils.OnRequestCallBack() {
            @Override
            public void onSuccess(String result) {
                List<UnReadBean> unReadBeans = GsonUtil.jsonToList(result, UnReadBean.class);
                for (UnReadBean unReadBean : unReadBeans) {
                    if (unReadBean.getMessage() != null && unReadBean.getMessage().getExtendValue() != null) {
                        unReadBean.getMessage().getExtendValue().setReceiver(unReadBean.getUserId());
                    }
                    Conversation conversation = getConversation(unReadBean.getGroupId(), TenantImUserIdMapping.getTenantIdByImUserId(unReadBean.getUserId()));
                    // what arrived while the app was closed is fetched and stored, where the message search reads it
                    long newest = unReadBean.getMessage() == null || unReadBean.getMessage().getMessageId() == null ? 0 : unReadBean.getMessage().getMessageId();
                    boolean unstored = newest > GroupMessageDbController.getInstance().getMaxServerMessageId(unReadBean.getGroupId(), unReadBean.getUserId());
                    if (conversation != null) {
                        updateUnRead(unReadBean, false, conversation);
                        if (unstored) {
                            MessageCenter.getInstance().getOfflineAndHistoryMessageAfterUnread(conversation, 0L, newest, 0L);
                        }
                    } else {
                        GroupManager.getInstance().getGroupInfo(unReadBean, unstored ? c -> MessageCenter.getInstance().getOfflineAndHistoryMessageAfterUnread(c, 0L, newest, 0L) : null);
                    }
                }
                getUnreadCounterDecrementAndGet();
            }

            @Override
            public void onError(int errorCode, String error) {
                IMLog.e(TAG, "getUnRead:" + errorCode + " " + error);
                getUnreadCounterDecrementAndGet();
            }
        });
    }

    public int getUnreadCounterIncrementAndGet() {
        int count = unreadCounter.incrementAndGet();
        isUnreadGetting = count > 0;
        return count;
    }

    public int getUnreadCounterDecrementAndGet() {
        int count = unreadCounter.updateAndGet(c -> Math.max(0, c - 1));
        isUnreadGetting = count > 0;
        return count;
    }
}
