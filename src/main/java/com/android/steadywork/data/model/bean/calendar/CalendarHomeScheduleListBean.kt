/*
 * Carries only an item type, which fills ContactItem's itemType, and can be passed in a Parcel.
 */
package com.android.steadywork.data.model.bean.calendar

import android.os.Parcelable

import com.android.steadywork.data.model.bean.contact.ContactItem

import kotlinx.parcelize.Parcelize

@Parcelize
data class CalendarHomeScheduleListBean(
    override val itemType: Int, //item类型
) : Parcelable, ContactItem
