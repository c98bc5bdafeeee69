/*
 * Contract for swapping the child fragment at a given position, optionally passing schedule detail
 * data that may be null.
 */
package com.android.steadywork.ui.fragment.calendar.type;

import com.android.steadywork.data.model.bean.calendar.ScheduleDetailResp;

import org.jetbrains.annotations.Nullable;

public interface ChildSwitcher {
    void replaceChildFragment(int position, @Nullable ScheduleDetailResp scheduleData);
}
