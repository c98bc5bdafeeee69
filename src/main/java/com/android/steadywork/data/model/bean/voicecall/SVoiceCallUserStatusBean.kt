/*
 * Holds one user's state in a voice call: status, last connection time, mute and speaking flags.
 */
package com.android.steadywork.data.model.bean.voicecall

import com.android.steadywork.data.model.bean.group.SGroupUserInfoBean

data class SVoiceCallUserStatusBean(
    var imUserId: String,
    var status: Int,
    var latestConnectionTime: Long,
    //默认不静音
    var muted: Boolean = false,
    //默认没有说话
    var speaking: Boolean = false,
    //用户详情
    var sGroupUserInfoBean: SGroupUserInfoBean? = null
) {
    //头像，不参与equals/hashCode
    var avatar: String? = null
}
