/*
 * Bundles a statistics query's date range, period type, user, option position and tenant id into
 * one Parcelable value.
 */
package com.android.steadywork.data.model.bean.workspace

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PersonalStatisticsEvenBean(
    val startDate: Long,
    val endDate: Long,
    val statisticsTimeType: Int,
    val userId: Long,
    val optionPosition: Int,
    val myTenantId: Int
) : Parcelable
