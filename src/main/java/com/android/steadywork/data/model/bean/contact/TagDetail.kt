/*
 * Parcelable pair of an organization id and a user id for one tagged member.
 */
package com.android.steadywork.data.model.bean.contact

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TagDetail(
    //组织id
    val orgId: Int,
    //用户id
    val userId: Long
): Parcelable
