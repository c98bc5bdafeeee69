/*
 * Base class for message events whose methods all have empty bodies, so a subclass overrides only
 * the events it handles and the rest do nothing.
 */
package com.im.imsdk.v1;

import com.im.imsdk.message.MessageKey;

import java.util.List;
import java.util.Map;

public abstract class V2TIMAdvancedMsgListener {

    /**
     * 收到新消息
     */
    public void onReceiveNewMessage(V2TIMMessage msg) {}
    /**
     * 收到消息已读回执
     */
    public void onRecvMessageRead(String msgID, String sender, Map<Integer, List<Long>> recvInfo) {}
    /**
     * 收到消息撤回回执
     */
    public void onRecvMessageRevoked(List<String> msgIds, List<String> msgIdList) {}
    /**
     * 收到消息编辑的通知
     */
    public void onRecvMessageEdited(V2TIMMessage msg) {}
    /**
     * 收到消息修改的通知
     * @param v2TIMMessage 消息内容
     */
    public void onRecvMessageModified(V2TIMMessage v2TIMMessage) {}
    /**
     * 收到清理消息的数据
     */
    public void onReceiveMessageCleaned(MessageKey messageKey){}
    /**
     * 被删除通知
     */
    public void onRecvMessageDeleted(List<String> msgIds, List<String> topicIds, String type) {}

    /**
     * Passes on the target and message ids with two long times exactly as the caller supplies
     * them; nothing here sets their unit.
     */
    public void onReceiveMessageSelfDestructStart(String targetId, String messageId, long endLifeTime, long selfDestructTime){}
}
