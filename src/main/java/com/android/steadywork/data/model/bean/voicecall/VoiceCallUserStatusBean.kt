/*
 * Tracks one participant's state in a voice or video call, together with a display view for that
 * participant and the profile details held in ExtendValue. The getDefault factory builds a fresh
 * entry from a contact. That entry has status 0, no connection time, and the contact's IM id used
 * both as userId and inside ExtendValue. Equality and hashing look only at userId, status and
 * extendValue, so the other fields can change without affecting set or map lookups.
 */
package com.android.steadywork.data.model.bean.voicecall

import android.view.TextureView
import com.android.steadywork.app.App
import com.android.steadywork.data.model.bean.contact.ContactUserBean

/**
 * 音视频通话中的用户状态
 */
class VoiceCallUserStatusBean(

    var userId: String, //用户id
    var status: Int,//0 未加入 1加入 2断开连接 3连接成功 4 当前正在连接 5 取消中，6 取消成功,7拒绝/无人接听 8未接听,9 已接听,10 confirm connected
    var latestConnectionTime: Long,//时间戳
    var groupId: String? = null,//默认ChannelId
    var channelType: Int,//通道类型,0 cancel,1 reject , 2 not pickup, 3 pickup
    var extendValue: ExtendValue? = null,
    var isInviter: Boolean = false,//是否为邀请人
    var startTime: String = "",//开始时间
    var joinTime: Long = 0L,//加入时间
    var more: Boolean = false,//是否可以显示更多
    var isBigMode: Boolean = false,//是否大图模式，默认：否
) {

    @Transient // 标记字段不进行序列化和反序列化
    private var texture: TextureView? = null

    /**
     * The view is created on first read from App.instance and the same instance is returned after
     * that. Because texture is transient, a deserialized copy creates its own new view.
     */
    val textureView: TextureView
        get() {
            if (texture == null) texture = TextureView(App.instance)
            return texture!!
        }

    /**
     * ExtendValue does not override equals, so extendValue matches only when both sides hold the
     * same object or both are null. Two beans with equal profile fields in separate ExtendValue
     * objects therefore compare unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null || other !is VoiceCallUserStatusBean) return false
        return this.userId == other.userId
                && this.extendValue == other.extendValue
                && this.status == other.status
    }

    /**
     * Built from the same fields as equals.
     */
    override fun hashCode(): Int {
        var result = userId.hashCode()
        result = 31 * result + (extendValue?.hashCode() ?: 0)
        result = 31 * result + status
        return result
    }

    /**
     * The more and isBigMode flags and the view are left out of this text.
     */
    override fun toString(): String {
        return "VoiceCallUserStatusBean(userId='$userId', status=$status, latestConnectionTime=$latestConnectionTime, groupId=$groupId, channelType=$channelType, extendValue=$extendValue, isInviter=$isInviter, startTime='$startTime', joinTime=$joinTime)"
    }


    class ExtendValue(

        val avatar: String,
        val imUserId: String,
        var isOpenMic: Int,//0开启mic 1关闭mic
        var isOpenVideo: Int,//0 不开启视频 1开启Video 主要用于视频模式下，是否关闭camera
        val nickName: String,
        val steadyWorkUserId: Int,
        val tenantId: Int,
        var isOccupied: Int
    ) {
        /**
         * The mic, video and occupied flags all start at 0. By the codes above, that means the mic
         * is open and video is off.
         */
        constructor(
            avatar: String,
            imUserId: String,
            nickName: String,
            steadyWorkUserId: Int,
            tenantId: Int
        ) : this(avatar, imUserId, 0, 0, nickName, steadyWorkUserId, tenantId, 0)

    }


    companion object {
        @JvmStatic
        fun getDefault(
            user: ContactUserBean,
            isInviter: Boolean = false,
            groupId: String
        ): VoiceCallUserStatusBean {

            val imUserId = user.imUserId
            val avatar = user.avatar
            val nickName = user.nickName
            val steadyWorkUserId = user.steadyWorkUserId
            val tenantId = user.tenantId
            // The new entry gets status 0, a connection time of 0L and channelType 0. The group id
            // is stored as given, and the remaining fields keep their defaults.
            return VoiceCallUserStatusBean(
                imUserId,
                0,
                0L,
                groupId,
                0,
                VoiceCallUserStatusBean.ExtendValue(
                    avatar,
                    imUserId,
                    nickName,
                    steadyWorkUserId.toInt(),
                    tenantId
                ),
                isInviter
            )
        }
    }
}
