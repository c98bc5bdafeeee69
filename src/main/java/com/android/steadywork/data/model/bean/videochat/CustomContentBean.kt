/*
 * Holds call channel details, a friend's IM user id, a creator-or-joiner flag and a raw
 * extendValue string. ExtendValue keeps the separate fields of extendValue, such as isOpenMic, as
 * plain strings.
 */
package com.android.steadywork.data.model.bean.videochat

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class CustomContentBean(

    val businessID: String,

    val channelName: String,

    val channelType: Int,

    val extendValue: String,
    // 用户im userid
    val friendUserId: String,

    val groupId: String,
    //是创建者还是加入者 true=创建者 false=加入者
    val isCreate: Boolean,
    //内容类型
    val type: Int

):Parcelable{
    //解析后的extendValue
    @Parcelize
    data class ExtendValue(
        val avatar: String,
        val groupid: String,
        val imUserId: String,
        val inviteuserid: String,
        val isOpenMic: String,
        val isOpenVideo: String,
        val nickName: String,
        val steadyWorkUserId: String,
        val tenantId: String
    ):Parcelable
}
