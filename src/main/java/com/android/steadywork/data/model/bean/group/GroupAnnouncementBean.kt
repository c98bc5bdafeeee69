package com.android.steadywork.data.model.bean.group

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/***
 *    功能描述：群公告
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class GroupAnnouncementBean(
    val groupAnnouncementId:Int,
    val announcement: String,
    val announcementMessage: String,
    val updatedDate: String,
    val updatedBy: String,
    val isTop: Int
) : Parcelable
