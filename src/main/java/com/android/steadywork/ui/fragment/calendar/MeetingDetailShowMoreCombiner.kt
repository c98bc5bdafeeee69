/*
 * Suspending combiner that yields true when either input is true.
 */
package com.android.steadywork.ui.fragment.calendar

@Suppress("kotlin:S6313")
internal val showMoreCombiner: suspend (Boolean, Boolean) -> Boolean = { a, b -> a || b }
