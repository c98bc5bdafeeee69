/*
 * Sends notices to the user's other devices so they stay in step. Each companion function builds a
 * SyncMessageBean with ChatMessageBuilder.buildSyncMessageBean from three things: a numeric type
 * code, the sender's IM user id and a string payload. It then hands the bean to the MessageCenter
 * singleton's sendSyncMessage. The payload is a raw group id, an org.json object rendered to a
 * string, a Gson serialization, or an empty string. Overloads differ by keying on a group id or on
 * an applicationType, and several applicationType variants also set that field on the built bean.
 * The functions hold no state; syncConversation and syncLogout read the current user from
 * appViewModel instead of taking an id.
 */
package com.android.steadywork.app.util

import com.android.steadywork.app.appViewModel
import com.android.steadywork.data.model.bean.sync.SyncConversation
import com.android.steadywork.data.model.bean.sync.SyncVoiceCall
import com.im.imsdk.gson.GsonUtil
import com.im.imsdk.message.MessageCenter
import com.im.imsdk.message.SyncMessageBean
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder
import org.json.JSONObject

/**
 * @Description 多端同步管理类
 */
class SyncManager {

    /**
     * Holding the functions in the companion lets callers use SyncManager.syncX without creating
     * an instance.
     */
    companion object {

        /**
         * Sends type code 7 with an empty payload, so the user id is the only data carried.
         */
        fun syncMessageRead(
            myImUserId: String
        ) {
            val syncConversationMessage = ChatMessageBuilder.buildSyncMessageBean(
                7,
                myImUserId,
                ""
            )
            MessageCenter.getInstance().sendSyncMessage(syncConversationMessage)
        }

        fun syncConversation(
            conversationList:List<SyncConversation>
        ) {
            // An empty list returns before anything is built, so no message is sent.
            if (conversationList.isEmpty()) return
            // Uses the first entry from getMyUserInfo(0), and sends an empty id when no user info
            // is available.
            val imUserId = appViewModel.getMyUserInfo(0)?.imUserId ?: ""
            // The payload is the whole list serialized by Gson, sent under type code 11.
            val syncConversationMessage = ChatMessageBuilder.buildSyncMessageBean(
                11,
                imUserId,
                GsonUtil.toJsonString(conversationList)
            )
            MessageCenter.getInstance().sendSyncMessage(syncConversationMessage)
        }

        /**
         * isStar selects the code: true sends 16 and false sends 17; the group id is the payload
         * as a plain string.
         */
        fun syncConversationStarMessage(
            groupId: String,
            myImUserId: String,
            isStar: Boolean
        ) {
            val data = groupId
            val syncConversationMessage = ChatMessageBuilder.buildSyncMessageBean(
                if (isStar) 16
                else 17,
                myImUserId,
                data
            )
            MessageCenter.getInstance().sendSyncMessage(syncConversationMessage)
        }

        /**
         * This overload keys on applicationType instead of a group id. For example,
         * applicationType 2 with isStar false sends code 17 with payload {"applicationType":2}.
         */
        fun syncConversationStarMessage(
            applicationType: Int,
            myImUserId: String,
            isStar: Boolean
        ) {
            val data = JSONObject()
            data.put("applicationType", applicationType)
            val syncConversationMessage = ChatMessageBuilder.buildSyncMessageBean(
                if (isStar) 16
                else 17,
                myImUserId,
                data.toString()
            )
            // buildSyncMessageBean takes no applicationType argument, so the value is assigned on
            // the returned bean before sending.
            syncConversationMessage.applicationType = applicationType
            MessageCenter.getInstance().sendSyncMessage(syncConversationMessage)
        }

        /**
         * isTop selects the code: true sends 1 and false sends 2; the group id is the payload.
         */
        fun syncConversationTopMessage(
            groupId: String,
            myImUserId: String,
            isTop: Boolean
        ) {
            val data = groupId
            val syncConversationMessage = ChatMessageBuilder.buildSyncMessageBean(
                if (isTop) 1
                else 2,
                myImUserId,
                data
            )
            MessageCenter.getInstance().sendSyncMessage(syncConversationMessage)
        }

        /**
         * Unlike the star overload, the payload here is empty and applicationType travels only in
         * the bean's field.
         */
        fun syncConversationTopMessage(
            applicationType: Int,
            myImUserId: String,
            isTop: Boolean
        ) {
            val syncConversationMessage = ChatMessageBuilder.buildSyncMessageBean(
                if (isTop) 1
                else 2,
                myImUserId,
                ""
            )
            syncConversationMessage.applicationType = applicationType
            MessageCenter.getInstance().sendSyncMessage(syncConversationMessage)
        }

        /**
         * Type code 14 carries the group id as payload and the applicationType on the bean
         * together.
         */
        fun syncConversationMarkRead(
            groupId: String,
            myImUserId: String,
            applicationType: Int
        ) {
            val data = groupId
            val syncConversationMessage = ChatMessageBuilder.buildSyncMessageBean(
                14,
                myImUserId,
                data
            )
            syncConversationMessage.applicationType = applicationType
            MessageCenter.getInstance().sendSyncMessage(syncConversationMessage)
        }

        fun syncConversationMarkUnRead(
            groupId: String,
            myImUserId: String,
            applicationType: Int
        ) {
            // A positive applicationType sends a null payload, leaving the bean field as the only
            // key. For example, applicationType 0 sends the groupId, while 3 sends null with
            // applicationType 3.
            val data = if (applicationType > 0) null else groupId
            val syncConversationMessage = ChatMessageBuilder.buildSyncMessageBean(
                15,
                myImUserId,
                data
            )
            syncConversationMessage.applicationType = applicationType
            MessageCenter.getInstance().sendSyncMessage(syncConversationMessage)
        }

        /**
         * Sends code 8 when isDoNotDisturb is true and 9 otherwise. The JSON holds groupId plus
         * imUserId when it is given, and the imUserId key is left out when null. Because a
         * defaulted parameter comes before myImUserId, callers that skip imUserId must pass
         * myImUserId by name.
         */
        fun syncDisturbChangeMessage(
            isDoNotDisturb: Boolean,
            groupId: String,
            imUserId: String? = null,
            myImUserId: String
        ) {
            val data = JSONObject()
            if (imUserId != null) {
                data.put("imUserId", imUserId)
            }
            data.put("groupId", groupId)
            val syncConversationMessage = if (isDoNotDisturb)
                ChatMessageBuilder.buildSyncMessageBean(
                    8,
                    myImUserId,
                    data.toString()
                ) else ChatMessageBuilder.buildSyncMessageBean(
                9,
                myImUserId,
                data.toString()
            )
            MessageCenter.getInstance().sendSyncMessage(syncConversationMessage)
        }

        /**
         * Has the same 8/9 choice as the group overload, but the JSON carries applicationType in
         * place of groupId, and the bean's field is also set.
         */
        fun syncDisturbChangeMessage(
            isDoNotDisturb: Boolean,
            applicationType: Int,
            imUserId: String? = null,
            myImUserId: String
        ) {
            val data = JSONObject()
            if (imUserId != null) {
                data.put("imUserId", imUserId)
            }
            data.put("applicationType", applicationType)
            val syncConversationMessage = if (isDoNotDisturb)
                ChatMessageBuilder.buildSyncMessageBean(
                    8,
                    myImUserId,
                    data.toString()
                ) else ChatMessageBuilder.buildSyncMessageBean(
                9,
                myImUserId,
                data.toString()
            )
            syncConversationMessage.applicationType = applicationType
            MessageCenter.getInstance().sendSyncMessage(syncConversationMessage)
        }

        /**
         * Sends type code 18 with payload {"type":1}.
         */
        fun syncAddEmailAccount(
            myImUserId: String,
            email: String
        ) {
            val data = JSONObject()
            data.put("type", 1)
            val syncConversationMessage = ChatMessageBuilder.buildSyncMessageBean(
                18,
                myImUserId,
                data.toString()
            )
            MessageCenter.getInstance().sendSyncMessage(syncConversationMessage)
        }

        /**
         * Shares type code 18 with the add call; "type":2 and the email field in the payload tell
         * the two apart.
         */
        fun syncDeleteEmailAccount(
            myImUserId: String,
            email: String
        ) {
            val data = JSONObject()
            data.put("type", 2)
            data.put("email", email)
            val syncConversationMessage = ChatMessageBuilder.buildSyncMessageBean(
                18,
                myImUserId,
                data.toString()
            )
            MessageCenter.getInstance().sendSyncMessage(syncConversationMessage)
        }

        /**
         * Type code 6; all four values go into one JSON object, with the Long ids stored as
         * numbers.
         */
        fun syncFriendApplicationInfoChangeMessage(
            type: Int,
            friendRequestId: Long,
            userId: Long,
            tenantId: Int,
            myImUserId: String
        ) {
            val data = JSONObject()
            data.put("type", type)
            data.put("friendRequestId", friendRequestId)
            data.put("userId", userId)
            data.put("tenantId", tenantId)
            val syncConversationMessage = ChatMessageBuilder.buildSyncMessageBean(
                6,
                myImUserId,
                data.toString()
            )
            MessageCenter.getInstance().sendSyncMessage(syncConversationMessage)
        }

        /**
         * Type code 4, identifying the friend by userId together with tenantId.
         */
        fun syncFriendInfoChangeMessage(
            userId: Long,
            tenantId: Int,
            myImUserId: String
        ) {
            val data = JSONObject()
            data.put("userId", userId)
            data.put("tenantId", tenantId)
            val syncConversationMessage = ChatMessageBuilder.buildSyncMessageBean(
                4,
                myImUserId,
                data.toString()
            )
            MessageCenter.getInstance().sendSyncMessage(syncConversationMessage)
        }

        /**
         * Type code 10; the JSON combines the friend's imUserId, userId and the caller's
         * relationship type.
         */
        fun syncFriendRelationshipChangeMessage(
            userId: Long,
            type: Int,
            imUserId:String,
            myImUserId: String
        ) {
            val data = JSONObject()
            data.put("imUserId", imUserId)
            data.put("userId", userId)
            data.put("type", type)
            val syncConversationMessage = ChatMessageBuilder.buildSyncMessageBean(
                10,
                myImUserId,
                data.toString()
            )
            MessageCenter.getInstance().sendSyncMessage(syncConversationMessage)
        }

        /**
         * Type code 3 with an empty payload; the sender id is the only content.
         */
        fun syncMyUserInfoChangeMessage(myImUserId: String) {

            val syncConversationMessage = ChatMessageBuilder.buildSyncMessageBean(
                3,
                myImUserId,
                ""
            )
            MessageCenter.getInstance().sendSyncMessage(syncConversationMessage)
        }

        /**
         * Type code 12. The payload is SyncVoiceCall(groupId, applicationType) serialized by Gson,
         * so its JSON keys come from that class's fields.
         */
        fun syncVoiceCall(groupId: String, myImUserId: String, applicationType: Int) {
            val data = SyncVoiceCall(groupId, applicationType)
            val syncConversationMessage = ChatMessageBuilder.buildSyncMessageBean(
                12,
                myImUserId,
                GsonUtil.toJsonString(data)
            )
            MessageCenter.getInstance().sendSyncMessage(syncConversationMessage)
        }

        /**
         * Type code 13. The sender id comes from appViewModel, and an empty string is sent when no
         * user info is present.
         */
        fun syncLogout() {
            val myUserInfo = appViewModel.getMyUserInfo(0)
            val syncConversationMessage = ChatMessageBuilder.buildSyncMessageBean(
                13,
                myUserInfo?.imUserId ?: "",
                ""
            )
            MessageCenter.getInstance().sendSyncMessage(syncConversationMessage)
        }
    }


}
