/*
 * Parcelable pair of a name and an image URL, both defaulting to empty strings.
 */
package com.android.steadywork.data.model.bean.meeting

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PeopleMeetingBean(
    var name: String = "",
    var imageUrl: String = ""
) : Parcelable
