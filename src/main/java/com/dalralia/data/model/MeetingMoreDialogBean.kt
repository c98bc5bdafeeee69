/*
 * Parcelable pair of a name and an image URL, both defaulting to empty strings.
 */
package com.dalralia.data.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class MeetingMoreDialogBean(
    var name: String = "",
    var imageUrl: String = "",
) : Parcelable
