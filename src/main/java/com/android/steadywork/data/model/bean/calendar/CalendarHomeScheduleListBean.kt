package com.android.steadywork.data.model.bean.calendar

import android.os.Parcelable

import m9.ContactItem

import su.g_2

/**
 * Its only state is itemType, which overrides the ContactItem member; it is also Parcelable.
 */
@g_2
data class CalendarHomeScheduleListBean(
    override val itemType: Int, //item类型
) : Parcelable, ContactItem
