/*
 * Suspending combiner that yields true only when both inputs are true.
 */
package com.android.steadywork.ui.fragment.calendar

@Suppress("kotlin:S6313")
internal val isDeleteCombiner: suspend (Boolean, Boolean) -> Boolean = { a, b -> a && b }
