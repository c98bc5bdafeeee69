package com.android.steadywork.data.model.bean

/**
 * One reminder choice of a schedule: its text, its RemindEnum type and whether it is picked.
 */
data class RemindTimeBean(
    val remindTime: String,
    val type: Int,
    var isSelect: Boolean = false
)
