/*
 * Bundles the two adapters and the selection rules used by a schedule bottom tray.
 * canCrossEnterprise is derived from myTenantId and intersectionTenantIds through SelectUserUtils.
 */
package com.android.steadywork.app.util

import androidx.databinding.ViewDataBinding
import com.android.steadywork.ui.adapter.calendar.SelectedContactsAdapter
import com.android.steadywork.ui.adapter.schedule.ScheduleBaseAdapter

data class ScheduleBottomTrayContext<T, DB : ViewDataBinding>(
    val selectedContactsAdapter: SelectedContactsAdapter,
    val scheduleAdapter: ScheduleBaseAdapter<T, DB>,
    // 必选的好友
    val mustSelectedContacts: List<String>,
    val myTenantId: Int,
    val intersectionTenantIds: List<Int>,
    val isCanCancelMyself: Boolean,
) {
    /**
     * Recomputed on every access instead of being stored.
     */
    val canCrossEnterprise: Boolean
        get() = SelectUserUtils.canCrossEnterprise(myTenantId, intersectionTenantIds)
}
