/*
 * Sends custom-content and plain-text group messages to the IM server over HTTP and mirrors each
 * message the server accepts into the local group-message database. sendCustomContentMessage wraps
 * a JSON body under "customContent" and posts it as type 99. On a positive server messageId it
 * stores a local copy, invokes the caller's callback and may start a first message to a friend.
 * sendLeaveMessage posts a type 0 text, acknowledges it, then passes it to
 * updateLastMessageAndConversation. That method stores the message, may notify the SDK message
 * listener and updates or creates the conversation's last message. The object holds no state of
 * its own; everything goes through SDK singletons and appViewModel.
 */
package com.android.steadywork.app.manger

import android.text.TextUtils
import com.android.steadywork.app.appViewModel
import app.util.Logger
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.im.imsdk.bean.message.ExtendValueBean
import com.im.imsdk.common.HttpClientUtils
import com.im.imsdk.conversation.ConversationManager
import com.im.imsdk.db.GroupMessageDbController
import com.im.imsdk.entitys.GroupInfoBean
import com.im.imsdk.entitys.MessageBean
import com.im.imsdk.gson.GsonUtil
import com.im.imsdk.manger.BaseManager
import com.im.imsdk.mapping.MessageMapping
import com.im.imsdk.mapping.TenantImUserIdMapping
import com.im.imsdk.message.Message
import com.im.imsdk.message.MessageCenter
import org.json.JSONObject

object CustomContentManager {
    /**
     * Builds a local copy attributed to the tenant's IM user and stamped with server time.
     * insertOrReplace means a repeated messageId overwrites the earlier row instead of adding a
     * second one.
     */
    internal fun updateLastMessageAndConversation(
        messageType: Int,
        groupId: String,
        tenantId: Int,
        message: String,
        messageId: String,
        source: Int
    ) {
        val localMessage = MessageBean()
        localMessage.fromId = TenantImUserIdMapping.getImUserIdByTenantId(tenantId)
        localMessage.groupId = groupId
        localMessage.message = message
        // messageId must be a numeric string, because toLong throws on anything else;
        // sendLeaveMessage passes the string form of a positive Long, so it parses.
        localMessage.messageId = messageId.toLong()
        localMessage.messageType = messageType
        localMessage.timeStamp = BaseManager.getInstance().serverTime
        localMessage.extendValue.setReceiver(localMessage.fromId)
        GroupMessageDbController.getInstance().insertOrReplace(localMessage)
        // The listener hears about the message only for source 4 or 6 and only when one is
        // registered; for other sources the message is stored without any callback.
        if (BaseManager.getInstance().messageListener != null &&
            (source == 4 || source == 6)
        ) {
            val list = ArrayList<Message>()
            list.add(MessageMapping.getTMessage(localMessage))
            BaseManager.getInstance().messageListener.onReceiveNewMessage(list)
        }
        val conversation = ConversationManager.getInstance().mapConversation[groupId]
        if (conversation != null) {
            // Keeps the last message from moving backwards: if the conversation already shows id
            // 120 and this message is 118 (or 120 again), the method returns before orderKey or
            // the last message change.
            if (conversation.lastMessage != null && conversation.lastMessage.msgID.toLong() >= localMessage.messageId) {
                return
            }
            conversation.orderKey = BaseManager.getInstance().serverTime
            // Passes the conversation's current unread, reply and invite values back unchanged, so
            // only the last message and orderKey are updated.
            ConversationManager.getInstance().updateLocalConversation(
                conversation,
                MessageMapping.getTMessage(localMessage),
                conversation.unreadMessageCount,
                conversation.expressionReplyCount,
                conversation.inviteJoinMessageId
            )
        } else {
            // With no conversation cached for this groupId, a null conversation with zero counts
            // is handed over so the conversation manager builds one from the message.
            ConversationManager.getInstance().updateLocalConversation(
                null, MessageMapping.getTMessage(localMessage), 0L, 0, 0L
            )
        }
    }

    fun sendCustomContentMessage(
        groupId: String,
        tenantId: Int,
        groupInfo: GroupInfoBean?,
        contentType: Int,
        sendBusinessCard: Boolean = false,
        onSuccess: ((message: MessageBean) -> Unit)? = null,
    ) {
        val imUserId = TenantImUserIdMapping.getImUserIdByTenantId(tenantId)
        val realMessage = JSONObject()
        val messageBody = JSONObject()
        messageBody.put("type", contentType)
        messageBody.put(
            "businessID",
            "steady_message_friend_list_changed"
        )
        val extendValueBean = ExtendValueBean()
        // The sender's profile is looked up by tenantId; if it is missing, the message is still
        // sent, but without card fields, face URL or nickname.
        val userInfo = appViewModel.userInfoMap.value?.get(tenantId)
        if (userInfo != null) {
            if (sendBusinessCard) {
                messageBody.put("tenantId", userInfo.tenantId)
                messageBody.put("userId", userInfo.userId)
                messageBody.put("nickName", userInfo.nickName)
                messageBody.put("avatar", userInfo.avatar)
            }
            extendValueBean.setFaceUrl(userInfo.avatar)
            extendValueBean.setNickName(userInfo.nickName)
        }
        extendValueBean.setPlatform("1")
        // The body is stored as a string inside the outer object, so the payload is JSON holding
        // escaped JSON, e.g. {"customContent":"{\"type\":2,...}"}; the same string is saved
        // locally later.
        realMessage.put("customContent", messageBody.toString())
        val params = HashMap<String, Any>()
        params["messageType"] = 99
        params["groupId"] = groupId
        params["message"] = realMessage.toString()
        params["extendValue"] = extendValueBean
        params["messageEncrypt"] = false
        // The IM user id replaces the $1 placeholder, so imUserId "abc" posts to
        // "abc/groupchatmessage/sendmsg".
        HttpClientUtils.post(
            "\$1/groupchatmessage/sendmsg".replace("\$1", imUserId),
            params, object : HttpClientUtils.OnRequestCallBack {
                // Failures are only logged; neither the local save nor onSuccess happens.
                override fun onError(errorCode: Int, errorMsg: String) {
                    Logger.error(
                        "CustomContentManager", "SEND_MESSAGE " +
                                "  onError  " + errorCode + "     " + errorMsg
                    )
                }

                override fun onSuccess(result: String) {
                    // An empty body or the literal "0" is treated as no message and ignored.
                    if (!TextUtils.isEmpty(result) && result != "0") {
                        val messageBean = GsonUtil.jsonToBean(result, MessageBean::class.java)
                        // Only a positive server id leads to a local copy, so a parsed reply with
                        // id 0 stores nothing.
                        if (messageBean.messageId > 0) {
                            // 数据库保存消息
                            val localMessage = MessageBean()
                            localMessage.fromId = imUserId
                            localMessage.groupId = groupId
                            localMessage.message = realMessage.toString()
                            localMessage.messageId = messageBean.messageId
                            localMessage.messageType = 99
                            localMessage.timeStamp = BaseManager.getInstance().serverTime
                            localMessage.extendValue.setReceiver(imUserId)
                            GroupMessageDbController.getInstance().insertOrReplace(localMessage)
                            // The callback runs after the database write, so the caller sees a
                            // message that is already persisted.
                            onSuccess?.invoke(localMessage)
                            // The first-message step runs only when a groupInfo was supplied, and
                            // only after the callback.
                            if (groupInfo != null) {
                                AddFriendManager.sendFirstMessageToFriend(groupInfo, imUserId)
                            }
                        }
                    }
                }
            })
    }

    /**
     * Unlike the custom-content path, this sends caller-supplied text as message type 0 and then
     * also acknowledges it and refreshes the conversation.
     */
    fun sendLeaveMessage(
        groupId: String,
        myImUserId: String,
        leave: String,
        source: Int
    ) {
        val extendValueBean = ExtendValueBean()
        // The profile is found through the tenant id mapped back from myImUserId; if none is
        // found, face, nickname and receiver stay unset.
        val myInfo: ContactUserBean? = appViewModel.getMyUserInfo(TenantImUserIdMapping.getTenantIdByImUserId(myImUserId))
        if (myInfo != null) {
            extendValueBean.setFaceUrl(myInfo.avatar)
            extendValueBean.setNickName(myInfo.nickName)
            extendValueBean.setReceiver(myImUserId)
        }
        extendValueBean.setPlatform("1")
        val map = HashMap<String, Any>()
        map["messageType"] = 0
        map["groupId"] = groupId
        map["message"] = leave
        map["extendValue"] = extendValueBean
        map["messageEncrypt"] = false
        HttpClientUtils.post(
            "\$1/groupchatmessage/sendmsg".replace("\$1", myImUserId),
            map, object : HttpClientUtils.OnRequestCallBack {
                override fun onError(errorCode: Int, errorMsg: String) {
                    Logger.error(
                        "CustomContentManager", "SEND_LEAVE_MESSAGE " +
                                "  onError  " + errorCode + "     " + errorMsg
                    )
                }
                override fun onSuccess(result: String) {
                    var messageId = 0L
                    // A failed parse, empty body or "0" leaves messageId at 0. The ack and the
                    // local update are then skipped.
                    if (!TextUtils.isEmpty(result) && result != "0") {
                        val messageBean = GsonUtil.jsonToBean(result, MessageBean::class.java)
                        messageId = messageBean.messageId
                    }
                    if (messageId <= 0L) return
                    // The ack is sent before the local update, using the server-assigned id as a
                    // string.
                    MessageCenter.getInstance()
                        .ackMessage(messageId.toString(), groupId, myImUserId, true)
                    // Type 0 and the leave text mirror what was posted, and the tenant id is
                    // derived again from myImUserId for the local copy.
                    updateLastMessageAndConversation(
                        0,
                        groupId,
                        TenantImUserIdMapping.getTenantIdByImUserId(myImUserId),
                        leave,
                        messageId.toString(),
                        source
                    )
                }
            }
        )
    }

}
