/*
 * Connects the SDK's conversation layer to the app-facing V2TIM API. A single instance registers
 * one ConversationListener with BaseManager as it is built, and it forwards every event to the app
 * listeners kept in a shared list. New and changed conversations are first wrapped as
 * V2TIMConversation. Queries and local removals go straight to ConversationManager and
 * GroupMessageDbController, and tenant ids and IM user ids are converted through
 * TenantImUserIdMapping. Server deletion is the only asynchronous call: local state changes only
 * after the HTTP request succeeds.
 */
package com.im.imsdk.v1;

import com.im.imsdk.common.HttpClientUtils;
import com.im.imsdk.conversation.Conversation;
import com.im.imsdk.conversation.ConversationKey;
import com.im.imsdk.conversation.ConversationListener;
import com.im.imsdk.conversation.ConversationManager;
import com.im.imsdk.conversation.SearchConversationInfo;
import com.im.imsdk.db.GroupMessageDbController;
import com.im.imsdk.manger.BaseManager;
import com.im.imsdk.mapping.TenantImUserIdMapping;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMConversationManagerImpl extends V2TIMConversationManager {
    /**
     * Created eagerly when the class loads, so the constructor's listener registration happens
     * once, before any caller can reach getInstance.
     */
    private static final V2TIMConversationManagerImpl instance = new V2TIMConversationManagerImpl();
    /**
     * A copy-on-write list lets listeners be added or removed while an event is being delivered,
     * because each loop walks a snapshot.
     */
    private final List<V2TIMConversationListener> listeners = new CopyOnWriteArrayList<>();

    public static V2TIMConversationManagerImpl getInstance() {
        return instance;
    }

    /**
     * Registers with the SDK as its conversation listener and passes every event on to the app's
     * listeners.
     */
    private V2TIMConversationManagerImpl() {
        // Any conversation listener set on BaseManager earlier is taken over by this one, which
        // then becomes the single place that forwards events.
        BaseManager.getInstance().setConversationListener(new ConversationListener() {
            @Override
            public void onNewConversation(List<Conversation> conversationList) {
                // The conversations are wrapped once, and the same list goes to every listener.
                List<V2TIMConversation> list = wrap(conversationList);
                for (V2TIMConversationListener listener : listeners) {
                    listener.onNewConversation(list);
                }
            }

            @Override
            public void onConversationChanged(List<Conversation> conversations) {
                List<V2TIMConversation> list = wrap(conversations);
                for (V2TIMConversationListener listener : listeners) {
                    listener.onConversationChanged(list);
                }
            }

            @Override
            public void onConversationDeleted(Conversation conversation) {
                for (V2TIMConversationListener listener : listeners) {
                    listener.onConversationDeleted(conversation);
                }
            }

            @Override
            public void onTotalUnreadMessageCountChanged(long totalUnreadMessageCount) {
                for (V2TIMConversationListener listener : listeners) {
                    listener.onTotalUnreadMessageCountChanged(totalUnreadMessageCount);
                }
            }
        });
    }

    private static List<V2TIMConversation> wrap(List<Conversation> conversations) {
        List<V2TIMConversation> list = new ArrayList<>();
        for (Conversation conversation : conversations) {
            list.add(new V2TIMConversation(conversation));
        }
        return list;
    }

    @Override
    public void addConversationListener(V2TIMConversationListener listener) {
        // A null listener, or one that is already registered, is ignored, so each listener gets
        // each event once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeConversationListener(V2TIMConversationListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void getConversationList(List<ConversationKey> conversationKeys, V2TIMValueCallback<List<SearchConversationInfo>> callback) {
        List<SearchConversationInfo> list = new ArrayList<>();
        // A null key list still reports success, with an empty list.
        if (conversationKeys != null) {
            for (ConversationKey key : conversationKeys) {
                // Each key's IM user id is mapped to its tenant id for the lookup. Keys with no
                // stored conversation are skipped, so three keys with one unknown give two
                // results.
                Conversation conversation = ConversationManager.getInstance().getConversation(key.getGroupId(),
                        TenantImUserIdMapping.getTenantIdByImUserId(key.getMyImUserId()));
                if (conversation != null) {
                    list.add(new SearchConversationInfo(conversation));
                }
            }
        }
        if (callback != null) {
            // The callback runs synchronously on the calling thread before the method returns.
            callback.onSuccess(list);
        }
    }

    @Override
    public void deleteConversation(String groupId, int tenantId, boolean clearMessages, V2TIMCallback callback) {
        String myImUserId = TenantImUserIdMapping.getImUserIdByTenantId(tenantId);
        // The path is built by substituting placeholders. For user "u1" and group "g9" it becomes
        // "u1/chatsession/g9".
        HttpClientUtils.delete("$1/chatsession/$2".replace("$1", myImUserId).replace("$2", groupId), null, new HttpClientUtils.OnRequestCallBack() {
            @Override
            public void onSuccess(String result) {
                // The conversation is looked up again when the response arrives. If it is already
                // gone locally, success is still reported.
                Conversation conversation = ConversationManager.getInstance().getConversation(groupId, tenantId);
                if (conversation != null) {
                    ConversationManager.getInstance().deleteConversation(conversation, clearMessages);
                }
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int errorCode, String error) {
                // On failure nothing local is touched, and the server's code and message are
                // passed on unchanged.
                if (callback != null) {
                    callback.onError(errorCode, error);
                }
            }
        });
    }

    @Override
    public void removeConversation(String groupId, int tenantId) {
        Conversation conversation = ConversationManager.getInstance().getConversation(groupId, tenantId);
        if (conversation != null) {
            // False keeps the conversation's stored messages while the conversation itself is
            // removed from this device.
            ConversationManager.getInstance().deleteConversation(conversation, false);
        }
    }

    @Override
    public void deleteMessagesAndUpdateConversation(String groupId, int tenantId, Long[] messageIds, String fromId, V2TIMCallback callback) {
        // The messages are deleted first, so the refresh that follows picks the latest message
        // from those that remain.
        GroupMessageDbController.getInstance().deleteLocalMessages(groupId, TenantImUserIdMapping.getImUserIdByTenantId(tenantId), messageIds);
        ConversationManager.getInstance().updateConversationLastMessages(groupId, tenantId);
        if (callback != null) {
            // No failure is reported here: success follows the two local calls whenever a callback
            // is given.
            callback.onSuccess();
        }
    }
}
