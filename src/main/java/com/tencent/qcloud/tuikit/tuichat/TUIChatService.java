/*
 * A single eagerly created instance holds the open chats' listeners. init registers one SDK
 * message listener that turns each callback into a call on every GroupChatEventListener; callbacks
 * carrying a V2TIMMessage are first parsed into a TUIMessageBean and dropped when parsing gives
 * null, the others pass their arguments unchanged. onNotifyEvent does the same for two events
 * raised through TUICore. All delivery goes through dispatch, which runs it on the main thread.
 */
package com.tencent.qcloud.tuikit.tuichat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.im.imsdk.message.MessageKey;
import com.im.imsdk.v1.V2TIMAdvancedMsgListener;
import com.im.imsdk.v1.V2TIMManager;
import com.im.imsdk.v1.V2TIMMessage;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.interfaces.GroupChatEventListener;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageParser;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The chat kit's link to the IM SDK: it listens to the SDK's message events once the SDK is
 * started and hands them, on the main thread, to the open chats (GroupChatEventListener).
 */
public class TUIChatService {
    private static final TUIChatService instance = new TUIChatService();

    /**
     * Copy-on-write, so listeners added or removed while dispatch iterates do not disturb that
     * pass; each pass sees the list as it was when it began.
     */
    private final List<GroupChatEventListener> groupChatEventListenerList = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set by the first init and never reset in this class, so only that call registers an SDK
     * listener.
     */
    private boolean listening;

    public static TUIChatService getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return TUILogin.getAppContext();
    }

    /**
     * Returns the live list itself; changes made through it change who receives events.
     */
    public List<GroupChatEventListener> getGroupChatEventListenerList() {
        return groupChatEventListenerList;
    }

    public void addGroupChatEventListener(GroupChatEventListener listener) {
        // Null and duplicates are ignored, so each listener gets each event once.
        if (listener != null && !groupChatEventListenerList.contains(listener)) {
            groupChatEventListenerList.add(listener);
        }
    }

    public void removeGroupChatEventListener(GroupChatEventListener listener) {
        groupChatEventListenerList.remove(listener);
    }

    /**
     * Starts listening to the SDK; later calls do nothing.
     */
    public void init(Context context) {
        if (listening) {
            return;
        }
        listening = true;
        V2TIMManager.getMessageManager().addAdvancedMsgListener(new V2TIMAdvancedMsgListener() {
            @Override
            public void onReceiveNewMessage(V2TIMMessage msg) {
                // Parsing runs on the thread the SDK calls back on, before the hand-off to the
                // main thread.
                TUIMessageBean bean = ChatMessageParser.parseMessage(msg);
                if (bean != null) {
                    dispatch(listener -> listener.onReceiveNewMessage(bean));
                }
            }

            @Override
            public void onRecvMessageRead(String groupId, String receiver, Map<Integer, List<Long>> recvInfo) {
                dispatch(listener -> listener.onReceiveMessageRead(groupId, receiver, recvInfo));
            }

            @Override
            public void onRecvMessageRevoked(List<String> groupIds, List<String> msgIds) {
                dispatch(listener -> listener.handleRevoke(groupIds, msgIds));
            }

            @Override
            public void onRecvMessageEdited(V2TIMMessage msg) {
                TUIMessageBean bean = ChatMessageParser.parseMessage(msg);
                if (bean != null) {
                    dispatch(listener -> listener.onReceiveMessageEdited(bean));
                }
            }

            @Override
            public void onRecvMessageModified(V2TIMMessage msg) {
                TUIMessageBean bean = ChatMessageParser.parseMessage(msg);
                if (bean != null) {
                    dispatch(listener -> listener.onReceiveMessageModified(bean));
                }
            }

            @Override
            public void onReceiveMessageCleaned(MessageKey messageKey) {
                dispatch(listener -> listener.onReceiveMessageCleaned(messageKey));
            }

            @Override
            public void onRecvMessageDeleted(List<String> groupIds, List<String> msgIds, String deleteImUserId) {
                dispatch(listener -> listener.handleDelete(groupIds, msgIds, deleteImUserId));
            }

            @Override
            public void onReceiveMessageSelfDestructStart(String groupId, String receiver, long startTime, long duration) {
                dispatch(listener -> listener.onReceiveMessageSelfDestructStart(groupId, receiver, startTime, duration));
            }
        });
    }

    /**
     * Events that the chat kit's own screens raise through TUICore: a chat's history was cleared,
     * or a self-destructing message reached its end.
     */
    public void onNotifyEvent(String key, String subKey, Map<String, Object> param) {
        if ("eventGroup".equals(key) && "eventSubKeyGroupClearMessage".equals(subKey)) {
            // param must not be null; a missing value becomes the text "null" through
            // String.valueOf, not a null reference.
            String groupId = String.valueOf(param.get("groupId"));
            dispatch(listener -> listener.clearGroupMessage(groupId));
        } else if ("event_key_message_self_destruct".equals(key) && "event_sub_key_message_self_destruct_end".equals(subKey)) {
            String groupId = String.valueOf(param.get("groupId"));
            String imUserId = String.valueOf(param.get("im_user_id"));
            Object messageId = param.get("message_id");
            // The id must be a Number such as Long or Integer; a String or missing id gives 0.
            long id = messageId instanceof Number ? ((Number) messageId).longValue() : 0;
            dispatch(listener -> listener.onReceiveMessageSelfDestructEnd(groupId, imUserId, id));
        }
    }

    /**
     * One call per listener; each lambda captures the event's arguments, so a posted pass can run
     * later.
     */
    private interface Event {
        void send(GroupChatEventListener listener);
    }

    private void dispatch(Event event) {
        Runnable runnable = () -> {
            for (GroupChatEventListener listener : groupChatEventListenerList) {
                event.send(listener);
            }
        };
        // On the main thread the listeners run before this call returns; from any other thread the
        // pass is posted, and posts from one thread reach the main looper in order.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }
}
