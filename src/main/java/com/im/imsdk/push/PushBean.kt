/*
 * Holds a push payload that can be passed as a Parcelable; every field defaults to empty or zero.
 */
package com.im.imsdk.push

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PushBean (
    var BusinessData: String = "",
    var GroupId: String = "",
    var PushType: Int = 0,
    var UserId: String = "",
    var SendNickName: String = "",
    var TimeStamp: Long = 0
):Parcelable
