/*
 * Serves as the single shared entry point of this IM SDK. It keeps the server-supplied settings in
 * static fields, runs login and logout, holds the listener lists other classes read, and reacts to
 * connectivity changes. Login goes login, then nativeLogin, which posts to "sdklogin";
 * handlerLoginBean copies the reply into the statics, and getMyInfo loads the user and connects
 * the socket before success is reported. Retries queued with setLoginListener run only after a
 * login made without a callback. When the network returns while logged in, a delayed check
 * reconnects the socket. Most methods starting with "native" are plain Java here; several are
 * empty or return fixed values.
 */
package com.im.imsdk.manger;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.im.imsdk.bean.message.ExtendValueBean;
import com.im.imsdk.bean.resp.UserCallStatusBean;
import com.im.imsdk.common.Api;
import com.im.imsdk.common.Constants;
import com.im.imsdk.common.HttpClientUtils;
import com.im.imsdk.common.IMCallback;
import com.im.imsdk.common.IMContext;
import com.im.imsdk.common.IMLog;
import com.im.imsdk.common.MyUserInfo;
import com.im.imsdk.common.NetworkInfoCenter;
import com.im.imsdk.common.SystemUtil;
import com.im.imsdk.conversation.Conversation;
import com.im.imsdk.conversation.ConversationListener;
import com.im.imsdk.conversation.ConversationManager;
import com.im.imsdk.db.GroupMessageDbController;
import com.im.imsdk.entitys.LoginBean;
import com.im.imsdk.entitys.MessageBean;
import com.im.imsdk.greendao.BaseDbController;
import com.im.imsdk.group.GroupKey;
import com.im.imsdk.group.GroupManager;
import com.im.imsdk.gson.GsonUtil;
import com.im.imsdk.mapping.MessageMapping;
import com.im.imsdk.mapping.TenantImUserIdMapping;
import com.im.imsdk.message.ApproveListener;
import com.im.imsdk.message.GroupAnnouncementListener;
import com.im.imsdk.message.Message;
import com.im.imsdk.message.MessageCenter;
import com.im.imsdk.message.MessageKey;
import com.im.imsdk.message.MessageListener;
import com.im.imsdk.message.OfflineMessageListener;
import com.im.imsdk.message.PCOnlineMessageListener;
import com.im.imsdk.message.SyncMessageListener;
import com.im.imsdk.relationship.UserInfo;
import com.im.imsdk.service.SyncTimerUtil;
import com.im.imsdk.socket.ConnectCallback;
import com.im.imsdk.socket.ConnectListener;
import com.im.imsdk.socket.IMWebSocketClient;
import com.im.imsdk.socket.LoginListener;
import com.im.imsdk.utils.AESUtil;
import com.im.imsdk.utils.Base64Util;
import com.im.imsdk.utils.CacheUtil;
import com.im.imsdk.utils.FileUtil;
import com.im.imsdk.utils.NetworkUtil;
import com.im.imsdk.v1.V2TIMCallback;
import com.im.imsdk.v1.V2TIMManager;
import com.im.imsdk.v1.V2TIMMessage;

import java.io.File;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Registered with NetworkInfoCenter during initSDK, so onNetworkChange receives connectivity
 * changes; the one shared instance comes from getInstance.
 */
public class BaseManager implements NetworkInfoCenter.INetworkChangeListener {

    private static final String TAG = "BaseManager";
    /**
     * Component codes sent through nativeReportTUIComponentUsage; 0 stands for components found
     * without the core entry class.
     */
    public static final int TUI_COMPONENT_CORE = 1;
    public static final int TUI_COMPONENT_CONVERSATION = 2;
    public static final int TUI_COMPONENT_CHAT = 3;
    public static final int TUI_COMPONENT_CONTACT = 4;
    public static final int TUI_COMPONENT_GROUP = 5;
    public static final int TUI_COMPONENT_SEARCH = 6;
    public static final int TUI_COMPONENT_UNKNOWN = 0;
    /**
     * How many stack scans checkTUIComponent may run per component type; the count goes up before
     * each scan, so scans that find nothing still use attempts.
     */
    private static final int TUI_COMPONENT_CHECK_COUNT_LIMIT = 5;
    /**
     * Number of stack frames checkTUIComponent inspects from the top, which also counts the
     * getStackTrace and checkTUIComponent frames themselves.
     */
    private static final int TUI_COMPONENT_STACK_LAYER_LIMIT = 10;
    /**
     * Set to "im_" plus the app user id at the start of each nativeLogin; while it is empty,
     * isInitDataBase reports no database chosen. nativeLogout passes it to BaseDbController to
     * close that connection.
     */
    public static String dbName = "";
    /**
     * A seconds count turned into milliseconds; the 1000L operand makes the product a long, so it
     * cannot overflow int.
     */
    public static final long imageCheckTime = 1673343600 * 1000L;
    /**
     * im系统appId
     */
    public static String imAppId = "";

    /**
     * Sent as the DeviceId header on every sdklogin request; it stays "unknown" unless something
     * else assigns it.
     */
    public static String myDeviceId = "unknown";
    /**
     * 本机与服务器时间差
     */
    public static Long SERVER_TIME_DIFF = 0L;
    /**
     * web端socket链接
     */
    public static String connectorDomain = "";
    /**
     * 文件下载域名
     */
    public static String fileDomain = "";
    /**
     * 文件上传域名
     */
    public static String uploadDomain = "";
    /**
     * 资源图片域名
     */
    public static String avatarDomain = "";

    /**
     * login stores "CN" only when "CN" is passed; any other code is replaced by "SG".
     */
    public static String countryCode = "SG";
    /**
     * 文件大小限制 (byte)
     */
    public static long fileMaxSize = 300 * 1024 * 1024;

    /**
     * 图片大小限制
     */
    public static long imageMaxSize = 100 * 1024 * 1024;

    /**
     * 不支持发送的后缀  用，分割
     */
    public static String notSupportExt = "";
    /**
     * 取消消息过期时间
     */
    public static long cancelMessageTimeout = 0;

    //////单条消息编辑开始///////

    /**
     * 两次编辑间隔时间
     */
    public static long messageReEditTime = 0;

    /**
     * 单条消息单位时间
     */
    public static long messageEditTime = 0;

    /**
     * 单位时间单挑消息可编辑次数
     */
    public static long messageEditCount = 0;

    /**
     * 消息删除时间
     */
    public static long messageDeleteTime = 0;
    /*聊天合并转发消息限制层数*/
    public static int mergerMessageLayerOverLimit = 3;
    /**
     * 消息加密公钥
     */
    public static String messageEncryptPublicKey = "";
    /**
     * 消息加密开关
     */
    public static boolean isMessageEncrypt = false;
    /**
     * 只加密/只不加密的群组密钥
     */
    public static GroupKey activeGroupKey = null;
    /**
     * 90 × 24 × 60 × 60 × 1000 = 7,776,000,000, beyond int range; casting the first factor to long
     * makes the whole product long.
     */
    public static long millisecond_90days = (long) 90 * 24 * 60 * 60 * 1000;

    ////单条消息时间结束/////
    /*对方平台（安卓、iOS）在线的状态*/
    public static boolean othersPlatformOnline = false;
    /**
     * Component codes already reported; checkTUIComponent returns at once for any code in this
     * list.
     */
    List<Integer> mTUIComponentList = new ArrayList<>();
    /**
     * Scan attempts per component type, reset to 0 for the five provider types by
     * reportTUIComponentUsage; a type with no entry is never scanned.
     */
    private final HashMap<Integer, Integer> mTUIComponentCheckCountMap = new HashMap<>();
    /**
     * The getters return this list and the other listener lists themselves, so callers that change
     * them change the lists read here.
     */
    private final List<GroupAnnouncementListener> mGroupAnnouncementListenerList = new ArrayList<>();
    private final List<PCOnlineMessageListener> mPCOnlineMessageListenerList = new ArrayList<>();
    /**
     * Stored by login so the no-argument login can log in again as the same user.
     */
    public String appUserId;
    /**
     * Last known connectivity; initSDK replaces it with the config's networkInfo object, and
     * onNetworkChange ignores events matching it.
     */
    private SDKConfig.NetworkInfo mLastNetworkInfo = new SDKConfig.NetworkInfo();
    private ConversationListener mConversationListener;
    private MessageListener mMessageListener;
    /** The retries of the requests refused for a lapsed token (401), each run once after the next login. */
    private final List<LoginListener> mLoginListeners = new ArrayList<>();
    private SyncMessageListener mSyncMessageListener;
    private SDKListener mSDKListener;
    /**
     * Read only by notifySelfInfoUpdated; the weak reference does not keep the listener alive.
     */
    private WeakReference<SDKListener> sdkListenerWeakReference;
    /**
     * Starts true and is set true again by initSDK; only unInitSDK sets it false, after which the
     * guarded methods fail with 6013 or return defaults.
     */
    private boolean isInit = true;
    /**
     * Kept from login, with secretKey, pushId and pushType, for the no-argument login; secretKey
     * is the key the license is encrypted with.
     */
    private String appId;
    private String secretKey;
    private String pushId; // 推送token
    private int pushType; //推送类型 1:RegistrationID 2:EMUIToken 3:JPushToken  4 : OppoToken  5 : VivoToken  6 : MiToken
    /**
     * Copied into the config only inside initSDK, so it must be set before initSDK to have any
     * effect; unInitSDK resets it.
     */
    private boolean isTestEnvironment = false;
    /**
     * 登录状态 0：初始化 1：登录成功   2：登录中 3：登录失败，
     */
    private int loginStatus = 0;
    /**
     * Set when the network comes back while logged in; syncMessage clears it.
     */
    private boolean networkRemindUpdate = false;
    /**
     * 原生socket链接监听
     */
    private final List<ConnectListener> mConnectListenerList = new ArrayList<>();
    /**
     * 离线消息监听
     */
    private final List<OfflineMessageListener> mOfflineMessageListenerList = new ArrayList<>();
    /**
     * 申请加群/处理申请加群监听
     */
    private final List<ApproveListener> mApproveListenerList = new ArrayList<>();

    /**
     * The holder idiom builds the instance the first time BaseManagerHolder is touched; Java class
     * initialization runs that once, even across threads.
     */
    public static BaseManager getInstance() {
        return BaseManagerHolder.baseManager;
    }

    public static class BaseManagerHolder {
        private final static BaseManager baseManager = new BaseManager();

        private BaseManagerHolder() {
        }
    }

    /**
     * 初始化 sdk
     *
     * @param context                     上下文
     * @param sdkConfig                   sdk配置
     * @param shareThreadAndThreadPool    是否使用共享的线程池
     * @param m_sdkListener               sdk全局回调
     * @return 返回SDK初始化是否成功
     */
    public  boolean initSDK(Context context, SDKConfig sdkConfig, boolean shareThreadAndThreadPool, SDKListener m_sdkListener) {
        // A missing app id or a null context fails before any subsystem is touched, so no state
        // changes on those paths.
        if (TextUtils.isEmpty(sdkConfig.sdkAppId)) {
            IMLog.e(TAG, "invalid sdkAppID:" + sdkConfig.sdkAppId);
            return false;
        }
        if (context == null) {
            IMLog.e(TAG,"null context");
            return false;
        }
        FileUtil.deleteFieCutDirWihtFileCut(context , new File(FileUtil.getFileCutDir()));
        String sdkVersion = nativeGetSDKVersion();
        // Mode 0 is Context.MODE_PRIVATE; the SDK version is written under a fixed key with apply,
        // which saves in the background.
        SharedPreferences bugly = context.getSharedPreferences("BuglySdkInfos", 0);
        SharedPreferences.Editor edit = bugly.edit();
        edit.putString("088d46c1ae", sdkVersion);
        edit.apply();
        // Subsystems are given the application context; NetworkInfoCenter also registers this
        // instance, which from then on receives onNetworkChange.
        IMContext.getInstance().init(context.getApplicationContext());
        NetworkInfoCenter.getInstance().init(context.getApplicationContext(),this);
        MessageCenter.getInstance().init();
        GroupManager.getInstance().init();
        ConversationManager.getInstance().init();
        sdkConfig.sdkInitPath = SystemUtil.getSDKInitPath();
        sdkConfig.sdkInstanceType = SystemUtil.getInstanceType();
        sdkConfig.isTestEnvironment = isTestEnvironment;
        sdkConfig.deviceInfo.deviceType = SystemUtil.getDeviceType();
        sdkConfig.deviceInfo.deviceId = SystemUtil.getDeviceID();
        sdkConfig.deviceInfo.deviceBrand = SystemUtil.getInstanceType();
        sdkConfig.deviceInfo.systemVersion = SystemUtil.getSystemVersion();
        sdkConfig.networkInfo.networkConnected= NetworkInfoCenter.getInstance().isNetworkConnected();
        sdkConfig.logSetting.enableConsoleLog = true;
        sdkConfig.logSetting.logFilePath = SystemUtil.getSDKLogPath();
        // getUIPlatform also sets mInvokeFromTUIKit, which reportTUIComponentUsage reads below, so
        // this call must come first.
        sdkConfig.uiPlatform = getUIPlatform();
        // Shares the config's networkInfo object, so later changes to either are seen by both.
        mLastNetworkInfo = sdkConfig.networkInfo;
        nativeInitSDK(sdkConfig, shareThreadAndThreadPool, m_sdkListener);
        Log.d("TAG", "initSDK: Database添加监控");
        // Wraps the listener even when it is null; notifySelfInfoUpdated then finds nothing to
        // call.
        sdkListenerWeakReference = new WeakReference<>(m_sdkListener);
        reportTUIComponentUsage();
        isInit = true;
        return true;
    }

    public boolean isInited() {
        return isInit;
    }

    /**
     * Reports nothing unless mInvokeFromTUIKit is set. With the core class present it records CORE
     * plus each provider class that loads; otherwise it records only UNKNOWN. The five per-type
     * scan counts are reset to 0 on each call.
     */
    private void reportTUIComponentUsage() {
        mInvokeFromTUICore = isTUICore();
        mTUIComponentCheckCountMap.put(TUI_COMPONENT_CONVERSATION, 0);
        mTUIComponentCheckCountMap.put(TUI_COMPONENT_CHAT, 0);
        mTUIComponentCheckCountMap.put(TUI_COMPONENT_CONTACT, 0);
        mTUIComponentCheckCountMap.put(TUI_COMPONENT_GROUP, 0);
        mTUIComponentCheckCountMap.put(TUI_COMPONENT_SEARCH, 0);
        if (mInvokeFromTUIKit) {
            if (mInvokeFromTUICore) {
                mTUIComponentList.add(TUI_COMPONENT_CORE);
                if (hasTUIConversation()) {
                    mTUIComponentList.add(TUI_COMPONENT_CONVERSATION);
                }
                if (hasTUIChat()) {
                    mTUIComponentList.add(TUI_COMPONENT_CHAT);
                }
                if (hasTUIContact()) {
                    mTUIComponentList.add(TUI_COMPONENT_CONTACT);
                }
                if (hasTUIGroup()) {
                    mTUIComponentList.add(TUI_COMPONENT_GROUP);
                }
                if (hasTUISearch()) {
                    mTUIComponentList.add(TUI_COMPONENT_SEARCH);
                }
            } else {
                mTUIComponentList.add(TUI_COMPONENT_UNKNOWN);
            }
            nativeReportTUIComponentUsage(mTUIComponentList);
        }
    }

    /**
     * Three tests in order: the first class name, the second class name, then a scan of stack
     * frames 0 to 15 (16 frames) for lowercase names containing "tuikitimpl" or "tuicore". The
     * first catch takes any Exception; the nested one takes only ClassNotFoundException.
     */
    private boolean isTUIKit() {
        try {
            Class.forName("com.tencent.qcloud.tim.uikit.TUIKit");
            return true;
        } catch (Exception e0) {
            try {
                Class.forName("com.tencent.qcloud.tuicore.TUICore");
                return true;
            } catch (ClassNotFoundException e1) {
                StackTraceElement[] stackElements = Thread.currentThread().getStackTrace();
                for (int i = 0; i < stackElements.length; i++) {
                    if (i > 15) {
                        break;
                    }
                    String className = stackElements[i].getClassName().toLowerCase();
                    if (className.contains("tuikitimpl") || className.contains("tuicore")) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 表示接入方的TUI组件是否通过TUICore接入的
     */
    private boolean mInvokeFromTUICore = false;

    /**
     * Same as isTUIKit but tests only the core class, then the top 16 stack frames for "tuicore".
     */
    private boolean isTUICore() {
        try {
            Class.forName("com.tencent.qcloud.tuicore.TUICore");
            return true;
        } catch (ClassNotFoundException e1) {
            StackTraceElement[] stackElements = Thread.currentThread().getStackTrace();
            for (int i = 0; i < stackElements.length; i++) {
                if (i > 15) {
                    break;
                }
                String className = stackElements[i].getClassName().toLowerCase();
                if (className.contains("tuicore")) {
                    return true;
                }
            }
        }
        return false;
    }

    //通过检测Class是否存在来判断UIKit和TUIKit是否被集成
    private boolean hasTUIGroup() {
        try {
            Class.forName("com.tencent.qcloud.tuikit.tuigroup.model.GroupInfoProvider");
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private boolean hasTUIContact() {
        try {
            Class.forName("com.tencent.qcloud.tuikit.tuicontact.model.ContactProvider");
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    //通过检测Class是否存在来判断UIKit和TUIKit是否被集成
    private boolean hasTUIConversation() {
        try {
            Class.forName("com.tencent.qcloud.tuikit.tuiconversation.model.ConversationProvider");
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private boolean hasTUIChat() {
        try {
            Class.forName("com.tencent.qcloud.tuikit.tuichat.model.ChatProvider");
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private boolean hasTUISearch() {
        try {
            Class.forName("com.tencent.qcloud.tuikit.tuisearch.model.SearchDataProvider");
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 表示接入方的TUI组件是否直接调用TUIKit而不是TIMUikit或者TUIKitImpl接入的
     */
    private boolean mInvokeFromTUIKit = false;

    /**
     * Besides its result, this sets mInvokeFromTUIKit, which reportTUIComponentUsage and
     * checkTUIComponent depend on.
     */
    private String getUIPlatform() {
        mInvokeFromTUIKit = isTUIKit();
        if (mInvokeFromTUIKit) {
            return "tuikit";
        }
        return "";
    }

    /**
     * 关闭WebSocket链接
     */
    public void closeWebSocket() {
        // Each caller in this class passes its own integer to destroyClient (1, 3, 4 or 5).
        IMWebSocketClient.destroyClient(5);
    }

    /**
     * TUI组件接口内部有使用，依据代码栈调用情况判断TUI组件调用情况，这里做了最多上报次数限制
     *
     * @param componentType
     */
    public void checkTUIComponent(int componentType) {
        // Acts only when the core class was detected, the type has not been reported yet and it
        // has a scan counter; CORE and UNKNOWN have no counter, so they return here.
        if (mInvokeFromTUICore
                && !mTUIComponentList.contains(componentType)
                && mTUIComponentCheckCountMap.containsKey(componentType)) {
            String componentName;
            if (componentType == TUI_COMPONENT_CHAT) {
                componentName = "chatprovider";
            } else if (componentType == TUI_COMPONENT_CONVERSATION) {
                componentName = "conversationprovider";
            } else if (componentType == TUI_COMPONENT_CONTACT) {
                componentName = "contactprovider";
            } else if (componentType == TUI_COMPONENT_GROUP) {
                componentName = "groupinfoprovider";
            } else if (componentType == TUI_COMPONENT_SEARCH) {
                componentName = "searchdataprovider";
            } else {
                IMLog.e(TAG, "unknown tui component type:" + componentType);
                return;
            }
            // Unboxing cannot hit null because containsKey was checked above.
            int checkCount = mTUIComponentCheckCountMap.get(componentType);
            // Example: on the third call the count goes from 2 to 3 and a scan runs; once it
            // reaches 5, later calls return without scanning.
            if (checkCount < TUI_COMPONENT_CHECK_COUNT_LIMIT) {
                checkCount++;
                mTUIComponentCheckCountMap.put(componentType, checkCount);
            } else {
                return;
            }
            StackTraceElement[] stackElements = Thread.currentThread().getStackTrace();
            // Only frames 0 to 9 are checked. On a match the type is reported alone and added to
            // mTUIComponentList, so later calls stop at the contains check.
            for (int i = 0; i < stackElements.length; i++) {
                if (i >= TUI_COMPONENT_STACK_LAYER_LIMIT) {
                    break;
                }
                String className = stackElements[i].getClassName();
                if (className.toLowerCase().contains(componentName)) {
                    List<Integer> list = new ArrayList<>();
                    list.add(componentType);
                    nativeReportTUIComponentUsage(list);
                    mTUIComponentList.add(componentType);
                    return;
                }
            }
        }
    }

    public List<ApproveListener> getApproveListenerList() {
        return mApproveListenerList;
    }

    /**
     * nativeGetClockTickInHz returns 0, so the result is 0 whether or not the SDK is initialized.
     */
    public long getClockTickInHz() {
        if (!this.isInit) {
            IMLog.e(TAG, "sdk not init");
            return 0;
        }
        return nativeGetClockTickInHz();
    }

    public List<ConnectListener> getConnectListenerList() {
        return mConnectListenerList;
    }

    public void getContact() {

    }

    public ConversationListener getConversationListener() {
        return mConversationListener;
    }

    public List<GroupAnnouncementListener> getGroupAnnouncementListenerList() {
        return mGroupAnnouncementListenerList;
    }

    /**
     * Takes off the pending retries; the listener returned runs each of them once.
     */
    public LoginListener getLoginListener() {
        // Copies and clears under the lock: retries queued after this call wait for the next one,
        // and a second call right away returns a listener that runs nothing.
        List<LoginListener> pending;
        synchronized (mLoginListeners) {
            pending = new ArrayList<>(mLoginListeners);
            mLoginListeners.clear();
        }
        // The queued retries run, in the order they were added, only when onSuccess is called on
        // the result, and outside the lock.
        return () -> pending.forEach(LoginListener::onSuccess);
    }

    /**
     * Returns LOGOUT when uninitialized; otherwise returns the loginStatus field through
     * nativeGetLoginStatus.
     */
    public int getLoginStatus() {
        if (!this.isInit) {
            IMLog.e(TAG, "sdk not init");
            return V2TIMManager.V2TIM_STATUS_LOGOUT;
        }
        return nativeGetLoginStatus();
    }

    /**
     * The id comes from MyUserInfo; it is an empty string when uninitialized.
     */
    public String getLoginUser() {
        if (!this.isInit) {
            IMLog.e(TAG, "sdk not init");
            return "";
        }
        return nativeGetLoginUser();
    }

    public MessageListener getMessageListener() {
        return mMessageListener;
    }

    /**
     * The listeners added through MessageCenter.addMessageListener, which the SDK's own message
     * listener hands each event on to.
     */
    public List<MessageListener> getMessageListenerList() {
        return MessageCenter.getInstance().getMessageProxyListenerList();
    }

    /**
     * Marks each revoked message that is stored here as revoked (status 6), at the key's time.
     */
    public void handlerMessageRevokeProcessAndReverse(List<MessageKey> messageKeyList) {
        for (MessageKey messageKey : messageKeyList) {
            // Ids that are empty or have a non-digit character are skipped so Long.parseLong is
            // never given them: "12a" is skipped, "123" is looked up as 123.
            if (TextUtils.isEmpty(messageKey.getMessageID()) || !TextUtils.isDigitsOnly(messageKey.getMessageID())) {
                continue;
            }
            MessageBean messageBean = GroupMessageDbController.getInstance().searchMessageById(messageKey.getGroupID(),
                    messageKey.getReceiverUserID(), Long.parseLong(messageKey.getMessageID()));
            // Messages already revoked are not written again, so the first revoke time in
            // customLong1 is kept.
            if (messageBean != null && messageBean.getMessageStatus() != V2TIMMessage.V2TIM_MSG_STATUS_REVOKED) {
                messageBean.setMessageStatus(V2TIMMessage.V2TIM_MSG_STATUS_REVOKED);
                messageBean.setCustomLong1(messageKey.getTimeStamp());
                GroupMessageDbController.getInstance().insertOrReplace(messageBean);
            }
        }
    }

    /**
     * Loads the user's own info, stores it in MyUserInfo, then connects the socket. The caller
     * hears success only after the socket connects, so an HTTP or socket failure both end in fail.
     */
    public void getMyInfo(LoginBean loginBean, IMCallback<LoginBean> callBack) {
        HttpClientUtils.get("user/myinfo", new HttpClientUtils.OnRequestCallBack() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                // On an HTTP error the server's code and message go straight to the caller, and no
                // socket connection is tried.
                callBack.fail(errorCode, errorMsg);


            }

            @Override
            public void onSuccess(String data) {
                MyUserInfo userInfo = GsonUtil.jsonToBean(data, MyUserInfo.class);
                MyUserInfo.getInstance().setUserInfo(userInfo);
                IMWebSocketClient.getInstance(2).connectService(new ConnectCallback() {
                    @Override
                    public void onSocketConnectSuccess() {
                        // Success is reported first; syncMessage then refreshes unread counts.
                        callBack.success(loginBean);
                        IMWebSocketClient.removeConnectCallback();
                        // as after a reconnect: the conversations that got messages while offline
                        syncMessage();
                    }

                    @Override
                    public void onSocketConnectFail() {
                        // Socket failure is reported as -1, and the client is destroyed with code
                        // 4.
                        callBack.fail(-1, "聊天服务器连接失败");
                        IMWebSocketClient.removeConnectCallback();
                        IMWebSocketClient.destroyClient(4);
                    }
                });

            }
        });
    }

    public List<OfflineMessageListener> getOfflineMessageListenerList() {
        return mOfflineMessageListenerList;
    }

    public List<PCOnlineMessageListener> getPCOnlineMessageListenerList() {
        return mPCOnlineMessageListenerList;
    }

    public SDKListener getSDKListener() {
        return mSDKListener;
    }

    /**
     * Local clock plus SERVER_TIME_DIFF: local 1,000,000 with a difference of 500 gives 1,000,500.
     * It is 0 when uninitialized.
     */
    public long getServerTime() {
        if (!this.isInit) {
            IMLog.e(TAG, "sdk not init");
            return 0;
        }
        return nativeGetServerTime();
    }

    public SyncMessageListener getSyncMessageListener() {
        return mSyncMessageListener;
    }

    public long getTimeTick() {
        if (!this.isInit) {
            IMLog.e(TAG, "sdk not init");
            return 0;
        }
        return nativeGetTimeTick();
    }

    /**
     * GETs "usercallstatus" and parses the JSON array into beans; an HTTP error is reported as
     * fail(0, "") instead of the server's code and message.
     */
    public void getUserCallStatus(IMCallback<List<UserCallStatusBean>> callBack) {
        HttpClientUtils.get("usercallstatus", new HttpClientUtils.OnRequestCallBack() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                callBack.fail(0, "");
            }

            @Override
            public void onSuccess(String data) {
                List<UserCallStatusBean> userCallStatusBeans = GsonUtil.parserJsonToArrayBeans(data, UserCallStatusBean.class);
                if (callBack != null) {
                    callBack.success(userCallStatusBeans);
                }

            }
        });
    }


    /**
     * 获取当前登录用户信息中的userId
     * @return userId
     */
    public String getUserIdFromToken() {
        // Reads the id already stored in MyUserInfo; no token is decoded here.
        return MyUserInfo.getInstance().getUserId();
    }


    /**
     * Returns null when uninitialized, else the fixed string from nativeGetSDKVersion.
     */
    public String getVersion() {
        if (!this.isInit) {
            IMLog.e(TAG, "sdk not init");
            return null;
        }
        return nativeGetSDKVersion();
    }

    /**
     * When uninitialized, fails with 6013 if a callback is given; otherwise forwards to
     * nativeInitLocalStorage.
     */
    public void initLocalStorage(String path, IMCallback callBack) {
        if (!this.isInit) {
            if (callBack != null) {
                callBack.fail(6013, "sdk not init");
            }
            return;
        }
        nativeInitLocalStorage(path, callBack);
    }

    /**
     * 退出登录
     *
     * @param callBack
     */
    public void logout(IMCallback callBack) {
        // Same 6013 guard as initLocalStorage; the work happens in nativeLogout.
        if (!this.isInit) {
            if (callBack != null) {
                callBack.fail(6013, "sdk not init");
            }
            return;
        }
        nativeLogout(callBack);
    }

    public long nativeGetClockTickInHz() {
        return 0;
    }

    public int nativeGetLoginStatus() {
        return loginStatus;
    }

    public String nativeGetLoginUser() {
        return MyUserInfo.getInstance().getUserId();
    }

    public String nativeGetSDKVersion() {
        return "1.0.0";
    }

    /**
     * Both getServerTime and saveTelephoneMessage timestamps come from this sum.
     */
    public long nativeGetServerTime() {
        return System.currentTimeMillis() + SERVER_TIME_DIFF;
    }

    public long nativeGetTimeTick() {
        return 0;
    }

    public void nativeInitLocalStorage(String path, IMCallback callBack) {

    }

    /**
     * 初始化SDK
     *
     * @param sdkConfig                SDK配置
     * @param shareThreadAndThreadPool 是否使用控制台创建的线程池，暂不使用
     * @param m_sdkListener            SDK的相关回调
     */
    public void nativeInitSDK(SDKConfig sdkConfig, boolean shareThreadAndThreadPool, SDKListener m_sdkListener) {
        // A null listener leaves any earlier one in place.
        if (m_sdkListener != null) {
            this.mSDKListener = m_sdkListener;
        }
    }

    /**
     * Applies a login reply to the static settings. It is used after a successful login, after a
     * failed one when a cached reply exists, and offline with a cached reply. Example:
     * cancelMessageTimeout 5 becomes 300,000 ms; the 60000L operand keeps the product long.
     */
    public static void handlerLoginBean(LoginBean loginBean) {
        // Built from the reply each time, so "/ws" is not added twice.
        connectorDomain = loginBean.getConnectorDomain() + "/ws";
        fileDomain = loginBean.getFileDomain();
        uploadDomain = loginBean.getUploadDomain();
        avatarDomain = loginBean.getAvatarDomain();
        fileMaxSize = loginBean.getFileMaxSize();
        notSupportExt = loginBean.getNotSupportExt();
        cancelMessageTimeout = (loginBean.getCancelMessageTimeout() * 60000L);
        messageEditTime = loginBean.getMessageEditTime() * 60000L;
        messageEditCount = loginBean.getMessageEditCount();
        messageReEditTime = loginBean.getMessageReEditTime() * 60000L;
        messageDeleteTime = loginBean.getMessageDeleteTime() * 60000L;
        messageEncryptPublicKey = loginBean.getMessageEncryptPublicKey();
        isMessageEncrypt = loginBean.isMessageEncrypt();
        if (loginBean.getCombineForwardLayersOverLimit() > 0) {
            mergerMessageLayerOverLimit = loginBean.getCombineForwardLayersOverLimit();
        }
        // The token stored here is what getImTokenStatus checks.
        MyUserInfo.getInstance().setToken(loginBean.getAccess_Token());
    }

    /**
     * 调用native的登录方法
     *
     * @param appUserId    App用户Id（原字段）
     * @param pushId       推送ID
     * @param pushType     推送类型 1:RegistrationID 2:EMUIToken 3:JPushToken  4 : OppoToken  5 : VivoToken  6 : MiToken
     * @param callBack
     */
    public void nativeLogin(String appUserId, String appId, String secretKey, String pushId, int pushType, IMCallback<LoginBean> callBack) {
        // dbName changes here, before the in-progress check below, so a refused call still updates
        // it.
        dbName = "im_" + appUserId;
        IMLog.d(TAG, "pushId:" + pushId);
        IMLog.d(TAG, "pushType:" + pushType);
        Map<String, String> header = new HashMap<>();
        header.put("appId", appId);
        header.put("DeviceId", myDeviceId);
        header.put("authType", Constants.AUTH_TYPE);
        header.put("clientType", Constants.CLIENT_TYPE);
        Map<String, Object> map = new HashMap<>();
        // The license is the nonce, the millis and appId joined as text and encrypted with
        // secretKey: nonce "n", time 1000 and appId "a" give "n1000a" before encryption.
        String nonce = UUID.randomUUID().toString();
        long timeStamp = System.currentTimeMillis();
        String license = "";
        try {
            license = AESUtil.encrypt(nonce + timeStamp + appId, secretKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.put("loginAccount", appUserId);
        // pushType picks the field name that carries pushId; any value outside 1 to 6 sends no
        // push token.
        switch (pushType) {
            case 1:
                map.put("registrationId", pushId);
                break;
            case 2:
                map.put("hmsToken", pushId);
                break;
            case 3:
                map.put("JPushToken", pushId);
                break;
            case 4:
                map.put("oppoToken", pushId);
                break;
            case 5:
                map.put("vivoToken", pushId);
                break;
            case 6:
                map.put("miToken", pushId);
                break;
            default:
                break;
        }
        map.put("nonce", nonce);
        map.put("license", license);
        map.put("timeStamp", timeStamp);
        // A call made while a login is in progress returns without calling its callback.
        if (BaseManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINING) { //登录中...
            return;
        }
        // Set before the request, so an overlapping call made until the reply arrives hits the
        // guard above.
        BaseManager.getInstance().setLoginStatus(V2TIMManager.V2TIM_STATUS_LOGINING);
        // With no connection at all, login is served from the cached reply instead of the server.
        if (NetworkUtil.getConnectivityStatus(IMContext.getInstance().getApplicationContext()) != NetworkUtil.TYPE_NONE) {
            HttpClientUtils.post("sdklogin", header, map, new HttpClientUtils.OnRequestCallBack() {
                @Override
                public void onError(int errorCode, String errorMsg) {
                    Log.e("TAG", "sdkloginonError " + "code: " + errorCode + ", errorMsg: " + errorMsg);
                    // On failure the cached reply, if any, still restores domains and limits
                    // before the status drops to LOGOUT and the caller hears fail.
                    LoginBean userInfo = CacheUtil.getUserInfo(appUserId);
                    if (userInfo != null) {
                        handlerLoginBean(userInfo);
                    }
                    BaseManager.getInstance().setLoginStatus(V2TIMManager.V2TIM_STATUS_LOGOUT);
                    if (callBack != null) {
                        callBack.fail(errorCode, errorMsg);
                    }
                }

                @Override
                public void onSuccess(String data) {
                    IMLog.i(TAG, "sdklogin success");
                    // A parsed reply updates the statics and is cached per app user for later
                    // offline or failed logins.
                    LoginBean loginBean = GsonUtil.jsonToBean(data, LoginBean.class);
                    if (loginBean != null) {
                        handlerLoginBean(loginBean);
                        CacheUtil.setUserInfo(appUserId, loginBean);
                    }
                    try {
                        // Reads the "ni" field from the token's second dot-separated Base64 part;
                        // a malformed token throws and is only printed.
                        String tokenPayload = new String(Base64Util.decode(loginBean.getAccess_Token().split("\\.")[1]), StandardCharsets.UTF_8);
                        String imUserId = GsonUtil.getNoteJsonString(tokenPayload, "ni").replace("\"", "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // With a callback, success is reported only after user info is loaded and the
                    // socket connects. Without one, the pending retries are run at once, each once.
                    if (callBack != null) {
                        getMyInfo(loginBean, callBack);
                    } else {
                        getLoginListener().onSuccess();
                    }
                    // Set as soon as getMyInfo starts, so the status reads LOGINED while the
                    // socket is still connecting.
                    BaseManager.getInstance().setLoginStatus(V2TIMManager.V2TIM_STATUS_LOGINED);
                }
            });
        } else { // 无网络时，直接读取并加载本地缓存的登录信息
            // Offline path: a cached reply is applied, success is reported without the server and
            // the timer service starts.
            LoginBean cachedLoginBean = CacheUtil.getUserInfo(appUserId);
            if (cachedLoginBean != null) {
                handlerLoginBean(cachedLoginBean);
                if (callBack != null) {
                    callBack.success(cachedLoginBean);
                }
                IMWebSocketClient.startTimerService();
            } else {
                if (callBack != null) {
                    callBack.fail(-1, "");
                }
            }
            // LOGOUT in both offline cases, so onNetworkChange, which needs LOGINED, does not
            // reconnect on a network return.
            BaseManager.getInstance().setLoginStatus(V2TIMManager.V2TIM_STATUS_LOGOUT);
        }
    }

    /**
     * 退出登录
     *
     * @param callBack
     */
    public void nativeLogout(IMCallback callBack) {
        // Closes the database for the current dbName, marks LOGOUT, destroys the socket with code
        // 3, stops the timer, clears cached conversations, groups and user data, then reports
        // success with null.
        IMLog.e(TAG, "退出登录");
        BaseDbController.getInstance(dbName).closeConnection();
        BaseManager.getInstance().setLoginStatus(V2TIMManager.V2TIM_STATUS_LOGOUT);
        IMWebSocketClient.destroyClient(3);
        connectorDomain = "";
        othersPlatformOnline = false;
        IMWebSocketClient.stopTimerService();
        ConversationManager.getInstance().getMapConversation().clear();
        GroupManager.getInstance().getGroupMap().clear();
        MyUserInfo.getInstance().destroy();//清除本地登录用户数据
        if (callBack != null) {
            callBack.success(null);
        }
    }

    /**
     * 网络信息变更
     *
     * @param connected
     */
    public void nativeNotifyNetworkChange(boolean connected) {
        // Only a connected event while logged in reaches getContact.
        if (connected) {
            if (BaseManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED) {
                getContact();
            }
        }
    }

    /**
     * 上报TUI组件使用情况
     *
     * @param config 需要上报的TUI组件列表
     */
    public void nativeReportTUIComponentUsage(List<Integer> config) {

    }

    /**
     * 设置SDK访问的服务器地址
     *
     * @param customServerInfo
     */
    public void nativeSetCustomServerInfo(CustomServerInfo customServerInfo) {

    }

    /**
     * 卸载并关闭SDK
     */
    public void nativeUninitSDK() {
        // Drops the SDK listener and destroys the socket with code 1; unInitSDK then resets the
        // flags.
        mSDKListener = null;
        IMLog.e(TAG, "nativeUninitSDK");
        IMWebSocketClient.destroyClient(1);
    }

    /**
     * 1 while logged in with a token, else 0.
     */
    public int getImTokenStatus() {
        return loginStatus == V2TIMManager.V2TIM_STATUS_LOGINED && !TextUtils.isEmpty(MyUserInfo.getInstance().getToken()) ? 1 : 0;
    }

    /**
     * Whether a login has chosen the user's message database.
     */
    public boolean isInitDataBase() {
        return !TextUtils.isEmpty(dbName);
    }

    public boolean isNetworkRemindUpdate() {
        return networkRemindUpdate;
    }

    /**
     * Catches up after the network came back: the unread state of every conversation is fetched
     * again.
     */
    public void syncMessage() {
        // Cleared before the fetch, so a network return during the fetch sets it again.
        networkRemindUpdate = false;
        ConversationManager.getInstance().getUnRead();
    }

    public void notifySelfInfoUpdated(UserInfo userInfo) {
        // Nothing is called if initSDK never ran or the listener has been collected.
        if (sdkListenerWeakReference != null) {
            SDKListener sdkListener = sdkListenerWeakReference.get();
            if (sdkListener != null) {
                sdkListener.onSelfInfoUpdated(userInfo);
            }
        }
    }

    /**
     * 网络状态变化回调
     *
     * @param connected 网络状态
     */
    @Override
    public void onNetworkChange(boolean connected) {
        IMLog.d(TAG, "网络变化 connected:" + connected);
        // Repeated states are dropped: two "false" events in a row log a warning for the second
        // and do nothing else.
        if (connected == mLastNetworkInfo.networkConnected) {
            IMLog.w(TAG, "onNetworkChange, networkinfo is same");
            return;
        }
        mLastNetworkInfo.networkConnected = connected;
        // Marks that syncMessage should catch up, only for a return while logged in.
        if (connected && getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED) {
            networkRemindUpdate = true;
        }
        // On loss the socket is notified and marked unavailable at once, so sends stop before any
        // close completes.
        if (!connected) {
            IMWebSocketClient.notifyNetworkLost();
            // 当断网时，立即将socket标记为不可用，即刻阻止发消息
            IMWebSocketClient.isAvailable = false;
        }
        nativeNotifyNetworkChange(connected);
        if (connected && (getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED)) {
            // After 1.5 s the network, login and socket are checked again, since the network may
            // drop again or the socket may have reconnected on its own; only then is the backoff
            // reset and reconnect 6 started.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                if (NetworkInfoCenter.getInstance().isNetworkConnected()
                        && (BaseManager.this.getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED)
                        && !IMWebSocketClient.isAvailable) {
                    IMWebSocketClient.resetReconnectBackoffForNetworkRestore();
                    IMWebSocketClient.onReconnect(6);
                }
            }, 1500);
        }
    }

    /**
     * The path is callStatus with "/usercallstatus" after it, so "x" gives "x/usercallstatus"; the
     * reply, success or error, is ignored.
     */
    public void postUserCallStatus(String channelName, String callStatus, int userCallStatus) {
        Map<String, Object> params = new HashMap<>();
        params.put("channelName", channelName);
        params.put("status", userCallStatus);
        String interfaceName = "$1/usercallstatus";
        interfaceName = interfaceName.replace("$1", callStatus);
        // 上报用户忙碌或者空闲
        HttpClientUtils.post(interfaceName, params, new HttpClientUtils.OnRequestCallBack() {
            @Override
            public void onError(int errorCode, String errorMsg) {

            }

            @Override
            public void onSuccess(String data) {

            }
        });
    }

    public void registerOfflineMessageListener(OfflineMessageListener offlineMessageListener) {
        // Null and duplicate entries are not filtered here, while unRegisterOfflineMessageListener
        // ignores null.
        mOfflineMessageListenerList.add(offlineMessageListener);
    }

    public void registerPCOnlineMessageListener(PCOnlineMessageListener pcOnlineMessageListener) {
        mPCOnlineMessageListenerList.add(pcOnlineMessageListener);
    }

    /**
     * 注册申请加群/处理申请加群结果通知
     *
     * @param approveListener
     */
    public void addApproveListener(ApproveListener approveListener) {
        // Duplicates are not filtered; remove takes out one matching entry per call.
        mApproveListenerList.add(approveListener);
    }

    public void removeApproveListener(ApproveListener approveListener) {
        mApproveListenerList.remove(approveListener);
    }

    /**
     * socket链接监听
     *
     * @param connectListener
     */
    public void addConnectListener(ConnectListener connectListener) {
        mConnectListenerList.add(connectListener);
    }

    public void removeConnectListener(ConnectListener connectListener) {
        mConnectListenerList.remove(connectListener);
    }

    /**
     * 添加群公告监听
     *
     * @param groupAnnouncementListener
     */
    public void addGroupAnnouncementListener(GroupAnnouncementListener groupAnnouncementListener) {
        // Null is ignored, so the announcement list holds no nulls added here.
        if (groupAnnouncementListener == null) {
            return;
        }
        mGroupAnnouncementListenerList.add(groupAnnouncementListener);
    }

    public void removeGroupAnnouncementListener(GroupAnnouncementListener groupAnnouncementListener) {
        mGroupAnnouncementListenerList.remove(groupAnnouncementListener);
    }

    /**
     * Records a call message locally as a sent custom-type message stamped with server time. It
     * stores it, hands it to the message listener, then moves the conversation up and updates it.
     * The unread count, reply count and invite id are kept, or zeros are used when no conversation
     * is found.
     */
    public void saveTelephoneMessage(String receiver, String myImUserId, String fromId, Long messageId, String message) {
        MessageBean messageBean = new MessageBean();
        messageBean.setFromId(fromId);
        messageBean.setMessageId(messageId);
        messageBean.setGroupId(receiver);
        messageBean.setMessage(message);
        ExtendValueBean extendValueBean = messageBean.getExtendValue();
        extendValueBean.setReceiver(myImUserId);
        messageBean.setMessageType(Constants.TIMCustomElem);
        messageBean.setMessageStatus(V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCCESS);
        messageBean.setTimeStamp(BaseManager.getInstance().getServerTime());
        Message msg = MessageMapping.getTMessage(messageBean);
        GroupMessageDbController.getInstance().insertOrReplace(messageBean);
        List<Message> messages = new ArrayList<>();
        messages.add(msg);
        BaseManager.getInstance().getMessageListener().onReceiveNewMessage(messages);
        if (!messages.isEmpty()) {
            // The conversation is looked up by group id and the tenant mapped from the caller's IM
            // id.
            Conversation tConversation = ConversationManager.getInstance().getConversation(receiver, TenantImUserIdMapping.getTenantIdByImUserId(myImUserId));
            if (tConversation != null) {
                tConversation.setOrderKey(BaseManager.getInstance().getServerTime());
            }
            long count = tConversation != null ? tConversation.getUnreadMessageCount() : 0L;
            int replyCount = tConversation != null ? tConversation.getExpressionReplyCount() : 0;
            long inviteMessageId = tConversation != null ? tConversation.getInviteJoinMessageId() : 0;
            ConversationManager.getInstance().updateLocalConversation(tConversation, msg, count, replyCount, inviteMessageId);
        }
    }

    /**
     * Types up to 100, and 104, are posted to the server. Of those, 100 and 104 are also stored
     * locally with the server's id; any other type is stored locally only, with the current millis
     * as id and no callback. Example: 50 is posted only, 100 is posted and stored, 102 is stored
     * only.
     */
    public void sendTelephoneMessage(String receiver, String myImUserId, String fromId, String message, ExtendValueBean extendValueBean, int messageType, V2TIMCallback callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("messageType", Constants.TIMCustomElem);
        map.put("groupId", TextUtils.isEmpty(receiver) ? "" : receiver);
        map.put("message", message);
        map.put("extendValue", extendValueBean);
        // These messages are always sent unencrypted, whatever isMessageEncrypt says.
        map.put("messageEncrypt", false);
        if (messageType < 100 || messageType == 100 || messageType == 104) {
            // The sender's IM id is put into the path in place of "$1".
            HttpClientUtils.post(("$1/groupchatmessage/sendmsg").replace("$1", myImUserId), map, new HttpClientUtils.OnRequestCallBack() {
                @Override
                public void onSuccess(String data) {
                    Long messageId = 0L;
                    // An empty reply or "0" leaves the id as 0; otherwise the id comes from the
                    // parsed message.
                    if (!TextUtils.isEmpty(data) && (!data.equals("0"))) {
                        MessageBean bean = GsonUtil.jsonToBean(data, MessageBean.class);
                        messageId = bean.getMessageId();
                    }
                    if (messageType == 100 || messageType == 104) {
                        saveTelephoneMessage(receiver, myImUserId, fromId, messageId, message);
                    }
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }

                @Override
                public void onError(int code, String message) {
                    if (callback != null) {
                        callback.onError(code, message);
                    }
                }
            });
            return;
        }
        saveTelephoneMessage(receiver, myImUserId, fromId,System.currentTimeMillis(), message);
    }

    public void setConversationListener(ConversationListener listener) {
        // Holds one listener; setting another replaces it, and null clears it.
        mConversationListener = listener;
    }

    public void setCustomServerInfo(CustomServerInfo customServerInfo) {
        nativeSetCustomServerInfo(customServerInfo);
    }

    /**
     * 设置服务器地址
     *
     * @param url
     * @param sysCode
     */
    public void setIMServerUrl(String url, String sysCode) {
        Api.setIMServerUrl(url, sysCode);
    }

    /**
     * Adds a retry to the pending ones; it does not replace them.
     */
    public void setLoginListener(LoginListener loginListener) {
        synchronized (mLoginListeners) {
            mLoginListeners.add(loginListener);
        }
    }

    public void setLoginStatus(int status) {
        // No check is made; any value is stored and returned by getLoginStatus.
        loginStatus = status;
    }

    public void setMessageListener(MessageListener listener) {
        mMessageListener = listener;
    }

    /**
     * Posts all six push tokens at once. Each failure schedules the same call again after 10 s on
     * the main thread, so it keeps retrying until a request succeeds.
     */
    public void setNotification(String regId, String hmsToken, String jPushToken, String miToken, String oppoToken, String vivoToken) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("registrationId", regId);
        params.put("hmsToken", hmsToken);
        params.put("jPushToken", jPushToken);
        params.put("miToken", miToken);
        params.put("oppoToken", oppoToken);
        params.put("vivoToken", vivoToken);
        HttpClientUtils.post("onesignal/setnotification", params, new HttpClientUtils.OnRequestCallBack() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(() -> setNotification(regId, hmsToken, jPushToken, miToken, oppoToken, vivoToken), 10000);
            }

            @Override
            public void onSuccess(String data) {

            }
        });
    }

    public void setSyncMessageListener(SyncMessageListener listener) {
        // A listener starts the sync timer; null stops it.
        mSyncMessageListener = listener;
        if (listener != null) {
            SyncTimerUtil.getInstance().startTimer();
        } else {
            SyncTimerUtil.getInstance().stopTimer();
        }
    }

    public void setTestEnvironment(boolean flag) {
        isTestEnvironment = flag;
    }

    public void startTimerService() {
        IMWebSocketClient.startTimerService();
    }

    /**
     * 停止轮询定时器
     * @param reason 停止原因标识
     */
    public void stopTimerService(int reason) {
        // The reason is only logged; it does not change what happens.
        IMLog.d("IMWebSocketClient","stopTimerService: "+reason);
        IMWebSocketClient.stopTimerService();
    }

    /**
     * 卸载SDK
     */
    public void unInitSDK() {
        // The native teardown runs first, then the flags and component records are reset. The
        // login state, dbName and the static settings are left as they are.
        nativeUninitSDK();
        isInit = false;
        isTestEnvironment = false;
        mLastNetworkInfo.clean();
        mInvokeFromTUIKit = false;
        mInvokeFromTUICore = false;
        mTUIComponentList.clear();
        mTUIComponentCheckCountMap.clear();
    }

    public void unRegisterOfflineMessageListener(OfflineMessageListener offlineMessageListener) {
        if (offlineMessageListener == null) {
            return;
        }
        mOfflineMessageListenerList.remove(offlineMessageListener);
    }

    public void unRegisterPCOnlineMessageListener(PCOnlineMessageListener pcOnlineMessageListener) {
        if (pcOnlineMessageListener == null) {
            return;
        }
        mPCOnlineMessageListenerList.remove(pcOnlineMessageListener);
    }

    /**
     * 使用上次保存的登录参数重新登录
     */
    public void login() {
        // Reuses the parameters saved by the last full login. With no callback, a successful login
        // runs the queued retries. Before any full login, pushType is 0, so no push field is sent.
        nativeLogin(appUserId, appId, secretKey, pushId, pushType, null);
    }

    public void login(String userId, String countryCode, String appId, String secret, String registrationId, int pushType, IMCallback<LoginBean> callBack) {
        // Fails with 6013 when uninitialized, before any parameter is stored.
        if (!this.isInit) {
            if (callBack != null) {
                callBack.fail(6013, "sdk not init");
            }
            return;
        }
        // 仅CN使用传入的国家码，其余默认SG
        if (countryCode.equals("CN")) {
            BaseManager.countryCode = countryCode;
        } else {
            BaseManager.countryCode = "SG";
        }
        // imAppId is the static copy of the app id; the instance fields keep everything the
        // no-argument login needs.
        imAppId = appId;
        this.appUserId = userId;
        this.appId = appId;
        this.secretKey = secret;
        this.pushId = registrationId;
        this.pushType = pushType;
        nativeLogin(userId, appId, secret, registrationId, pushType, callBack);
    }

}
