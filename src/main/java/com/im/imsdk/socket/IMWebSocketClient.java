/*
 * Keeps one process-wide WebSocket connection to the IM connector and turns its frames into SDK
 * state, listener calls and events. getInstance builds the shared client from the connector
 * domain, token and device id. connectService, onReconnect and destroyClient drive connecting,
 * backed-off reconnecting and teardown through static flags that onOpen, onClose and onError
 * update; callbacks from a client that is no longer the shared one are ignored. onMessage
 * dispatches on the frame's cmd. Chat messages either wait in mMessageList while their chat's
 * offline fetch runs, or pass through analysisMessage into a per-chat queue that updates the
 * conversation, notifies listeners and stores each message in arrival order. Read counts collect
 * in mReadNumMap, which ReadNumTimerTask flushes one chat per tick.
 */
package com.im.imsdk.socket;

import org.java_websocket.enums.ReadyState;
import org.java_websocket.handshake.ServerHandshake;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.im.imsdk.bean.message.CustomOperationBean;
import com.im.imsdk.bean.message.MeetingOperationBean;
import com.im.imsdk.bean.message.PerformanceOperationBean;
import com.im.imsdk.bean.message.ReadNumBean;
import com.im.imsdk.bean.message.SystemBean;
import com.im.imsdk.bean.message.SystemCustomizeBean;
import com.im.imsdk.bean.message.SystemMessageBean;
import com.im.imsdk.bean.message.TelephoneMessage;
import com.im.imsdk.bean.message.UserChangeBean;
import com.im.imsdk.bean.type.GroupType;
import com.im.imsdk.common.Constants;
import com.im.imsdk.common.IMLog;
import com.im.imsdk.common.MyUserInfo;
import com.im.imsdk.common.NetworkInfoCenter;
import com.im.imsdk.conversation.Conversation;
import com.im.imsdk.conversation.ConversationManager;
import com.im.imsdk.db.GroupMessageDbController;
import com.im.imsdk.entitys.EditMessageBean;
import com.im.imsdk.entitys.MessageBean;
import com.im.imsdk.entitys.RevokeMessageBean;
import com.im.imsdk.enums.SGIMQuickOprType;
import com.im.imsdk.event.CurrentlySpeakingEvent;
import com.im.imsdk.event.CustomContentEvent;
import com.im.imsdk.event.CustomOperationEvent;
import com.im.imsdk.event.ExternalCommunicationPermissionChangeEvent;
import com.im.imsdk.event.GroupCallEndEvent;
import com.im.imsdk.event.GroupCallInEvent;
import com.im.imsdk.event.IMEventManager;
import com.im.imsdk.event.MeetingCallEndEvent;
import com.im.imsdk.event.MeetingCallInEvent;
import com.im.imsdk.event.ReceivedMessageEvent;
import com.im.imsdk.event.SVGAEmojiEvent;
import com.im.imsdk.event.ScheduleChangedEvent;
import com.im.imsdk.event.SystemMessageEvent;
import com.im.imsdk.event.SystemNotificationEvent;
import com.im.imsdk.event.TelephoneC2CCallInEvent;
import com.im.imsdk.event.UserChangeEvent;
import com.im.imsdk.event.WaterMarkEvent;
import com.im.imsdk.greendao.PinnedMessageDbController;
import com.im.imsdk.group.GroupManager;
import com.im.imsdk.gson.GsonUtil;
import com.im.imsdk.manger.BaseManager;
import com.im.imsdk.mapping.MessageMapping;
import com.im.imsdk.mapping.MessageStatusMapping;
import com.im.imsdk.mapping.TenantImUserIdMapping;
import com.im.imsdk.message.ApproveListener;
import com.im.imsdk.message.ApproveNodeMapValueBean;
import com.im.imsdk.message.GroupAnnouncementListener;
import com.im.imsdk.message.Message;
import com.im.imsdk.message.MessageCenter;
import com.im.imsdk.message.MessageEditManager;
import com.im.imsdk.message.MessageKey;
import com.im.imsdk.message.MessageRevokeManager;
import com.im.imsdk.message.NotificationBaseElement;
import com.im.imsdk.message.PCOnlineMessageListener;
import com.im.imsdk.message.PinnedMessageBean;
import com.im.imsdk.message.SyncMessageBean;
import com.im.imsdk.service.TimerUtils;
import com.im.imsdk.v1.V2TIMValueCallback;

import java.net.URI;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import app.util.CrashReporter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Socket callbacks arrive on the WebSocket library's own threads, so the shared fields below are
 * touched from those threads, from onReconnect's worker thread, from lookup callbacks and from
 * callers of the static methods.
 */
public class IMWebSocketClient extends SSLWebSocketClient {

    private static final String TAG = "IMWebSocketClient";

    /**
     * The one live client. recreateClientAndConnect replaces it and destroyClient clears it, which
     * is why every socket callback first compares itself against it.
     */
    private static volatile IMWebSocketClient socketClient;
    /**
     * True from onOpen until onClose or destroyClient. sendMsg sends only while it holds, and
     * onReconnect returns at once when it does.
     */
    public static boolean isAvailable = false;
    /**
     * Set while an onReconnect attempt is in flight. onClose treats a 4000 close during that time
     * as recoverable instead of logging the user out.
     */
    public static boolean isReconnect = false;
    /**
     * Keeps connects from overlapping. connectService and onReconnect set it; onOpen, onClose,
     * onError, destroyClient and every failure path clear it.
     */
    public static boolean isConnecting = false;

    /**
     * Creation time of the current client, written only into log lines.
     */
    private static long time;

    /**
     * Keyed groupId_receiver: messages that arrived for a chat whose offline list is still being
     * fetched, in arrival order. The offline-list listener replays them through analysisMessage
     * when that chat's fetch ends.
     */
    private final Map<String, List<MessageBean>> mMessageList = new HashMap<>();
    /**
     * Per groupId_receiver, the message id to ack when that chat's offline fetch ends. Each held
     * message overwrites it, so only the latest id is acked.
     */
    private final Map<String, String> ackMap = new HashMap<>();
    /**
     * groupId_receiver keys of chats with an offline fetch under way. A key is added at most once,
     * and onMessage holds the messages of listed chats instead of processing them.
     */
    private final List<String> mGroupList = new ArrayList<>();
    /**
     * Keyed "groupId_receiver": the chats whose messages are being taken, each with the messages
     * still to take in the order they came. A message of a chat not listed yet holds the rest
     * until its new-conversation lookup has ended.
     */
    private final Map<String, List<MessageBean>> pendingMessages = new HashMap<>();
    /**
     * Data of the previous cmd 1 frame, replaced by each new one.
     */
    private String lastPong = "";

    /**
     * Reconnect spacing starts at 2 s and doubles on each failed attempt up to 4 s: 2000, then
     * 4000, then 4000 again.
     */
    private static final long RECONNECT_INITIAL_DELAY_MS = 2000L;
    private static final long RECONNECT_MAX_DELAY_MS = 4000L;
    /**
     * After notifyNetworkLost the network counts as unstable for 10 s, even once it reports
     * connected again.
     */
    private static final long NETWORK_UNSTABLE_WINDOW_MS = 10000L;
    /**
     * Close code after which onClose logs the user out, unless the close is recoverable.
     */
    private static final int CLOSE_CODE_REAUTH = 4000;
    /**
     * Minimum gap onReconnect keeps between attempts. onOpen and a network restore set it back to
     * the initial delay.
     */
    private static long reconnectBackoffMs = RECONNECT_INITIAL_DELAY_MS;
    /**
     * Time of the last onReconnect attempt that passed every guard; 0 lets the next call through
     * at once.
     */
    private static long lastReconnectAttemptMs = 0L;
    /**
     * Written by notifyNetworkLost and read by isNetworkUnstable.
     */
    private static volatile long lastNetworkLostMs = 0L;

    /**
     * Callback passed to connectService for the login's connection. onOpen tells it of success,
     * onClose and onError of failure, until removeConnectCallback clears it.
     */
    private ConnectCallback mConnectCallback;

    /**
     * Read counts waiting to be flushed: ReadNumBean.getReadNumKey (split by ReadNumTimerTask as
     * groupId_receiver), then read number, then the message ids that have that number. Always
     * touched under the class lock.
     */
    final Map<String, Map<Integer, List<Long>>> mReadNumMap = new HashMap<>();

    /**
     * Timer and task that flush mReadNumMap. ReadNumTimerTask cancels both when the map runs
     * empty, and startReadNumTask replaces them.
     */
    Timer readNumTimer;
    TimerTask readNumTimerTask;

    /**
     * Main-thread handler on which ReadNumTimerTask runs each flush.
     */
    final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Unlike the header constructor, this one registers no offline-list listener, so mGroupList
     * stays empty and no message is ever held.
     */
    public IMWebSocketClient(URI serverUri) {
        super(serverUri);
    }

    /**
     * Used by getInstance. Besides passing the handshake headers, it registers with MessageCenter
     * the listener that marks chats as mid-offline-fetch, so onMessage can hold their messages.
     */
    public IMWebSocketClient(URI serverUri, Map<String, String> headers) {
        super(serverUri, headers);
        // isRemove false marks the chat as fetching, added once however often it is reported.
        // isRemove true ends the fetch: the chat is taken off mGroupList first, so messages
        // arriving from then on go straight through; the held ones are replayed in arrival order,
        // and then the stored id is acked.
        OnGetOfflineGroupListChangeListener listener = (groupId, receiver, isRemove) -> {
            String key = groupId + "_" + receiver;
            if (!isRemove) {
                if (!mGroupList.contains(key)) {
                    mGroupList.add(key);
                }
            } else {
                mGroupList.remove(key);
                if (mMessageList.containsKey(key)) {
                    List<MessageBean> messageBeans = mMessageList.get(key);
                    if (messageBeans != null && !messageBeans.isEmpty()) {
                        for (MessageBean messageBean : messageBeans) {
                            analysisMessage(messageBean);
                        }
                    }
                    mMessageList.remove(key);
                }
                if (ackMap.containsKey(key)) {
                    MessageCenter.getInstance().ackMessage(ackMap.get(key), groupId, receiver, true);
                    ackMap.remove(key);
                }
            }
        };
        MessageCenter.getInstance().setOnGetOfflineGroupListChangeListener(listener);
    }

    /**
     * Registered with MessageCenter by the header constructor. isRemove false adds the chat to
     * mGroupList; isRemove true releases that chat's held messages and its pending ack.
     */
    public interface OnGetOfflineGroupListChangeListener {
        void onChanged(String groupId, String receiver, boolean isRemove);
    }

    /**
     * Returns the live list rather than a copy, so callers see later additions and removals.
     * Without a client it returns a fresh empty list that nothing else updates.
     */
    public static List<String> getGroupIdList() {
        if (socketClient != null) {
            return socketClient.mGroupList;
        }
        return new ArrayList<>();
    }

    /**
     * Records the message id to ack once the chat's offline fetch ends. It does nothing when no
     * client exists, and a message held later for the same chat overwrites it.
     */
    public static void addAckList(String groupId, String receiverUserId, String messageId) {
        if (socketClient != null) {
            socketClient.ackMap.put(groupId + "_" + receiverUserId, messageId);
        }
    }

    /**
     * A client that was closed and replaced, or cleared by destroyClient, still receives its own
     * socket events; this check keeps those events from touching the shared flags and listeners.
     */
    private boolean isCurrentActiveClient() {
        return this == socketClient;
    }

    /**
     * Unstable while offline now, or for 10 s after notifyNetworkLost: lost at t = 0, a check at t
     * = 9 s is unstable, at t = 10 s it is not.
     */
    private static boolean isNetworkUnstable() {
        if (!NetworkInfoCenter.getInstance().isNetworkConnected()) {
            return true;
        }
        return System.currentTimeMillis() - lastNetworkLostMs < NETWORK_UNSTABLE_WINDOW_MS;
    }

    public static void notifyNetworkLost() {
        lastNetworkLostMs = System.currentTimeMillis();
    }

    /**
     * A 4000 close counts as recoverable during a reconnect attempt or while the network is
     * unstable, so onClose skips the logout.
     */
    private boolean isRecoverableAuthClose() {
        return isReconnect || isNetworkUnstable();
    }

    /**
     * Clears both in-flight flags so the next onReconnect can try again, and doubles the spacing
     * up to the cap: 2000 becomes 4000, and 4000 stays 4000.
     */
    private static void onReconnectFailed() {
        isReconnect = false;
        isConnecting = false;
        reconnectBackoffMs = Math.min(reconnectBackoffMs * 2, RECONNECT_MAX_DELAY_MS);
    }

    /**
     * Lets the next onReconnect run at once with the shortest spacing; onOpen calls it as well.
     */
    public static void resetReconnectBackoffForNetworkRestore() {
        reconnectBackoffMs = RECONNECT_INITIAL_DELAY_MS;
        lastReconnectAttemptMs = 0L;
    }

    /**
     * Runs on the worker thread that onReconnect starts. It stops if the client was replaced in
     * the meantime, and a client that is already open only gets its flags set. Otherwise the
     * client is connected or reconnected; any exception falls back to a single recreate.
     */
    private static void reconnectOnExistingClient(IMWebSocketClient client, int source) {
        try {
            if (client != socketClient) {
                return;
            }
            // A socket still closing gets half a second to finish before the second replacement
            // check and the ready-state read.
            if (client.getReadyState() == ReadyState.CLOSING) {
                Thread.sleep(500);
            }
            if (client != socketClient) {
                return;
            }
            if (client.isOpen()) {
                synchronized (IMWebSocketClient.class) {
                    isAvailable = true;
                    isReconnect = false;
                    isConnecting = false;
                }
                return;
            }
            ReadyState readyState = client.getReadyState();
            IMLog.i(TAG, "TAG  onReconnect   " + readyState + "    " + client);
            // In the WebSocket library connect() may be called only once per client, so a client
            // that has connected before must use reconnect().
            if (readyState == ReadyState.NOT_YET_CONNECTED) {
                client.connect();
            } else {
                client.reconnect();
            }
        } catch (Exception e) {
            IMLog.w(TAG, "reconnect on existing client failed, recreate once: " + e.getMessage());
            recreateClientAndConnect(client, source);
        }
    }

    /**
     * Runs under the class lock. It gives up when the connection is already available or another
     * open client serves. Otherwise it closes and forgets the failed client if that client is
     * still the shared one, builds a new client with getInstance and connects it. A null from
     * getInstance, or an exception from connect, counts as a failed attempt and grows the spacing.
     */
    private static void recreateClientAndConnect(IMWebSocketClient failedClient, int source) {
        synchronized (IMWebSocketClient.class) {
            // Nothing to do when the connection is already marked available or a different client
            // has taken over and is open.
            if (isAvailable || (socketClient != null && socketClient != failedClient && socketClient.isOpen())) {
                isReconnect = false;
                isConnecting = false;
                return;
            }
            // Only the shared client is closed and cleared. A failed client that was already
            // replaced is left alone, and getInstance then returns the client that replaced it.
            if (failedClient != null && failedClient == socketClient) {
                try {
                    failedClient.close();
                } catch (Exception closeEx) {
                    IMLog.e(TAG, "close old websocket failed: " + closeEx.getMessage());
                }
                socketClient = null;
            }
            // getInstance takes the class lock again, which Java allows because this thread
            // already holds it.
            getInstance(source);
            if (socketClient == null) {
                onReconnectFailed();
                return;
            }
            if (socketClient.isOpen()) {
                isAvailable = true;
                isReconnect = false;
                isConnecting = false;
            } else {
                try {
                    IMLog.i(TAG, "recreate websocket client and connect: " + socketClient.getReadyState());
                    socketClient.connect();
                } catch (Exception e) {
                    onReconnectFailed();
                    IMLog.e(TAG, e.getMessage());
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Lazy creation with double-checked locking on the class; socketClient is volatile so other
     * threads see a fully built client. With an empty connector domain it returns null and builds
     * nothing. A URI or construction error is only printed, leaving socketClient null while time
     * is still stamped. The headers carry the token and device id as they are at creation, so a
     * new token needs a new client.
     */
    public static IMWebSocketClient getInstance(int source) {
        if (socketClient == null) {
            synchronized (IMWebSocketClient.class) {
                if (socketClient == null) {
                    if (TextUtils.isEmpty(BaseManager.connectorDomain)) {
                        IMLog.e(TAG, "BaseManager.connectorDomain is empty, cannot create WebSocket!");
                        return null;
                    }
                    try {
                        Map<String, String> headers = new HashMap<>();
                        headers.put("Authorization", "Bearer " + MyUserInfo.getInstance().getToken());
                        headers.put("DeviceId", BaseManager.myDeviceId);
                        headers.put("ClientType", Constants.CLIENT_TYPE);
                        URI uri = new URI(BaseManager.connectorDomain);
                        socketClient = new IMWebSocketClient(uri, headers);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    time = System.currentTimeMillis();
                    IMLog.e(TAG, " getInstance  1    " + time + "    connectorDomain   ");
                }
            }
        }
        return socketClient;
    }

    /**
     * False when no client exists; otherwise the socket's own open state, whatever isAvailable
     * says.
     */
    public static boolean getIsOpen() {
        if (socketClient == null) {
            return false;
        }
        return socketClient.isOpen();
    }

    /**
     * Started from onOpen for each successful connection.
     */
    public static void startTimerService() {
        TimerUtils.getInstance().startTimer();
    }

    public static void stopTimerService() {
        TimerUtils.getInstance().stopTimer();
    }

    /**
     * Sends only when a client exists, is marked available and its socket is open. Otherwise the
     * message is dropped without notice, and send exceptions are only logged.
     */
    public static void sendMsg(String msg) {
        if (socketClient != null && isAvailable && socketClient.isOpen()) {
            try {
                IMLog.i(TAG, "发送消息：" + msg);
                socketClient.send(msg);
            } catch (Exception e) {
                IMLog.e(TAG, "发送消息失败！" + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    /**
     * Guards in order: domain and token present, not already available or connecting, network up,
     * and at most one attempt per spacing window. With spacing 2000 ms, a call 1500 ms after the
     * last attempt returns; one at 2000 ms goes on. The window start is recorded before the
     * attempt, so failures are spaced out as well.
     */
    public static void onReconnect(int source) {
        synchronized (IMWebSocketClient.class) {
            if (TextUtils.isEmpty(BaseManager.connectorDomain) || TextUtils.isEmpty(MyUserInfo.getInstance().getToken())) {
                return;
            }

            if (isAvailable || isConnecting) {
                return;
            }

            if (!NetworkInfoCenter.getInstance().isNetworkConnected()) {
                IMLog.w(TAG, "onReconnect skipped: network unavailable");
                return;
            }

            long now = System.currentTimeMillis();
            if (now - lastReconnectAttemptMs < reconnectBackoffMs) {
                return;
            }
            lastReconnectAttemptMs = now;

            // The client is created lazily when none exists. A failed build counts as a failed
            // attempt and doubles the spacing.
            if (socketClient == null) {
                getInstance(source);
            }
            if (socketClient == null || TextUtils.isEmpty(BaseManager.connectorDomain)) {
                onReconnectFailed();
                return;
            }
            // An already open socket only needs its flags set back.
            if (socketClient.isOpen()) {
                isAvailable = true;
                isReconnect = false;
                isConnecting = false;
                return;
            }

            isReconnect = true;
            isConnecting = true;
            IMLog.i(TAG, "TAG onReconnect==================   " + source);
            // The client is captured now so the worker can tell whether destroyClient or a
            // recreate replaced it before it runs. The blocking work runs on a new thread, outside
            // the lock.
            IMWebSocketClient targetClient = socketClient;
            new Thread(() -> reconnectOnExistingClient(targetClient, source)).start();
        }
    }

    /**
     * Starts the first connection after login and keeps the callback for onOpen, onClose and
     * onError. While a connect is already in progress it returns without ever calling the
     * callback. An open or closing socket reports success at once, and a connect exception reports
     * failure.
     */
    public void connectService(ConnectCallback connectCallback) {
        if (isConnecting) {
            IMLog.e(TAG, " connectService 登录用户后，连接websocket，异常");
            return;
        }

        isReconnect = false;
        isConnecting = true;

        this.mConnectCallback = connectCallback;
        IMLog.e(TAG, " getInstance   connectService  3   " + time);

        if (isOpen() || isClosing()) {
            isConnecting = false;
            connectCallback.onSocketConnectSuccess();
        } else {
            IMLog.e(TAG, "--------------------->>>>>   发起连接");
            try {
                connect();
            } catch (Exception e) {
                isConnecting = false;
                IMLog.e(TAG, "connectService:" + e.getMessage());
                connectCallback.onSocketConnectFail();
            }
        }
    }

    /**
     * Drops the login's connect callback once it has been told the outcome.
     */
    public static void removeConnectCallback() {
        if (socketClient != null) {
            socketClient.mConnectCallback = null;
        }
    }

    /**
     * Close errors are only printed, so destroyClient always goes on to clear the shared state.
     */
    private void onCloseWebSocket() {
        try {
            close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Under the class lock: closes and forgets the shared client, clears isAvailable and
     * isConnecting, and tells every connect listener of failure. Because socketClient is null by
     * then, a later onClose from the closed client fails isCurrentActiveClient and is ignored.
     */
    public static void destroyClient(int source) {

        synchronized (IMWebSocketClient.class) {

            if (socketClient != null) {
                socketClient.onCloseWebSocket();
            }
            IMLog.i(TAG, " cc  =========  " + source);
            socketClient = null;

            isAvailable = false;
            isConnecting = false;

            for (ConnectListener connectListener : BaseManager.getInstance().getConnectListenerList()) {
                connectListener.onSocketConnectFail();
            }
        }

    }

    /**
     * Order matters here. The connecting flag and spacing are reset and the TimerUtils timer is
     * started, then the login callback and every connect listener hear of success. isAvailable is
     * set only after all of them have run.
     */
    @Override
    public void onOpen(ServerHandshake serverHandshake) {
        if (!isCurrentActiveClient()) {
            IMLog.e(TAG, "onOpen() ignored: socketClient destroyed or replaced");
            return;
        }
        IMLog.i(TAG, "onOpen()  服务器连接成功   6   " + time + "  getHttpStatus:" + serverHandshake.getHttpStatus() + "   " + socketClient);
        isConnecting = false;
        resetReconnectBackoffForNetworkRestore();
        startTimerService();
        if (this.mConnectCallback != null) {
            this.mConnectCallback.onSocketConnectSuccess();
        }

        for (ConnectListener connectListener : BaseManager.getInstance().getConnectListenerList()) {
            connectListener.onSocketConnectSuccess();
        }

        isAvailable = true;
        isReconnect = false;
    }

    //服务器主动下发消息的

    @Override
    public void onMessage(String message) {
        if (!isCurrentActiveClient()) {
            IMLog.w(TAG, "onMessage() ignored: callback from stale client");
            return;
        }
        IMLog.i(TAG, "onMessage()  " + message);
        int cmd = Integer.parseInt(GsonUtil.getNoteJsonString(message, "cmd"));
        String imUserId = "";
        int myTenantId = 0;
        // Except for sync frames, the receiving user comes from extendValue.userid and is mapped
        // to a tenant. A frame without it leaves myTenantId at 0, as does a mapping result of 0,
        // and then cmd 0 and cmd 2 frames are dropped.
        if (cmd != 4) {
            try {
                if (message.contains("extendValue")) {
                    JSONObject jsonObject = new JSONObject(message);
                    imUserId = jsonObject.getJSONObject("extendValue").getString("userid");
                    myTenantId = TenantImUserIdMapping.getTenantIdByImUserId(imUserId);
                }
            } catch (Exception e) {
                IMLog.e(TAG, "onMessage:" + e.getMessage());
            }
        }
        if (cmd == 2) {
            //收到已读消息
            if (BaseManager.getInstance().getMessageListener() == null) {
                return;
            }

            if (myTenantId == 0) {
                return;
            }

            // The read count is tagged with the receiving user id before it is merged.
            ReadNumBean readNumBean = GsonUtil.jsonToBean(GsonUtil.getNoteJsonString(message, "data"), ReadNumBean.class);

            readNumBean.setMyImUserId(imUserId);

            analysisReadNumMessage(readNumBean);

        } else if (cmd == 0) {
            //收到聊天消息

            if (BaseManager.getInstance().getMessageListener() == null) {
                return;
            }

            if (myTenantId == 0) {
                return;
            }

            // data is an array. Each element runs through the filters and side effects below, and
            // those left are either held for an offline fetch or processed.
            List<MessageBean> messageBeans = GsonUtil.jsonToList(GsonUtil.getNoteJsonString(message, "data"), MessageBean.class);

            for (int i = 0; i < messageBeans.size(); i++) {

                MessageBean messageBean = messageBeans.get(i);

                if(messageBean == null){
                    continue;
                }

                // Key of this chat in mMessageList and ackMap, built with the receiver taken from
                // the frame's extendValue.
                String key = messageBean.getGroupId() + "_" + imUserId;

                messageBean.setMessageStatus(MessageStatusMapping.getTMessageStatus(messageBean.getMessageStatus()));

                // Each message is stamped with its receiving user, which later steps use to build
                // the groupId_receiver key.
                messageBean.getExtendValue().setReceiver(imUserId);

                //过滤本设备自己发送的消息
                if (!messageBean.notFilterFromIdIsSelf() && messageBean.getFromId().equals(imUserId) &&
                        messageBean.getExtendValue() != null && Objects.equals(messageBean.getExtendValue().getDeviceid(), BaseManager.myDeviceId)) {
                    continue;
                }

                if (messageBean.isNotNotificationMessageToMe()) {
                    continue;
                }

                // A speaking-indicator command posts its event here, passes the custom-content
                // branch unchanged, and is dropped further down.
                if (messageBean.getMessageType() == MessageBean.SIM_ELEM_TYPE_CMD) {

                    try {
                        String tContent = messageBean.getMessage();
                        JSONObject jsonObject = new JSONObject(tContent);
                        int messageType = jsonObject.getInt("messageType");
                        String fromId = messageBean.getFromId();
                        String groupId = messageBean.getGroupId();
                        IMEventManager.post(new CurrentlySpeakingEvent(messageType, fromId, groupId));
                    } catch (JSONException e) {
                        IMLog.e(TAG, "onMessage:" + e.getMessage());
                    }

                }

                // Two custom-operation types are posted as typed events and skip all further
                // handling; any other type falls through to normal processing.
                if (messageBean.getMessageType() == MessageBean.SGIM_ELEM_TYPE_CUSTOM_OPERATION) {

                    CustomOperationBean customOperationBean = GsonUtil.jsonToBean(messageBean.getMessage(), CustomOperationBean.class);

                    switch (customOperationBean.type) {

                        case "MeetingNotificationResponse":
                            MeetingOperationBean operationBean = GsonUtil.jsonToBean(messageBean.getMessage(), MeetingOperationBean.class);
                            IMEventManager.post(new CustomOperationEvent(operationBean));
                            continue;

                        case "perftodocountupdate":
                            PerformanceOperationBean performanceOperationBean = GsonUtil.jsonToBean(messageBean.getMessage(), PerformanceOperationBean.class);
                            IMEventManager.post(new CustomOperationEvent(performanceOperationBean));
                            continue;
                    }
                }

                // All three approval types tell listeners to refresh their counts. The finished
                // and node-result types are also saved here and go no further, so they never reach
                // the conversation update.
                if (messageBean.getMessageType() == MessageBean.SGIM_ELEM_TYPE_APPROVAL || messageBean.getMessageType() == MessageBean.SGIM_ELEM_TYPE_APPROVAL_OVER || messageBean.getMessageType() == MessageBean.SGIM_ELEM_TYPE_APPROVAL_NODE_RESULT) {

                    for (ApproveListener approveListener : BaseManager.getInstance().getApproveListenerList()) {
                        approveListener.onApproveCountChanged();
                    }

                }

                if (messageBean.getMessageType() == MessageBean.SGIM_ELEM_TYPE_APPROVAL_OVER || messageBean.getMessageType() == MessageBean.SGIM_ELEM_TYPE_APPROVAL_NODE_RESULT) {
                    //判断审批消息，如果审批消息完结，则通知推送
                    try {
                        GroupMessageDbController.getInstance().insertOrReplace(messageBean);

                        String tContent = messageBean.getMessage();
                        JSONObject jsonObject = new JSONObject(tContent);
                        if (messageBean.getMessageType() == MessageBean.SGIM_ELEM_TYPE_APPROVAL_OVER) {
                            String recordId = jsonObject.getString("recordId");
                            int recordType = jsonObject.getInt("recordType");
                            if (!TextUtils.isEmpty(recordId)) {
                                // approveOverMap remembers each finished record's type by its
                                // record id.
                                MessageCenter.approveOverMap.put(recordId, recordType);
                                for (ApproveListener approveListener : BaseManager.getInstance().getApproveListenerList()) {
                                    approveListener.onApprove(recordId, messageBean.getMessageId());
                                }
                            }
                        } else if (messageBean.getMessageType() == MessageBean.SGIM_ELEM_TYPE_APPROVAL_NODE_RESULT) {
                            String recordId = jsonObject.getString("recordId");
                            String nodeRecordId = jsonObject.getString("activityNodeId");
                            int taged = jsonObject.getInt("taged");
                            if (!TextUtils.isEmpty(recordId)) {

                                // Node results collect under recordId_activityNodeId, one (taged,
                                // message id) entry per message, so repeated results for the same
                                // node accumulate.
                                if (MessageCenter.approveNodeMap.containsKey(recordId + "_" + nodeRecordId)) {
                                    List<ApproveNodeMapValueBean> approveNodeMapValueBeans = MessageCenter.approveNodeMap.get(recordId + "_" + nodeRecordId);
                                    approveNodeMapValueBeans.add(new ApproveNodeMapValueBean(taged, messageBean.getMessageId()));
                                } else {
                                    List<ApproveNodeMapValueBean> approveNodeMapValueBeans = new ArrayList<>();
                                    approveNodeMapValueBeans.add(new ApproveNodeMapValueBean(taged, messageBean.getMessageId()));
                                    MessageCenter.approveNodeMap.put(recordId + "_" + nodeRecordId, approveNodeMapValueBeans);
                                }
                                for (ApproveListener approveListener : BaseManager.getInstance().getApproveListenerList()) {
                                    approveListener.onApprove(recordId, messageBean.getMessageId());
                                }
                            }
                        }
                    } catch (Exception e) {
                        IMLog.e(TAG, "onMessage:" + e.getMessage());
                    }
                    continue;
                }

                // Schedule messages post an event with their record id and then carry on to normal
                // processing.
                if (messageBean.getMessageType() == MessageBean.SGIM_ELEM_TYPE_SCHEDULE_REMINDER ||
                        messageBean.getMessageType() == MessageBean.SGIM_ELEM_TYPE_SCHEDULER_CHANGE ||
                        messageBean.getMessageType() == MessageBean.SGIM_ELEM_TYPE_SCHEDULER_DELETE ||
                        messageBean.getMessageType() == MessageBean.SGIM_ELEM_TYPE_SCHEDULER_REMOVE) {

                    try {
                        String tContent = messageBean.getMessage();
                        JSONObject jsonObject = new JSONObject(tContent);
                        String recordId = jsonObject.getString("recordId");
                        IMEventManager.post(new ScheduleChangedEvent(recordId));
                    } catch (JSONException e) {
                        IMLog.e(TAG, "onMessage:" + e.getMessage());
                    }

                }

                if (messageBean.getMessageType() == MessageBean.SIM_ELEM_TYPE_CUSTOM_CONTENT) {

                    try {
                        String tContent = messageBean.getMessage();
                        JSONObject jsonObject = new JSONObject(tContent);
                        String customContent = jsonObject.getString("customContent");
                        JSONObject customContentObj = new JSONObject(customContent);
                        String businessID = customContentObj.getString("businessID");

                        //此处区分类型
                        int type = -1;
                        // businessID chooses the kind: 0 voice call, 1 video call, 2 contact-list
                        // change, 3 custom emoji, and -1 for anything else, which has no side
                        // effect.
                        switch (businessID) {
                            case "message_videocall": //视频通话
                                type = 1;
                                break;
                            case "steady_message_voicecall": //语音通话
                                type = 0;
                                break;
                            case "steady_message_friend_list_changed": //通讯录变更
                                type = 2;
                                break;
                            case "steady_message_emoji": //自定义表情包
                                type = 3;
                                break;
                            default:
                                type = -1;
                        }
                        if (type == 0 || type == 1) { //通话类消息

                            //判断时间戳，104 以外大于等于 100 的类型不触发来电事件
                            int customType = customContentObj.optInt("type");
                            // Worked cases: type 5 posts a call-in event and stops, 104 posts the
                            // event and is then processed normally, and 101 posts nothing and is
                            // processed normally.
                            if (customType < 100 || customType == 104) {

                                TelephoneMessage telephoneMessage = GsonUtil.jsonToBean(messageBean.getMessage(), TelephoneMessage.class);
                                telephoneMessage.fromId = messageBean.getFromId();
                                telephoneMessage.receiver = messageBean.getReceiver();
                                telephoneMessage.groupId = messageBean.getGroupId();

                                IMEventManager.post(new TelephoneC2CCallInEvent(telephoneMessage, myTenantId));

                                if (customType < 100) {
                                    continue;
                                }
                            }

                        } else if (type == 2) {
                            // Contact-list changes always post an event; only those of type 2 go
                            // on to be stored and shown.
                            int communicationContentType = customContentObj.getInt("type");
                            String groupId = messageBean.getGroupId();
                            String fromId = messageBean.getFromId();
                            //发送通讯录变动
                            IMEventManager.post(new CustomContentEvent(messageBean, communicationContentType, groupId, fromId, myTenantId));

                            if (communicationContentType != 2) {
                                continue;
                            }
                        } else if (type == 3) {
                            //自定义表情包类型
                            if (messageBean.getSelfDestruct() == 0) { //表情包消息
                                int index = customContentObj.getInt("index");
                                String groupId = messageBean.getGroupId();
                                IMEventManager.post(new SVGAEmojiEvent(groupId, myTenantId, index));
                            }

                        }

                    } catch (JSONException e) {
                        IMLog.e(TAG, "onMessage:" + e.getMessage());
                    }

                }

                //正在发言提示消息不做后续处理
                if (messageBean.getMessageType() == MessageBean.SIM_ELEM_TYPE_CMD) {
                    continue;
                }

                // The parsed notice is stamped with tenant, time, group and sender and posted as
                // an event. Its noticeType then drives the recall, edit, pin, call and
                // self-destruct handling below.
                if (messageBean.getMessageType() == MessageBean.SIM_ELEM_TYPE_SYSTEM) {

                    SystemMessageBean systemMessageBean = GsonUtil.jsonToBean(messageBean.getMessage(), SystemMessageBean.class);
                    systemMessageBean.myTenantId = myTenantId;
                    systemMessageBean.timeStamp = messageBean.getTimeStamp();
                    systemMessageBean.groupId = messageBean.getGroupId();
                    systemMessageBean.fromId = messageBean.getFromId();

                    String groupId = messageBean.getGroupId();

                    IMEventManager.post(new SystemMessageEvent(messageBean, systemMessageBean, groupId, myTenantId));

                    // Types 3, 19 and 20 go on only when the notice lists users and the receiver
                    // is not among them. Type 33 never goes on: an empty list stops it, and so
                    // does a listed one.
                    if (systemMessageBean.noticeType == 3 || systemMessageBean.noticeType == 19 || systemMessageBean.noticeType == 20 || systemMessageBean.noticeType == 33) {
                        if (systemMessageBean.getUserInfos().isEmpty()) {
                            continue;
                        }
                        boolean isFind = false;
                        for (SystemMessageBean.UserInfoBean userInfo : systemMessageBean.getUserInfos()) {
                            if (userInfo.userId.equals(messageBean.getReceiver())) {
                                isFind = true;
                                break;
                            }
                        }

                        if (isFind || systemMessageBean.noticeType == 33) {
                            continue;
                        }

                    }

                    // A notice that recalls a message for this receiver sets the stored copy to
                    // status 6 unless it is already at 4, and unpins that message if it is pinned.
                    if (systemMessageBean.isRevokeSysMsg(messageBean.getReceiver())) {
                        //处理针对本端被撤回或被删除的消息
                        MessageBean localMessageBean = GroupMessageDbController.getInstance().searchMessageById(messageBean.getGroupId(), imUserId, systemMessageBean.getMessageId());
                        if (localMessageBean != null) {
                            if (localMessageBean.getMessageStatus() != 4) {
                                localMessageBean.setMessageStatus(6);
                                GroupMessageDbController.getInstance().insertOrReplace(localMessageBean);
                            }
                        }
                        //通过消息，获取当前消息记录的置顶详情
                        PinnedMessageBean pinnedMessageBean = PinnedMessageDbController.getInstance().search(systemMessageBean.groupId, systemMessageBean.getMessageId().toString());
                        if (pinnedMessageBean != null) {
                            MessageCenter.removePinnedMessageBean(pinnedMessageBean.getGroupId(), pinnedMessageBean.getMessageId());
                            for (GroupAnnouncementListener groupAnnouncementListener : BaseManager.getInstance().getGroupAnnouncementListenerList()) {
                                groupAnnouncementListener.onMessagePinned(pinnedMessageBean, false);
                            }
                        }
                    }

                    if (systemMessageBean.noticeType == 32) {
                        //处理消息被编辑
                        MessageBean localMessageBean = GroupMessageDbController.getInstance().searchMessageById(messageBean.getGroupId(), imUserId, systemMessageBean.getEditMsgId());
                        if (localMessageBean != null) {
                            if (localMessageBean.getMessageStatus() != 4) {
                                GroupMessageDbController.getInstance().insertOrReplace(localMessageBean);
                            }
                        }

                        //通过消息，获取当前消息记录的置顶详情
                        PinnedMessageBean pinnedMessageBean = PinnedMessageDbController.getInstance().search(systemMessageBean.groupId, systemMessageBean.getMessageId().toString());
                        if (pinnedMessageBean != null) {
                            for (GroupAnnouncementListener groupAnnouncementListener : BaseManager.getInstance().getGroupAnnouncementListenerList()) {
                                groupAnnouncementListener.onMessagePinnedRefresh(pinnedMessageBean.getGroupId());
                            }
                        }
                    }

                    //移除相关的置顶消息
                    if (systemMessageBean.noticeType == 21 && systemMessageBean.isUserInfoContains(messageBean.getReceiver())) {
                        // Only ids found in the pinned store cause an unpin and a callback; ids
                        // that are not pinned are skipped.
                        for (Long messageId : systemMessageBean.getMessageIds()) {
                            //通过消息，获取当前消息记录的置顶详情
                            PinnedMessageBean pinnedMessageBean = PinnedMessageDbController.getInstance().search(systemMessageBean.groupId, messageId.toString());
                            if (pinnedMessageBean != null) {
                                MessageCenter.removePinnedMessageBean(pinnedMessageBean.getGroupId(), pinnedMessageBean.getMessageId());
                                for (GroupAnnouncementListener groupAnnouncementListener : BaseManager.getInstance().getGroupAnnouncementListenerList()) {
                                    groupAnnouncementListener.onMessagePinned(pinnedMessageBean, false);
                                }
                            }
                        }
                    }
                    int noticeType = systemMessageBean.noticeType;
                    //群语音
                    if (noticeType == 13 || noticeType == 15) {

                        // A listed receiver gets a group call-in event for notice 13 or 15. Notice
                        // 15 stops there, while 13 and 14 carry on to normal processing.
                        if (systemMessageBean.isUserInfoContains(messageBean.getReceiver())) {
                            IMEventManager.post(new GroupCallInEvent(systemMessageBean, myTenantId));
                        }

                        if (noticeType == 15) {
                            continue;
                        }

                    } else if (noticeType == 14) {
                        systemMessageBean.groupId = messageBean.getGroupId();
                        // The call-end event fires only when the notice came from someone other
                        // than the receiver.
                        if (!Objects.equals(messageBean.getFromId(), messageBean.getReceiver())) {
                            IMEventManager.post(new GroupCallEndEvent(systemMessageBean, myTenantId));
                        }
                    }

                    // Meeting notices 34, 35 and 36 never go further. 34 and 36 post a call-in for
                    // a listed receiver, and 35 posts a call-end unless the receiver sent it.
                    if (noticeType == 34 || noticeType == 36) {
                        if (systemMessageBean.isUserInfoContains(messageBean.getReceiver())) {
                            IMEventManager.post(new MeetingCallInEvent(systemMessageBean, myTenantId));
                        }
                        continue;
                    } else if (noticeType == 35) {
                        systemMessageBean.groupId = messageBean.getGroupId();
                        if (!Objects.equals(messageBean.getFromId(), messageBean.getReceiver())) {
                            IMEventManager.post(new MeetingCallEndEvent(systemMessageBean, myTenantId));
                        }
                        continue;
                    }

                    if (noticeType == 38) { //移除置顶
                        for (Long messageId : systemMessageBean.getMessageIds()) {
                            // The unpin entry is built from the group and the listed id, stamped
                            // with the current time at +08:00; the pinned store is not consulted.
                            PinnedMessageBean pinnedMessageBean = new PinnedMessageBean();
                            pinnedMessageBean.setGroupId(messageBean.getGroupId());
                            pinnedMessageBean.setMessageId(messageId);
                            pinnedMessageBean.setPinnedDate(Instant.ofEpochMilli(System.currentTimeMillis())
                                    .atOffset(ZoneOffset.ofHours(8)).toString());

                            MessageCenter.removePinnedMessageBean(pinnedMessageBean.getGroupId(), pinnedMessageBean.getMessageId());
                            for (GroupAnnouncementListener groupAnnouncementListener : BaseManager.getInstance().getGroupAnnouncementListenerList()) {
                                groupAnnouncementListener.onMessagePinned(pinnedMessageBean, false);
                            }
                        }
                    } else if (noticeType == 37) { //添加置顶
                        // Each listed id is pinned with the current time as an ISO-8601 string at
                        // offset +08:00. The notice message itself is saved once per id, and
                        // listeners hear of each pin.
                        for (Long messageId : systemMessageBean.getMessageIds()) {
                            PinnedMessageBean pinnedMessageBean = new PinnedMessageBean();
                            pinnedMessageBean.setGroupId(messageBean.getGroupId());
                            pinnedMessageBean.setMessageId(messageId);

                            String pinnedDate = Instant.ofEpochMilli(System.currentTimeMillis()) // 当前时间戳
                                    .atOffset(ZoneOffset.ofHours(8)) // 设置时区为 +08:00
                                    .toString();

                            Log.e("TAG", "onMessage pinnedDate: " + pinnedDate);
                            pinnedMessageBean.setPinnedDate(pinnedDate);

                            MessageCenter.addPinnedMessageBean(pinnedMessageBean, imUserId);
                            GroupMessageDbController.getInstance().insertOrReplace(messageBean);
                            for (GroupAnnouncementListener groupAnnouncementListener : BaseManager.getInstance().getGroupAnnouncementListenerList()) {
                                groupAnnouncementListener.onMessagePinned(pinnedMessageBean, true);
                            }
                        }
                    } else if (noticeType == 41) {
                        // The local message's end time becomes readTime plus messageSelfDestruct ×
                        // 1000, for example 1000000 + 30 × 1000 = 1030000, and the message
                        // listener is given the same value.
                        SystemMessageBean.SystemMessageContentBean systemMessageContentBean = systemMessageBean.getSystemMessageContentBean();
                        if (systemMessageContentBean != null) {
                            // The receiving user is looked up from the tenant stamped on the
                            // notice.
                            String tempMyImUserId = TenantImUserIdMapping.getImUserIdByTenantId(systemMessageBean.myTenantId);
                            //更新阅后即焚:
                            GroupMessageDbController.getInstance().updateMessageCustomLong2(
                                    systemMessageBean.groupId,
                                    tempMyImUserId,
                                    systemMessageContentBean.messageId,
                                    systemMessageContentBean.readTime + systemMessageContentBean.messageSelfDestruct * 1000L);
                            BaseManager.getInstance().getMessageListener().onReceiveMessageSelfDestructStart(
                                    systemMessageBean.groupId,
                                    tempMyImUserId,
                                    systemMessageContentBean.messageId,
                                    systemMessageContentBean.readTime + systemMessageContentBean.messageSelfDestruct * 1000L);
                        }
                    }
                }

                // Chats mid offline fetch hold the message and note its id to ack later; all
                // others go straight to analysisMessage.
                if (mGroupList.contains(messageBean.getGroupId() + "_" + messageBean.getReceiver())) {
                    if (!mMessageList.containsKey(key)) {
                        mMessageList.put(key, new ArrayList<>());
                    }
                    mMessageList.get(key).add(messageBean);
                    ackMap.put(key, "" + messageBean.getMessageId());
                } else {
                    analysisMessage(messageBean);

                }
            }

        } else if (cmd == 3) {
            //收到通知类消息
            SystemBean systemBean = GsonUtil.jsonToBean(GsonUtil.getNoteJsonString(message, "data"), SystemBean.class);

            // Every notice is posted as an event first. Types 0 and 5 then log out when the
            // content is empty or contains this device id (compared without case); type 0 reports
            // a login elsewhere, and type 5 a kick offline.
            IMEventManager.post(new SystemNotificationEvent(systemBean));

            if (systemBean.getMessageType() == 0) {
                //登出指令
                if (TextUtils.isEmpty(systemBean.getContent()) || systemBean.getContent().toLowerCase().contains(BaseManager.myDeviceId.toLowerCase())) {
                    //退出登录
                    BaseManager.getInstance().logout(null);
                    if (BaseManager.getInstance().getSDKListener() != null) {
                        BaseManager.getInstance().getSDKListener().onLoginAnother();
                    }
                }
            } else if (systemBean.getMessageType() == 5) {
                //登出指令
                if (TextUtils.isEmpty(systemBean.getContent()) || systemBean.getContent().toLowerCase().contains(BaseManager.myDeviceId.toLowerCase())) {
                    //退出登录
                    BaseManager.getInstance().logout(null);
                    if (BaseManager.getInstance().getSDKListener() != null) {
                        BaseManager.getInstance().getSDKListener().onKickedOffline();
                    }
                }
            } else if (systemBean.getMessageType() == 1) {
                //用户信息变更
                UserChangeBean userChangeBean = GsonUtil.jsonToBean(systemBean.getContent(), UserChangeBean.class);
                IMEventManager.post(new UserChangeEvent(userChangeBean));
            } else if (systemBean.getMessageType() == 4) {
                // Type 4 carries a nested customize bean: its type 3 posts a watermark event, type
                // 4 an external-contact permission change, and other types do nothing.
                SystemCustomizeBean systemCustomizeBean = GsonUtil.jsonToBean(systemBean.getContent(), SystemCustomizeBean.class);
                if (systemCustomizeBean.getType() == 3) {
                    //水印拉通
                    IMEventManager.post(new WaterMarkEvent());
                } else if (systemCustomizeBean.getType() == 4) {
                    //外部联系人变化
                    IMEventManager.post(new ExternalCommunicationPermissionChangeEvent());
                }
            }
        } else if (cmd == 4) {
            //其他端发送消息
            if (BaseManager.getInstance().getSyncMessageListener() == null) {
                return;
            }

            SyncMessageBean syncMessageBean = GsonUtil.jsonToBeanExcludeFieldsWithoutExposeAnnotation(GsonUtil.getNoteJsonString(message, "data"), SyncMessageBean.class);

            // A synced message is dropped when MessageCenter matches it as an awaited answer, a
            // match it also removes, or when its serial number contains this device id.
            if (syncMessageBean != null && !MessageCenter.getInstance().isAnswerSyncMessageAndRemove(syncMessageBean)) {
                //忽略本设备发出的同步消息
                if (!syncMessageBean.getSerialNumber().contains(BaseManager.myDeviceId)) {
                    BaseManager.getInstance().getSyncMessageListener().onSyncMessageReceived(syncMessageBean);
                }
            }
        } else if (cmd == 1) {
            String pongData = GsonUtil.getNoteJsonString(message, "data");
            // othersPlatformOnline follows whether the reply's data contains "02".
            BaseManager.othersPlatformOnline = pongData.contains("02");

            if (pongData.contains("02") && pongData.equals(lastPong)) {

            }

            lastPong = pongData;

        } else if (cmd == 5) {
            //PC端在线状态
            if (BaseManager.getInstance().getPCOnlineMessageListenerList().isEmpty()) {
                return;
            }

            // Every key of the data object is mapped to its integer value, and each listener gets
            // the whole map. A value that is not a number aborts the whole frame.
            try {
                String onlineStatesJson = GsonUtil.getNoteJsonString(message, "data");
                Map<String, Integer> map = new HashMap<>();

                // 解析 JSON 字符串为 JSONObject
                JSONObject jsonObject = new JSONObject(onlineStatesJson);

                // 遍历解析 JSON 字符串中的所有键值对
                Iterator<String> keys = jsonObject.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    int value = jsonObject.getInt(key); // 获取对应的值
                    map.put(key, value);             // 添加到 Map
                }

                for (PCOnlineMessageListener pcOnlineMessageListener : BaseManager.getInstance().getPCOnlineMessageListenerList()) {
                    pcOnlineMessageListener.onPCOnlineMessageReceived(map);
                }

            } catch (JSONException e) {
                IMLog.e(TAG, "onMessage:" + e.getMessage());
            }
        }
    }

    /**
     * A type-2 notice that is not locally flagged, lists this receiver and names message ids first
     * fetches the messages it refers to. If the chat has no conversation yet, the notice is queued
     * first so that it creates one; otherwise the fetched messages go first and the notice last. A
     * fetch error, and any other message, goes straight to the queue.
     */
    private void analysisMessage(MessageBean messageBean) {
        if (messageBean.getMessageType() == MessageBean.SIM_ELEM_TYPE_SYSTEM && messageBean.getLocalCustomNumber() == 0) {
            SystemMessageBean systemMessageBean = GsonUtil.jsonToBean(messageBean.getMessage(), SystemMessageBean.class);
            if (systemMessageBean == null || systemMessageBean.noticeType != 2 || systemMessageBean.getMessageIds().length <= 0 || !systemMessageBean.getUserInfos().stream().anyMatch(bean -> bean.userId.equals(messageBean.getReceiver()))) {
                analysisMessageFinal(messageBean);
            } else {
                MessageCenter.getInstance().getSystemMessageAttachedMessages(messageBean, new V2TIMValueCallback<List<MessageBean>>() {
                    @Override
                    public void onSuccess(List<MessageBean> messageBeans) {
                        Conversation conversation = ConversationManager.getInstance().getConversation(messageBean.getGroupId(), TenantImUserIdMapping.getTenantIdByImUserId(messageBean.getReceiver()));
                        if (conversation == null) {
                            analysisMessageFinal(messageBean);
                        }
                        for (int i = 0; i < messageBeans.size(); i++) {
                            analysisMessageFinal(messageBeans.get(i));
                        }
                        if (conversation != null) {
                            analysisMessageFinal(messageBean);
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                        analysisMessageFinal(messageBean);
                    }
                });
            }
        } else {
            analysisMessageFinal(messageBean);
        }
    }

    /**
     * Queues the message behind those of its chat still to take, so that the messages of a chat
     * are counted and stored in the order they came; null messages are ignored.
     */
    private void analysisMessageFinal(MessageBean messageBean) {

        if (messageBean == null) {
            return;
        }

        String key = messageBean.getGroupId() + "_" + messageBean.getReceiver();
        synchronized (pendingMessages) {
            // The first message for an idle chat starts taking on this thread. Later ones only
            // join the list, and whichever thread is already taking picks them up.
            boolean taking = pendingMessages.containsKey(key);
            pendingMessages.computeIfAbsent(key, k -> new ArrayList<>()).add(messageBean);
            if (taking) {
                return;
            }
        }
        // Called outside the lock, so other chats can queue messages meanwhile.
        takePendingMessages(key);
    }

    /**
     * Takes the chat's queued messages in turn, each with the conversation stored by then. One
     * whose new-conversation lookup is still open stops here: the lookup's end, on whichever
     * thread answers it, goes on with the rest. The chat is let go once none is left.
     */
    private void takePendingMessages(String key) {
        while (true) {
            MessageBean messageBean;
            synchronized (pendingMessages) {
                List<MessageBean> pending = pendingMessages.get(key);
                // The key is still present at this point, because only this loop removes it and
                // only once its list is empty.
                if (pending.isEmpty()) {
                    pendingMessages.remove(key);
                    return;
                }
                messageBean = pending.remove(0);
            }
            // The conversation is looked up afresh for each message, so one created by an earlier
            // message of the same chat is seen.
            Conversation conversation = ConversationManager.getInstance().getConversation(messageBean.getGroupId(), TenantImUserIdMapping.getTenantIdByImUserId(messageBean.getReceiver()));
            try {
                // true means the group-info lookup is still open; its end restarts this loop, so
                // this thread stops.
                if (analysisMessageFinal(conversation, messageBean)) {
                    return;
                }
            } catch (RuntimeException e) {
                // A message that fails is reported and the chat's next one taken, so the chat is
                // not held for good (this may run on the main thread).
                CrashReporter.reportException("takePendingMessages", e);
                IMLog.e(TAG, "takePendingMessages:" + e.getMessage());
            }
        }
    }

    /**
     * Listeners receive the new message before any revoke notice, and the message is saved and its
     * event posted last. Without a conversation, the conversation update runs in the getGroupInfo
     * callback and can finish after all of this. Returns whether that lookup is still open.
     */
    private boolean analysisMessageFinal(Conversation conversation, MessageBean messageBean) {

        List<Message> messages = new ArrayList<>();

        List<MessageKey> revokeList = new ArrayList<>();

        // Recall notices: without a conversation, only a stored message that is not yet at status
        // 4 is handled. A recall of a group tip not addressed to this receiver is only saved.
        // Otherwise a revoke key is built from the notice's message id, sender name and face.
        if (messageBean.isRevokeSysMsg()) {

            MessageBean localMessageBean = GroupMessageDbController.getInstance().searchMessageById(messageBean.getGroupId(), messageBean.getReceiver(), messageBean.getRevokeMsgId());

            if (conversation == null) {
                if (localMessageBean == null) {
                    // Returning false lets the queue go on to the chat's next message.
                    return false;
                }

                if (localMessageBean.getMessageStatus() == 4) { //已撤销状态,不再处理进行下一个
                    return false;
                }

            }

            if (localMessageBean != null) {

                Message message = MessageMapping.getTMessage(localMessageBean);

                //如果第一个消息是群提示，并且消息为非接收人收到的提示，那么直接保存该消息，不走下面流程
                if (!message.getMessageBaseElements().isEmpty() && (message.getMessageBaseElements().get(0) instanceof NotificationBaseElement)) {
                    List<String> receiverList = ((NotificationBaseElement) message.getMessageBaseElements().get(0)).receiverList;
                    if (!receiverList.isEmpty() && !receiverList.contains(messageBean.getReceiver())) {
                        GroupMessageDbController.getInstance().insertOrReplace(messageBean);
                        return false;
                    }
                }

            }
            SystemMessageBean systemMessageBean = GsonUtil.jsonToBean(messageBean.getMessage(), SystemMessageBean.class);

            MessageKey revokeKey = new MessageKey();
            revokeKey.setGroupID(messageBean.getGroupId());
            revokeKey.setReceiverUserID(messageBean.getReceiver());
            revokeKey.setNikeName(systemMessageBean.extendValue.nikeName);
            revokeKey.setFaceUrl(systemMessageBean.extendValue.faceUrl);
            revokeKey.setMessageID(systemMessageBean.getMessageId().toString());
            revokeKey.setServerTime(messageBean.getTimeStamp());
            revokeList.add(revokeKey);

        }

        // Edit notices run the same checks, then pass the edit to MessageEditManager and rewrite
        // the stored message. With new content it takes the new type and text and status 2;
        // without content it is emptied and set to status 4. Either way listeners receive it as
        // edited.
        if (messageBean.isEditSysMsg()) {

            MessageBean localMessageBean = GroupMessageDbController.getInstance().searchMessageById(messageBean.getGroupId(), messageBean.getReceiver(), messageBean.getEditMsgId());

            if (conversation == null) {
                if (localMessageBean == null || localMessageBean.getMessageStatus() == 4) { //已撤销状态,不再处理进行下一个
                    return false;
                }

            }

            if (localMessageBean != null) {

                Message message = MessageMapping.getTMessage(localMessageBean);

                //如果第一个消息是群提示，并且消息为非接收人收到的提示，那么直接保存该消息，不走下面流程
                if (!message.getMessageBaseElements().isEmpty() && (message.getMessageBaseElements().get(0) instanceof NotificationBaseElement)) {
                    List<String> receiverList = ((NotificationBaseElement) message.getMessageBaseElements().get(0)).receiverList;
                    if (!receiverList.isEmpty() && !receiverList.contains(messageBean.getReceiver())) {
                        GroupMessageDbController.getInstance().insertOrReplace(messageBean);
                        return false;
                    }
                }

            }

            /**判断文字消息类型处理*/
            EditMessageBean editMessageBean = messageBean.toEditMessageBean();
            MessageEditManager.getInstance().setEditMessageBean(editMessageBean);
            if (localMessageBean != null) {

                if (editMessageBean.getMessageContentBean() != null) {
                    localMessageBean.setMessageType(editMessageBean.getMessageContentBean().getMessageType());
                    localMessageBean.setMessage(editMessageBean.getMessageContentBean().getMessage());
                    localMessageBean.setEditActMessageId(editMessageBean.getMessageId());
                    localMessageBean.setMessageStatus(2);
                    GroupMessageDbController.getInstance().insertOrReplace(localMessageBean);
                    Message message = MessageMapping.getTMessage(localMessageBean);
                    if (message != null) {
                        List<Message> messageList = new ArrayList<>();
                        messageList.add(message);
                        BaseManager.getInstance().getMessageListener().onReceiveMessageEdited(messageList);
                    }
                } else {
                    localMessageBean.setMessage("");
                    localMessageBean.setMessageStatus(4);
                    GroupMessageDbController.getInstance().insertOrReplace(localMessageBean);
                    Message message = MessageMapping.getTMessage(localMessageBean);
                    if (message != null) {
                        List<Message> messageList = new ArrayList<>();
                        messageList.add(message);
                        BaseManager.getInstance().getMessageListener().onReceiveMessageEdited(messageList);
                    }
                }

            }
        }

        // The incoming message itself is reported as new even when it is a recall or edit notice.
        Message message = MessageMapping.getTMessage(messageBean);
        messages.add(message);

        int replyNum = 0;
        long invitedMessageId = 0;
        long unreadCount = 0;

        // With a known conversation the counts start from it; for a new one the group-info
        // callback fills them in.
        if (conversation != null) {
            replyNum = conversation.getExpressionReplyCount();
            invitedMessageId = conversation.getInviteJoinMessageId();
            unreadCount = setUnReadCount(conversation, messageBean, message);
        }

        if (messageBean.getMessageType() == MessageBean.SIM_ELEM_TYPE_SYSTEM) {
            //消息序列化成系统消息
            SystemMessageBean systemMessageBean = GsonUtil.jsonToBean(messageBean.getMessage(), SystemMessageBean.class);

            // Notice types 1 and 3 whose sender is the receiver stop here, neither saved nor
            // reported. Notice 23 for a leader or manager points the invite id at this message.
            if ((systemMessageBean.noticeType == 1 || systemMessageBean.noticeType == 3) && messageBean.getReceiver().equals(messageBean.getFromId())) {
                return false;
            } else if (systemMessageBean.noticeType == 23 && systemMessageBean.isLeaderOrManager(messageBean.getReceiver())) {
                invitedMessageId = messageBean.getMessageId();
            }
        }

        // A quick reply from someone else to a message the receiver sent changes the reply count.
        // A revoke lowers it but not below 0, a plain reply adds 1, and a replace turns 0 into 1;
        // e.g. 3 and a revoke give 2, 0 and a replace give 1.
        if (messageBean.getMessageType() == MessageBean.SGIM_ELEM_TYPE_QUICK_REPLY
                && !Objects.equals(messageBean.getFromId(), messageBean.getReceiver())) {

            try {
                JSONObject jsonObject = new JSONObject(messageBean.getMessage());
                String quoteMsgSender = jsonObject.getString("quoteMsgSender");
                int quickOperationType = jsonObject.getInt("isRevokeQuickReply");

                if (quoteMsgSender.equals(messageBean.getReceiver())) {
                    if (quickOperationType == SGIMQuickOprType.SGIMQuickOprTypeRevoke.ordinal()) {
                        if (replyNum > 0) {
                            replyNum--;
                        }
                    } else if (quickOperationType == SGIMQuickOprType.SGIMQuickOprTypeNone.ordinal()) {
                        replyNum++;
                    } else if (quickOperationType == SGIMQuickOprType.SGIMQuickOprTypeReplace.ordinal()) {
                        if (replyNum == 0) {
                            replyNum = 1;
                        }
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        // The chat's next message is taken once both this method and the new-conversation lookup
        // have ended; the lookup may end first (answered from the cache) or on another thread.
        AtomicInteger toEnd = new AtomicInteger(conversation == null ? 2 : 1);
        if (conversation == null) {
            int finalReplyNum = replyNum;
            long finalInvitedMessageId = invitedMessageId;
            // The callback may run on another thread, so the count travels in an atomic holder.
            AtomicLong atomicUnreadCount = new AtomicLong(unreadCount);
            // New conversation: unread goes up by 1 from the stored count (0 when new) unless the
            // message is the user's own outside group type 8, is hidden for that group type, or is
            // a system message.
            GroupManager.getInstance().getGroupInfo(message.getGroupID(), messageBean.getReceiver(), message, true, newConversation -> {

                atomicUnreadCount.set(newConversation.getUnreadMessageCount());
                if (!((newConversation.getGroupType() != GroupType.NOTIFICATION && messageBean.isSelf()) || messageBean.isNoShowMsg(newConversation.getGroupType()) || messageBean.getMessageType() == MessageBean.SIM_ELEM_TYPE_SYSTEM)) {
                    atomicUnreadCount.incrementAndGet();
                }

                // The incoming message is the only one ever added to messages, so it is the one
                // passed on as the conversation's latest.
                updateConversation(newConversation, messages.get(messages.size() - 1), finalReplyNum, finalInvitedMessageId, messageBean, atomicUnreadCount.get());

            }, () -> {
                // Whichever of the two ends second restarts the chat's queue. A lookup answered at
                // once drops 2 to 1 here; the return then drops 1 to 0 and gives false, so the
                // calling loop goes on by itself.
                if (toEnd.decrementAndGet() == 0) {
                    takePendingMessages(messageBean.getGroupId() + "_" + messageBean.getReceiver());
                }
            });
        } else {
            updateConversation(conversation, messages.get(messages.size() - 1), replyNum, invitedMessageId, messageBean, unreadCount);
        }

        BaseManager.getInstance().getMessageListener().onReceiveNewMessage(messages);

        if (!revokeList.isEmpty()) {

            List<RevokeMessageBean> revokeMessageBeanList = new ArrayList<>();

            for (MessageKey messageKey : revokeList) {
                RevokeMessageBean revokeMessageBean = new RevokeMessageBean();
                revokeMessageBean.setGroupId(messageKey.getGroupID());
                revokeMessageBean.setMessageId(messageKey.getMessageID());
                revokeMessageBean.setRevokeTime(messageKey.getTimeStamp());
                revokeMessageBeanList.add(revokeMessageBean);
            }

            if (!revokeMessageBeanList.isEmpty()) {
                // The revoke manager gets the list before listeners are told of the recall.
                MessageRevokeManager.getInstance().setRevokeMessageBeanList(revokeMessageBeanList);
            }

            BaseManager.getInstance().getMessageListener().onReceiveMessageRevoked(revokeList);
        }

        GroupMessageDbController.getInstance().insertOrReplace(messageBean);

        IMEventManager.post(new ReceivedMessageEvent(messageBean));
        // True only while the lookup is still open: 2 becomes 1 when it has not ended, and 1
        // becomes 0 for a known conversation or a lookup that has already ended.
        return toEnd.decrementAndGet() > 0;
    }

    /**
     * Adjusts the unread count for some notices, then hands everything to ConversationManager.
     * Notice 0 from the receiver clears it. Notice 23 for someone who is not a leader or manager
     * lowers it by one (3 becomes 2, 0 stays 0). Notice 32 that edits the conversation's last
     * message rewrites that message's content and type.
     */
    private void updateConversation(Conversation conversation, Message message, int replyNum, long invitedMessageId, MessageBean messageBean, long unreadCount) {

        long unreadNum = unreadCount;

        if (messageBean.getMessageType() == MessageBean.SIM_ELEM_TYPE_SYSTEM) {
            //消息序列化成系统消息
            SystemMessageBean systemMessageBean = GsonUtil.jsonToBean(messageBean.getMessage(), SystemMessageBean.class);

            if (systemMessageBean.noticeType == 0 && messageBean.getReceiver().equals(messageBean.getFromId())) {
                //本端自己发出的此类系统消息，未读数置零
                unreadNum = 0;
            } else if (systemMessageBean.noticeType == 23) {
                //非群主或管理员时，未读数减一
                if (!systemMessageBean.isLeaderOrManager(messageBean.getReceiver()) && unreadCount > 0) {
                    unreadNum = unreadCount - 1;
                }
            } else if ((systemMessageBean.noticeType == 20 || systemMessageBean.noticeType == 2) && conversation.getGroupType() == GroupType.CHANNEL) { //群类型为7时不做处理
                return;
            } else if (systemMessageBean.noticeType == 32 && conversation != null && conversation.getLastMessage() != null) { //被编辑的消息是会话最后一条消息时，同步更新
                try {
                    EditMessageBean editMessageBean = GsonUtil.jsonToBean(messageBean.getMessage(), EditMessageBean.class);
                    if (String.valueOf(editMessageBean.getMessageId()).equals(conversation.getLastMessage().getMsgID())) {
                        MessageBean localMessageBean = MessageMapping.getSMessage(conversation.getLastMessage());
                        if (localMessageBean != null) {
                            localMessageBean.setMessage(editMessageBean.getMessageContentBean().getMessage());
                            localMessageBean.setMessageType(editMessageBean.getMessageContentBean().getMessageType());
                            conversation.setLastMessage(MessageMapping.getTMessage(localMessageBean));
                        }
                    }
                } catch (Exception e) {
                    IMLog.e(TAG, "updateConversation:" + e.getMessage());
                }
            }
        }

        ConversationManager.getInstance().updateLocalConversation(conversation, message, unreadNum, replyNum, invitedMessageId);

    }

    /**
     * Unread count including this message. It stays unchanged for the user's own messages outside
     * NOTIFICATION groups, for messages hidden in this group type and for system messages, and is
     * otherwise one more: a stored 4 and a peer's text message give 5.
     */
    private long setUnReadCount(Conversation conversation, MessageBean messageBean, Message message) {
        if ((conversation.getGroupType() != GroupType.NOTIFICATION && messageBean.isSelf()) || messageBean.isNoShowMsg(conversation.getGroupType())) {
            return conversation.getUnreadMessageCount();
        }
        long unreadCount = conversation.getUnreadMessageCount();
        //系统消息不增加未读数
        if (messageBean.getMessageType() == MessageBean.SIM_ELEM_TYPE_SYSTEM) {
            return unreadCount;
        }
        return 1 + unreadCount;
    }

    /**
     * Every close is reported first, even one from a stale client. For the live client both flags
     * are cleared. A recoverable 4000 close only clears isReconnect and leaves retrying to the
     * next onReconnect; any other 4000 logs out and reports a login elsewhere. Except in the
     * recoverable case, the login callback and every connect listener then hear of failure.
     */
    @Override
    public void onClose(int code, String reason, boolean remote) {
        //上报异常
        CrashReporter.reportException("IMWebSocketClient->onClose,userid:" + BaseManager.getInstance().appUserId, new Exception("onClose -> code:" + code + ",reason:" + reason + ",remote:" + remote));

        if (!isCurrentActiveClient()) {
            IMLog.w(TAG, "onClose() ignored: callback from stale client");
            return;
        }

        IMLog.e(TAG, "onClose()   " + code + "    " + reason + "    " + remote + "______" + time + "   isAvailable:" + isAvailable + "   " + socketClient);
        isConnecting = false;
        isAvailable = false;

        // For example, with the network lost 3 s ago the network counts as unstable, so a 4000
        // close waits for a retry instead of logging out.
        if (code == CLOSE_CODE_REAUTH && isRecoverableAuthClose()) {
            IMLog.w(TAG, "onClose 4000 during reconnect/unstable network, skip logout and wait for retry");
            isReconnect = false;
            return;
        }

        if (code == CLOSE_CODE_REAUTH) {
            IMLog.e(TAG, " getInstance   onClose  2   " + time);
            IMLog.e(TAG, "请重新登录");
            BaseManager.getInstance().logout(null);
            if (BaseManager.getInstance().getSDKListener() != null) {
                BaseManager.getInstance().getSDKListener().onLoginAnother();
            }
        }

        if (mConnectCallback != null) {
            mConnectCallback.onSocketConnectFail();
        }

        for (ConnectListener connectListener : BaseManager.getInstance().getConnectListenerList()) {
            connectListener.onSocketConnectFail();
        }

    }

    /**
     * The error is reported. For the live client only isConnecting is cleared and the login
     * callback told; isAvailable and the connect listeners are left unchanged here.
     */
    @Override
    public void onError(Exception ex) {
        //上报异常
        CrashReporter.reportException("IMWebSocketClient->onError,userid:" + BaseManager.getInstance().appUserId, ex);

        if (!isCurrentActiveClient()) {
            IMLog.w(TAG, "onError() ignored: callback from stale client");
            return;
        }

        IMLog.e(TAG, "onError:" + ex.getMessage());
        ex.printStackTrace();

        isConnecting = false;

        if (mConnectCallback != null) {
            mConnectCallback.onSocketConnectFail();
        }
    }

    /**
     * Merges one read count under the class lock. The message id moves from whichever read number
     * held it to the new one, so each id sits under at most one number per chat. The first entry
     * into an empty map starts the flush timer. For example, {5:[a,b]} and a read of 6 for a give
     * {5:[b],6:[a]}.
     */
    public void analysisReadNumMessage(ReadNumBean item) {
        synchronized (IMWebSocketClient.class) {
            if (mReadNumMap.isEmpty()) {
                Map<Integer, List<Long>> map = new HashMap<>();
                List<Long> list = new ArrayList<>();
                list.add(item.getMessageId());
                map.put(item.getReadNum(), list);
                mReadNumMap.put(item.getReadNumKey(), map);
                startReadNumTask();
            } else {
                if (mReadNumMap.containsKey(item.getReadNumKey())) {
                    // Removing inside the loop is followed at once by break, so the iterator is
                    // never used after the change.
                    for (Map.Entry<Integer, List<Long>> entry : mReadNumMap.get(item.getReadNumKey()).entrySet()) {
                        Integer key = entry.getKey();
                        if (entry.getValue().contains(item.getMessageId())) {
                            entry.getValue().remove(item.getMessageId());
                            if (entry.getValue().isEmpty()) {
                                mReadNumMap.get(item.getReadNumKey()).remove(key);
                            }
                            break;
                        }
                    }
                    mReadNumMap.get(item.getReadNumKey()).computeIfAbsent(item.getReadNum(), k -> new ArrayList<>()).add(item.getMessageId());
                } else {
                    Map<Integer, List<Long>> map = new HashMap<>();
                    List<Long> list = new ArrayList<>();
                    list.add(item.getMessageId());
                    map.put(item.getReadNum(), list);
                    mReadNumMap.put(item.getReadNumKey(), map);
                }
            }
        }
    }

    /**
     * Cancels any earlier timer and task, then schedules a new ReadNumTimerTask: first run after
     * 500 ms, then every 1000 ms. Each run flushes one chat, so three chats take three ticks.
     */
    private void startReadNumTask() {

        if (readNumTimerTask != null) {
            readNumTimerTask.cancel();
        }

        if (readNumTimer != null) {
            readNumTimer.cancel();
        }

        readNumTimer = new Timer();

        readNumTimerTask = new ReadNumTimerTask(this);

        readNumTimer.schedule(readNumTimerTask, 500, 1000);
    }

}
