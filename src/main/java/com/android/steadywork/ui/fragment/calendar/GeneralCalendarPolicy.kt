/*
 * Three calendar policy flags; by default only the skip-default-organizer flag is on.
 */
package com.android.steadywork.ui.fragment.calendar

data class GeneralCalendarPolicy(
    val filterCalendarsByCustomTenant: Boolean = false,
    val skipDefaultOrganizerWhenCopyHasPresetCalendar: Boolean = true,
    val relaxedOrganizerCalendarMatch: Boolean = false
)
