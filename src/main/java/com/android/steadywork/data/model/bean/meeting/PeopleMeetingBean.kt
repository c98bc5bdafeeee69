package com.android.steadywork.data.model.bean.meeting

import android.os.Parcelable
import su.g_2

/**
 * Both fields default to empty strings, so it can be built without arguments.
 */
@g_2
data class PeopleMeetingBean(
    var name: String = "",
    var imageUrl: String = ""
) : Parcelable
