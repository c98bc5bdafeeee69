/*
 * Suspending combiner that is true only when hot load and schedule are both true.
 */
package com.android.steadywork.ui.fragment.calendar

@Suppress("kotlin:S6313")
internal val hasScheduleCombiner: suspend (Boolean, Boolean) -> Boolean = { isHotLoad, hasSchedule -> isHotLoad && hasSchedule }
