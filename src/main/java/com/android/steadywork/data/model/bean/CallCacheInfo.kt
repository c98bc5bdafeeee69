/*
 * Mutable Parcelable record of a call's group and user ids, start time, duration, type and channel
 * type.
 */
package com.android.steadywork.data.model.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CallCacheInfo(var groupId: String,
                         var myImUserId: String,
                         var fromId: String?,
                         var inviteId: String?,
                         var startTime: Long,
                         var duration: Int,
                         var type: Int,
                         var businessID: String,
                         var channelType: Int): Parcelable {
}
