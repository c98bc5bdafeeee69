package com.tencent.qcloud.tuikit.tuisearch.util;

import com.im.imsdk.conversation.Conversation;
import com.im.imsdk.conversation.SearchConversationInfo;
import com.im.imsdk.v1.V2TIMMessage;
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.tuisearch.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuisearch.bean.MessageInfo;

/**
 * Callback and conversion helpers of the chat search.
 */
public class TUISearchUtils {
    public static final String MODULE = "TUISearch";

    public static <T> void callbackOnSuccess(IUIKitCallback<T> callback, T data) {
        if (callback != null) {
            callback.onSuccess(data);
        }
    }

    public static <T> void callbackOnError(IUIKitCallback<T> callback, String module, int errCode, String desc) {
        if (callback != null) {
            callback.onError(module, errCode, desc);
        }
    }

    public static <T> void callbackOnError(IUIKitCallback<T> callback, int errCode, String desc) {
        callbackOnError(callback, MODULE, errCode, desc);
    }

    /** The search's view of an SDK message; null for a null message. */
    public static MessageInfo transferToMessageInfo(V2TIMMessage timMessage) {
        return MessageInfoUtil.convertTIMMessage2MessageInfo(timMessage);
    }

    /** The search's view of a conversation the SDK found by key. */
    public static ConversationInfo timConversation2TUIConversation(SearchConversationInfo info) {
        if (info == null) {
            return new ConversationInfo();
        }
        return ConversationUtils.convert(info.getConversation());
    }
}
