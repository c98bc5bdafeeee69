/*
 * Single access point of the SDK for the app. initSDK builds an SDKConfig and registers the inner
 * SDKListener with BaseManager; that listener passes each connection and account event to every
 * V2TIMSDKListener added through addIMSDKListener. Login, logout, group and voice calls wrap the
 * app's callback in an IMCallback and hand it to BaseManager, GroupManager or MessageCenter.
 * getUsersInfo sends one HTTP request per user and joins the answers.
 */
package com.im.imsdk.v1;

import android.content.Context;

import com.im.imsdk.bean.req.VoiceCallReceiverInfo;
import com.im.imsdk.bean.resp.UserCallStatusBean;
import com.im.imsdk.common.HttpClientUtils;
import com.im.imsdk.common.IMCallback;
import com.im.imsdk.entitys.ContactsBean;
import com.im.imsdk.entitys.LoginBean;
import com.im.imsdk.group.GroupManager;
import com.im.imsdk.gson.GsonUtil;
import com.im.imsdk.manger.BaseManager;
import com.im.imsdk.manger.SDKConfig;
import com.im.imsdk.manger.SDKListener;
import com.im.imsdk.mapping.UserInfoMapping;
import com.im.imsdk.message.MessageCenter;
import com.im.imsdk.relationship.UserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The SDK facade: init, login and logout through BaseManager, and the SDK's connection and
 * account events handed on to every added V2TIMSDKListener.
 */
public class V2TIMManagerImpl extends V2TIMManager {
    /**
     * Created eagerly when the class loads; the private constructor keeps it the only instance.
     */
    private static final V2TIMManagerImpl instance = new V2TIMManagerImpl();
    /**
     * Copy-on-write lists, so a listener added or removed while an event is being delivered does
     * not break the loop, which sees the list as it was when the loop began.
     */
    private final List<V2TIMSDKListener> sdkListeners = new CopyOnWriteArrayList<>();
    private final List<V2TIMGroupListener> groupListeners = new CopyOnWriteArrayList<>();

    /**
     * The one listener BaseManager gets at initSDK. Each method loops over sdkListeners, so an
     * event that arrives before any listener is added reaches no one.
     */
    private final SDKListener sdkListener = new SDKListener() {
        @Override
        public void onConnectSuccess() {
            for (V2TIMSDKListener listener : sdkListeners) {
                listener.onConnectSuccess();
            }
        }

        @Override
        public void onConnecting() {
            for (V2TIMSDKListener listener : sdkListeners) {
                listener.onConnecting();
            }
        }

        @Override
        public void onConnectFailed(int code, String error) {
            for (V2TIMSDKListener listener : sdkListeners) {
                listener.onConnectFailed(code, error);
            }
        }

        @Override
        public void onKickedOffline() {
            for (V2TIMSDKListener listener : sdkListeners) {
                listener.onKickedOffline();
            }
        }

        @Override
        public void onUserSigExpired() {
            for (V2TIMSDKListener listener : sdkListeners) {
                listener.onUserSigExpired();
            }
        }

        @Override
        public void onLog(int level, String log) {
        }

        @Override
        public void onSelfInfoUpdated(UserInfo info) {
            for (V2TIMSDKListener listener : sdkListeners) {
                // A new V2TIMUserFullInfo is built for each listener, so listeners do not share
                // one wrapper.
                listener.onSelfInfoUpdated(new V2TIMUserFullInfo(info));
            }
        }

        @Override
        public void onLoginAnother() {
            for (V2TIMSDKListener listener : sdkListeners) {
                listener.onLoginAnother();
            }
        }

        @Override
        public void onGetUnreadStatus(int status) {
            for (V2TIMSDKListener listener : sdkListeners) {
                listener.onGetUnreadStatus(status);
            }
        }

        @Override
        public void onUserBanned() {
            for (V2TIMSDKListener listener : sdkListeners) {
                listener.onUserBanned();
            }
        }

        @Override
        public void onApplicationBanned() {
            for (V2TIMSDKListener listener : sdkListeners) {
                listener.onApplicationBanned();
            }
        }
    };

    public static V2TIMManagerImpl getInstance() {
        return instance;
    }

    private V2TIMManagerImpl() {
    }

    @Override
    public String getVersion() {
        return BaseManager.getInstance().getVersion();
    }

    @Override
    public void setGroupListener(V2TIMGroupListener listener) {
        // Clears first, so passing null removes every group listener and adds none.
        groupListeners.clear();
        addGroupListener(listener);
    }

    @Override
    public void addGroupListener(V2TIMGroupListener listener) {
        // Null is ignored, and so is a listener already present by equals, so one listener is
        // never registered twice.
        if (listener != null && !groupListeners.contains(listener)) {
            groupListeners.add(listener);
        }
    }

    @Override
    public void addIMSDKListener(V2TIMSDKListener listener) {
        if (listener != null && !sdkListeners.contains(listener)) {
            sdkListeners.add(listener);
        }
    }

    @Override
    public void removeIMSDKListener(V2TIMSDKListener listener) {
        // Removing a listener that was never added changes nothing.
        sdkListeners.remove(listener);
    }

    @Override
    public long getServerTime() {
        return BaseManager.getInstance().getServerTime();
    }

    @Override
    public boolean initSDK(Context context, String appKey, V2TIMSDKConfig config) {
        SDKConfig sdkConfig = new SDKConfig();
        // The SDKConfig gets the app key as its sdkAppId; sdkListener is what ties BaseManager's
        // events to the listeners here.
        sdkConfig.sdkAppId = appKey;
        boolean result = BaseManager.getInstance().initSDK(context, sdkConfig, false, sdkListener);
        // The message manager's listener and the conversation manager singleton are set up only
        // after a successful init; on failure neither is touched.
        if (result) {
            V2TIMMessageManagerImpl.getInstance().initListener();
            V2TIMConversationManagerImpl.getInstance();
        }
        return result;
    }

    @Override
    public boolean initSDK(Context context, String sdkAppID, V2TIMSDKConfig config, V2TIMSDKListener listener) {
        // The listener is added before init runs, so it is already in the list when BaseManager
        // starts reporting events.
        addIMSDKListener(listener);
        return initSDK(context, sdkAppID, config);
    }

    @Override
    public void unInitSDK() {
        BaseManager.getInstance().unInitSDK();
    }

    /**
     * The parameters are, in order, the app user, the country code, the IM app id, the app secret,
     * the push token and the push type, as BaseManager.login takes them.
     */
    @Override
    public void login(String userID, String userSig, String psTime, String version, String deviceId, int isBaidu, V2TIMCallback callback) {
        BaseManager.getInstance().login(userID, userSig, psTime, version, deviceId, isBaidu, new IMCallback<LoginBean>(callback) {
        });
    }

    @Override
    public void logout(V2TIMCallback callback) {
        BaseManager.getInstance().logout(new IMCallback<Object>(callback) {
        });
    }

    @Override
    public int getLoginStatus() {
        return BaseManager.getInstance().getLoginStatus();
    }

    @Override
    public String getLoginUser() {
        return BaseManager.getInstance().getLoginUser();
    }

    @Override
    public void createGroup(int groupType, String groupID, String groupName, V2TIMValueCallback<String> callback) {
        GroupManager.getInstance().createGroup(groupType, groupID, groupName, new IMCallback<String>(callback) {
        });
    }

    @Override
    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        GroupManager.getInstance().joinGroup(groupID, message, new IMCallback<Object>(callback) {
        });
    }

    /**
     * Asks the server for each user's profile (GET user/{id}); one failure fails the whole call.
     */
    @Override
    public void getUsersInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        // Synchronized so that answers arriving concurrently can add to it. Entries come in the
        // order the answers arrive, which need not match userIDList, and a repeated ID gives two
        // entries.
        List<V2TIMUserFullInfo> result = Collections.synchronizedList(new ArrayList<>());
        // Null or empty input succeeds at once with an empty list and sends no request.
        if (userIDList == null || userIDList.isEmpty()) {
            callback.onSuccess(result);
            return;
        }
        // Counts the answers still pending. Example with 3 IDs: the count goes 3, 2, 1, then 0 on
        // the last success, and only that success calls onSuccess.
        AtomicInteger remaining = new AtomicInteger(userIDList.size());
        for (String userId : userIDList) {
            HttpClientUtils.get("user/" + userId, new HttpClientUtils.OnRequestCallBack() {
                @Override
                public void onSuccess(String json) {
                    ContactsBean contact = GsonUtil.jsonToBean(json, ContactsBean.class);
                    // Each answer is parsed into a ContactsBean and mapped to a UserInfo before it
                    // is wrapped.
                    result.add(new V2TIMUserFullInfo(new UserInfoMapping().getTUserInfo(contact)));
                    if (remaining.decrementAndGet() == 0) {
                        callback.onSuccess(result);
                    }
                }

                @Override
                public void onError(int errorCode, String error) {
                    // The first error sets the count to -1 and is the only one reported. Later
                    // successes take the count to -2 and below, never 0, so onSuccess never
                    // follows an error, and later errors see -1 and stay silent.
                    if (remaining.getAndSet(-1) > 0) {
                        callback.onError(errorCode, error);
                    }
                }
            });
        }
    }

    @Override
    public void inviteVoice(String groupId, String myImUserId, String sendNickName, String channelName, int channelType, List<VoiceCallReceiverInfo> receiverInfos, V2TIMCallback callback) {
        // Both inviteVoice overloads and startGroupVoice pass their arguments unchanged to
        // MessageCenter. This overload takes a channel name and a numeric type; the one below
        // takes a ChannelType value.
        MessageCenter.getInstance().inviteVoice(groupId, myImUserId, sendNickName, channelName, channelType, receiverInfos, new IMCallback<Object>(callback) {
        });
    }

    @Override
    public void startGroupVoice(String groupId, String myImUserId, String sendNickName, String channelName, int channelType, List<VoiceCallReceiverInfo> receiverInfos, V2TIMCallback callback) {
        MessageCenter.getInstance().startGroupVoice(groupId, myImUserId, sendNickName, channelName, channelType, receiverInfos, new IMCallback<Object>(callback) {
        });
    }

    @Override
    public void inviteVoice(String groupId, String myImUserId, String sendNickName, UserCallStatusBean.ChannelType channelType, List<VoiceCallReceiverInfo> receiverInfos, V2TIMCallback callback) {
        MessageCenter.getInstance().inviteVoice(groupId, myImUserId, sendNickName, channelType, receiverInfos, new IMCallback<Object>(callback) {
        });
    }
}
