package com.android.steadywork.ui.fragment.workspace

/**
 * A calendar week: its year, ISO week number and whether it lies wholly before the selected date.
 */
data class YearWeek(val year: Int, val week: Int, val isSelected: Boolean)
