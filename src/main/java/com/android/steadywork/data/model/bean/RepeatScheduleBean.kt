package com.android.steadywork.data.model.bean

import com.android.steadywork.data.model.enums.RepeatEnum

/**
 * How a schedule repeats: the rule, whether it is the picked row of the repeat dialog and the
 * date the repeating ends (null: never ends).
 */
data class RepeatScheduleBean(
    var repeatEnum: RepeatEnum,
    var isSelect: Boolean = false,
    var endTime: String? = null
)
