/*
 * Mutable parcelable record of a group's name, avatar, ids, channel type and description; every
 * field has a default.
 */
package com.android.steadywork.data.model.bean.subscription

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcel code from these constructor properties.
 */
@Parcelize
data class SubscriptionBean(
    var groupName: String? = null,
    var groupAvatar: String? = null,
    var groupId: String? = null,
    var channelId:String?=null,
    var channelType:Int=0,
    var description:String?=null
): Parcelable
