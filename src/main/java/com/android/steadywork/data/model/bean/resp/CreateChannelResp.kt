/*
 * Immutable response holder for channel and group details; each field defaults to empty or zero.
 */
package com.android.steadywork.data.model.bean.resp

data class CreateChannelResp(
    val groupName: String = "",
    val groupAvatar: String = "",
    val channelId: String = "",
    val announcement: String = "",
    val channelType: Int = 0,
    val groupId: String = "",
    val maxUserNumber: Int = 0,
    val tenantId: Int = 0
)
