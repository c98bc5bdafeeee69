/*
 * Mutable name and image URL pair, made Parcelable so it can be passed through a Bundle.
 */
package com.android.steadywork.data.model.bean.meeting

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MeetingMoreDialogBean(
    var name: String = "",
    var imageUrl: String = ""
) : Parcelable
