/*
 * Describes one meeting participant: their camera, microphone, mute, host and screen-share state,
 * plus a lazily built video view. Equality and hashing use only eight identity and media fields,
 * so two entries that differ only in host, speaker, share, call or video-size state count as
 * equal.
 */
package com.dalralia.data.model

import android.view.TextureView
import com.android.steadywork.app.App
import com.im.imsdk.message.ShareMeetingElement

/**
 * desc   : 与会者
 */
data class Attendee(
    var mUid: Int = 0,
    //应用ID
    var appId: String = "",
    //是否开启摄像头
    var cam: Boolean = true,
    //是否开启麦克风
    var mic: Boolean = true,
    //名称
    var name: String = "",
    var status: Int = 0,
    var sub: String = "",
    //是否取消静音
    var unmute: Boolean = true,
    //用户ID
    var userId: String = "",
    //是否是主持人
    var isHost: Boolean = false,
    //是否是主讲人
    var isSpeaker: Boolean = false,
    //头像
    var avatar: String? = null,
    //设备ID
    var deviceId: String? = "",
    //是否分享屏幕
    var isShareScreen: Boolean = false,
    //是否在通话中
    var isCall: Int = 0,
    //是否被占用
    var isOccupied: Boolean,
    //是否大图模式
    var isBigMode: Boolean = false,
    //视频宽度
    var videoWidth: Int = 0,
    //视频高度
    var videoHeight: Int = 0
) {
    /**
     * Kept outside the constructor, so copy() never carries it over and each copy builds its own
     * view; the transient flag keeps it out of serializers that respect that JVM modifier.
     */
    @Transient
    private var texture: TextureView? = null
    /**
     * Built on first read with the application context, then reused on every later read.
     */
    val textureView: TextureView
        get() {
            if (texture == null) {
                texture = TextureView(App.instance)
            }
            return texture!!
        }

    /**
     * Compares cam, mic, name, status, avatar, unmute, mUid and userId only; changing this set
     * requires changing hashCode to match.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null || other !is Attendee) {
            return false
        }
        return cam == (other as Attendee).cam && mic == other.mic && name == other.name && status == other.status && avatar == other.avatar && unmute == other.unmute && mUid == other.mUid && userId == other.userId
    }

    /**
     * Hashes the same eight fields, in the same order, that equals compares.
     */
    override fun hashCode(): Int {
        return listOf(cam, mic, name, status, avatar, unmute, mUid, userId).hashCode()
    }

    /**
     * Only sub, name and avatar are carried into the share-message form; all other state is left
     * at that type's defaults.
     */
    fun toShareMessageAttendee(): ShareMeetingElement.Attendee {
        val attendee = ShareMeetingElement.Attendee()
        attendee.sub = sub
        attendee.name = name
        attendee.avatar = avatar
        return attendee
    }
}
