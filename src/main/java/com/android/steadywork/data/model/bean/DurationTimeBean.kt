/*
 * Pairs a DurationTime value with a selection flag that starts unselected.
 */
package com.android.steadywork.data.model.bean

import com.android.steadywork.data.model.enums.DurationTime

data class DurationTimeBean(var durationEnum: DurationTime, var isSelect: Boolean = false)
