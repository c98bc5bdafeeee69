package com.tencent.qcloud.tuikit.tuichat.model;

import com.im.imsdk.v1.V2TIMManager;
import com.im.imsdk.v1.V2TIMMessage;
import com.im.imsdk.v1.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageParser;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatUtils;

import java.util.List;

/**
 * The chat history of one chat as the history calendar reads it from the SDK.
 */
public class ChatProvider {

    /**
     * The times (milliseconds) of the chat's messages, for marking days with messages.
     */
    public void getAllChatHistoryByGroupId(String groupId, String myImUserId, IUIKitCallback<Object> callback) {
        V2TIMManager.getMessageManager().getAllChatHistoryByGroupId(groupId, myImUserId, new V2TIMValueCallback<List<Long>>() {
            @Override
            public void onSuccess(List<Long> times) {
                TUIChatUtils.callbackOnSuccess(callback, times);
            }

            @Override
            public void onError(int code, String desc) {
                TUIChatUtils.callbackOnError(callback, code, desc);
            }
        });
    }

    /**
     * The chat's first message at or after the time (milliseconds).
     */
    public void getMessageByMessageTime(String groupId, String myImUserId, long time, IUIKitCallback<TUIMessageBean> callback) {
        V2TIMManager.getMessageManager().getMessageByMessageTime(groupId, myImUserId, time, new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                TUIChatUtils.callbackOnSuccess(callback, ChatMessageParser.parseMessage(v2TIMMessage));
            }

            @Override
            public void onError(int code, String desc) {
                TUIChatUtils.callbackOnError(callback, code, desc);
            }
        });
    }
}
