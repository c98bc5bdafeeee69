/*
 * Holds one user's profile as a search result: names, contact details, IM ids, organisations, rank
 * and chat flags such as muted and pinned. Every property has a default, so an instance can be
 * built from partial data.
 */
package com.android.steadywork.data.model.bean.friend

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Numbers default to 0, strings to empty and orgs to an empty list, so no field is null.
 */
@Parcelize
data class SearchUserInfo (
    val areaCode: String = "",
    val avatar: String = "",
    val englishName: String = "",
    val gender: String = "",
    val imGroupId: String = "",
    val imUserId: String = "",
    val isNoDisturb: Boolean = false,
    val isTop: Boolean = false,
    val jobnumber: String = "",
    val moodStatus: Int = 0,
    val nickName: String = "",
    val orgs: List<Org> = emptyList(),
    val phoneNo: String = "",
    val rank: String = "",
    val supervisorUserId: Long = 0,
    val userAlias: String = "",
    val userId: Long = 0
) : Parcelable
