package com.android.steadywork.app.manger

import com.im.imsdk.manger.BaseManager
import com.im.imsdk.message.MessageCenter
import com.im.imsdk.message.SyncMessageBean
import org.json.JSONObject
import java.util.UUID

/**
 * Tells this user's other devices (through the IM server's sync channel) what changed here, so
 * they follow: pin, mute, star, friends, profile, read system notices, calls. Each message carries
 * a serial number with this device's id, so the device that sent it ignores the echo. The
 * receivers' screens switch on [SyncMessageBean.getSyncType] with the codes below.
 */
class SyncManager {
    companion object {
        /** Content: the group id. */
        const val TYPE_TOP = 1
        const val TYPE_CANCEL_TOP = 2
        /** Content: the IM user id whose profile changed. */
        const val TYPE_MY_USER_INFO = 3
        /** Content: {"userId", "tenantId"} of the friend whose alias/info changed. */
        const val TYPE_FRIEND_INFO = 4
        /** Sent by the SDK itself: a chat was read up to a message. */
        const val TYPE_ACK_READ = 5
        /** Content: {"friendRequestId", "type" (1 agree, 2 delete), "userId", "tenantId"}. */
        const val TYPE_FRIEND_APPLICATION = 6
        /** Content: the IM user id whose system notices were all read. */
        const val TYPE_SYSTEM_MESSAGE_READ = 7
        /** Content: {"groupId"} (+ "imUserId" for a one-to-one chat). */
        const val TYPE_NO_DISTURB = 8
        const val TYPE_CANCEL_NO_DISTURB = 9
        /** Content: {"userId", "type" (2 = friend deleted), "imUserId"}. */
        const val TYPE_FRIEND_RELATIONSHIP = 10
        /** Content: {"groupId", "type"} — a call was answered (1) / ended (2) on this device. */
        const val TYPE_VOICE_CALL = 11
        /** Content: the group id. */
        const val TYPE_STAR = 16
        const val TYPE_CANCEL_STAR = 17

        private fun send(syncType: Int, myImUserId: String?, content: String) {
            if (myImUserId.isNullOrEmpty()) return
            val serial = syncType.toString() + "_" + BaseManager.myDeviceId + "_" + UUID.randomUUID()
            try {
                MessageCenter.getInstance().sendSyncMessage(SyncMessageBean(syncType, myImUserId, content, serial))
            } catch (ignored: Exception) {
                // No connection yet: other devices catch up on their next sync.
            }
        }

        @JvmStatic
        fun syncConversationTopMessage(groupId: String?, myImUserId: String?, isTop: Boolean) {
            send(if (isTop) TYPE_TOP else TYPE_CANCEL_TOP, myImUserId, groupId ?: "")
        }

        @JvmStatic
        fun syncConversationStarMessage(groupId: String?, myImUserId: String?, isStar: Boolean) {
            send(if (isStar) TYPE_STAR else TYPE_CANCEL_STAR, myImUserId, groupId ?: "")
        }

        /** [otherImUserId] is set for a one-to-one chat (the friend's mute). */
        @JvmStatic
        @JvmOverloads
        fun syncDisturbChangeMessage(
            noDisturb: Boolean,
            groupId: String?,
            otherImUserId: String? = null,
            myImUserId: String?
        ) {
            val json = JSONObject()
            json.put("groupId", groupId ?: "")
            if (!otherImUserId.isNullOrEmpty()) json.put("imUserId", otherImUserId)
            send(if (noDisturb) TYPE_NO_DISTURB else TYPE_CANCEL_NO_DISTURB, myImUserId, json.toString())
        }

        @JvmStatic
        fun syncMyUserInfoChangeMessage(myImUserId: String?) {
            send(TYPE_MY_USER_INFO, myImUserId, myImUserId ?: "")
        }

        @JvmStatic
        fun syncFriendInfoChangeMessage(userId: Long, tenantId: Int, myImUserId: String?) {
            val json = JSONObject()
            json.put("userId", userId)
            json.put("tenantId", tenantId)
            send(TYPE_FRIEND_INFO, myImUserId, json.toString())
        }

        /** [type]: 1 agreed, 2 deleted. */
        @JvmStatic
        fun syncFriendApplicationInfoChangeMessage(type: Int, friendRequestId: Long, userId: Long, tenantId: Int, myImUserId: String?) {
            val json = JSONObject()
            json.put("friendRequestId", friendRequestId)
            json.put("type", type)
            json.put("userId", userId)
            json.put("tenantId", tenantId)
            send(TYPE_FRIEND_APPLICATION, myImUserId, json.toString())
        }

        /** [type]: 2 the friend was deleted. */
        @JvmStatic
        fun syncFriendRelationshipChangeMessage(userId: Long, type: Int, otherImUserId: String?, myImUserId: String?) {
            val json = JSONObject()
            json.put("userId", userId)
            json.put("type", type)
            json.put("imUserId", otherImUserId ?: "")
            send(TYPE_FRIEND_RELATIONSHIP, myImUserId, json.toString())
        }

        @JvmStatic
        fun syncMessageRead(myImUserId: String?) {
            send(TYPE_SYSTEM_MESSAGE_READ, myImUserId, myImUserId ?: "")
        }

        /** [type]: 1 answered here, 2 hung up here. */
        @JvmStatic
        fun syncVoiceCall(groupId: String?, myImUserId: String?, type: Int) {
            val json = JSONObject()
            json.put("groupId", groupId ?: "")
            json.put("type", type)
            send(TYPE_VOICE_CALL, myImUserId, json.toString())
        }
    }
}
